/*
 * Function fed with the view model's drawn bitmaps that shows each one in the preview image of the
 * dial-background screen.
 */
package callbacks;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.DialBackgroundChangeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 0: each clock picture the view model draws is shown as the dial-background preview. */
public final class DialBackgroundCallback implements Function1<Object, Unit> {
    public final DialBackgroundChangeActivity activity;
    public final int type;

    public DialBackgroundCallback(DialBackgroundChangeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final Unit invoke(Object bitmap) {
        // Null and recycled bitmaps are skipped, leaving the previous preview; others are shown as
        // an immutable ARGB_8888 copy, since copying a recycled bitmap throws.
        if (bitmap != null && !((Bitmap) bitmap).isRecycled()) {
            ((AppCompatImageView) activity.getBinding().previewImage).setImageBitmap(((Bitmap) bitmap).copy(Bitmap.Config.ARGB_8888, false));
        }
        return Unit.INSTANCE;
    }
}
