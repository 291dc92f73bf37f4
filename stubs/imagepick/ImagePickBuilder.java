// Stand-in for the image-picker library's builder (Dhaval2404 ImagePicker), which no registry
// serves. start hands on the intent of ImagePickActivity; the caller launches it for a result.
package imagepick;

import android.app.Activity;
import android.content.Intent;

import imagesource.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePickBuilder {
    public ImageSource source = ImageSource.GALLERY;
    public float cropX;
    public float cropY;
    public boolean crop;
    /** Largest file, in bytes. */
    public long maxSize;
    public int maxWidth;
    public int maxHeight;
    private final Activity activity;

    public ImagePickBuilder(Activity activity) {
        this.activity = activity;
    }

    public void start(Function1<? super Intent, Unit> onIntent) {
        onIntent.invoke(new Intent(activity, ImagePickActivity.class).putExtra("source", source.name())
                .putExtra("crop", crop).putExtra("cropX", cropX).putExtra("cropY", cropY)
                .putExtra("maxSize", maxSize).putExtra("maxWidth", maxWidth).putExtra("maxHeight", maxHeight));
    }
}
