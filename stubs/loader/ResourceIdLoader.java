// Stand-in for Glide's model.ResourceLoader (dead library copy resource/*): loads by resource id
// through a delegate.
package loader;

import android.content.res.Resources;

public final class ResourceIdLoader implements Loader {
    public final Resources resources;
    public final Loader delegate;

    public ResourceIdLoader(Resources resources, Loader delegate) {
        this.resources = resources;
        this.delegate = delegate;
    }
}
