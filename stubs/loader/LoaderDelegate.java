// Stand-in for Glide's UnitModelLoader (dead library copy resource/*): the loader that hands its
// model on unchanged.
package loader;

public final class LoaderDelegate implements Loader {
    public static final LoaderDelegate DEFAULT = new LoaderDelegate();
}
