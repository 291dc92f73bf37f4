/*
 * Draws a bitmap as a square whose side is the bitmap's height, centred on the canvas or on a
 * given point, and returns quietly on missing input or any error.
 */
package app.ui.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.ResultKt;

public final class BitmapCenterRenderer {
    public final synchronized void drawBitmapCentered(Canvas canvas, Bitmap bitmap, float x, float y) {
        try {
            if (bitmap == null || bitmap.isRecycled()) bitmap = null;
            if (bitmap == null || canvas == null) return;

            // Height sets both sides of the square; e.g. canvas 1080 wide, bitmap 200 high: x 0
            // gives left 440, while x 300 gives 440 + 300 - 540 = 200, centring the square on 300.
            int size = bitmap.getHeight();

            // If x > 0, center on x; otherwise center horizontally

            int centerX = (int) ((canvas.getWidth() - size) / 2 + (x > 0 ? x - canvas.getWidth() / 2 : 0));

            // If y > 0, center on y; otherwise center vertically

            int centerY = (int) ((canvas.getHeight() - size) / 2 + (y > 0 ? y - canvas.getHeight() / 2 : 0));

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(
                    bitmap,
                    new Rect(0, 0, size, size),
                    new Rect(centerX, centerY, centerX + size, centerY + size),
                    paint
            );
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
