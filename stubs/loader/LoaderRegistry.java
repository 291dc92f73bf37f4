// Stand-in for Glide's MultiModelLoaderFactory (dead library copy resource/*), which resource/* only passes on.
package loader;

public final class LoaderRegistry {
}
