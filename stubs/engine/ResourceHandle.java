// Stand-in for Glide's Resource (dead library copy resource/*): holds one loaded value.
package engine;

public interface ResourceHandle {
    Object get();
}
