// Stand-in for Glide's LazyBitmapDrawableResource (dead library copy resource/*): wraps a bitmap
// resource in a drawable when asked.
package wrapped;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import engine.ResourceHandle;

public final class WrappedResource implements ResourceHandle {
    public final Resources resources;
    public final ResourceHandle bitmap;

    public WrappedResource(Resources resources, ResourceHandle bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
    }

    @Override
    public Object get() {
        return new BitmapDrawable(resources, (Bitmap) bitmap.get());
    }
}
