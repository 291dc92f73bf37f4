// Stand-in for Glide's Options (dead library copy resource/*), which resource/* only passes on.
package options;

public final class LoadOptions {
}
