// Stand-in for Glide's ModelLoaderFactory (dead library copy resource/*).
package loader;

public interface LoaderFactory {
    Loader create(LoaderRegistry registry);
}
