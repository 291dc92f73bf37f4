/*
 * Checks that each of the typefaces 0 to 5 from TypefaceProvider renders text: "12:30" drawn at
 * size 40 onto a 200×60 bitmap must change at least one pixel compared with a blank bitmap of the
 * same size.
 */
package app.ui.helpers;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the canvas rasterize the glyphs, which the pixel comparison needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypefaceProviderTest {
    @Test
    public void eachFontLoadsFromTheAssetsAndDrawsText() {
        TypefaceProvider provider = new TypefaceProvider(RuntimeEnvironment.getApplication());
        for (int type = 0; type <= 5; type++) {
            Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setTypeface(provider.getTypeface(type));
            paint.setTextSize(40);
            new Canvas(bitmap).drawText("12:30", 5, 45, paint);
            assertFalse("font " + type, bitmap.sameAs(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));
        }
    }
}
