// Stand-in for Glide's ModelLoader (dead library copy resource/*).
package loader;

public interface Loader {
}
