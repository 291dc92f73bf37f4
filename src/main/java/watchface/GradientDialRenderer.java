/*
 * Draws a rounded-square analog dial into a bitmap and, separately, a seconds hand onto a canvas.
 * drawFace clears the bitmap and fills a rounded square with the background image if it loads,
 * otherwise with backgroundColor. It then strokes two gradient outlines in rimColor and, when
 * showNumbers is set, lays twelve numerals on a square track. Last, it passes the canvas and paint
 * to the ClockPainter for face text and the hour and minute hands. drawHands builds the seconds
 * hand, an optional counterweight and a centre cap from the current second on each call. Sizes
 * scale with width, and throwables are caught and dropped.
 */
package watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import androidx.core.graphics.ColorUtils;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import config.ClockSettings;
import kotlin.ResultKt;
import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;

import java.util.Calendar;

/**
 * Renders the Gradient analog dial: rounded clock face (image or solid fill), gradient rim, numerals and hands.
 */
public final class GradientDialRenderer {
    public final ClockSettings settings;
    public final TypefaceProvider fontProvider;
    /**
     * Shared helper that both drawFace and drawHands route hand geometry, shading and face text
     * through.
     */
    public final ClockPainter handRenderer;

    public GradientDialRenderer(final ClockSettings settings, final TypefaceProvider fontProvider, final ClockPainter handRenderer) {
        this.settings = settings;
        this.fontProvider = fontProvider;
        this.handRenderer = handRenderer;
    }

    /**
     * Clears faceBitmap and redraws the full dial; a null or recycled bitmap returns without
     * drawing. Sizes come from width: at width 400, radius 200 gives a face half size of 186, a
     * rim half size of 192, a numeral distance of 152 and a corner radius of 30.
     */
    public void drawFace(final Context context, final Bitmap faceBitmap, final int width) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        if (faceBitmap != null) {
            try {
                Bitmap bitmap = faceBitmap.isRecycled() ? null : faceBitmap;
                if (bitmap == null) return;
                bitmap.eraseColor(Color.TRANSPARENT);


                Canvas dialCanvas = new Canvas(bitmap);

                Paint paint = new Paint();
                paint.setAntiAlias(true);


                final float radius  = width / 2f;
                final float faceHalfSize  = radius * 0.93f;                   // slightly smaller background
                final float rimHalfSize = radius * 0.96f;                  // gradient ring
                final float numeralDistance  = radius * 0.76f;                  // numeral area
                final float cornerRadius     = radius * 0.15f;                  // corner radius

                // number paint
                final float numeralTextSize = width * 0.09f;
                // sideNudge is 0.2 px at width 400; multiples of it pull the 9, 10 and 8 numerals
                // slightly right and the 3, 2 and 4 slightly left.
                final float sideNudge       = (width) * 0.0005f;
                float numeralShift    = numeralDistance * 0.6f;  // offset of the numerals between the quarter positions


                // Both centre coordinates use half the bitmap height, and the same value is passed
                // to the ClockPainter calls at the end.
                final float cx = (bitmap.getHeight() / 2.0f);
                final float cy = (bitmap.getHeight() / 2.0f);

                // save/restore bound the rounded-rect clip to the background image, so the rim
                // strokes and numerals drawn afterwards are not clipped.
                dialCanvas.save();

                try {
                    // loadBitmap is called even when backgroundImage is empty, and a null result
                    // takes the solid rounded-square branch. If loading or drawing throws, the
                    // failure is discarded and no background is drawn, unlike the null case.
                    final Bitmap bmp = WidgetUtils.sharedHelper.loadBitmap(context, this.settings.backgroundImage);
                    if (bmp != null) {
                        final Path path = new Path();
                        final float bgLeft = cx - faceHalfSize;
                        final float bgTop = cy - faceHalfSize;
                        final float bgRight = cx + faceHalfSize;
                        final float bgBottom = cy + faceHalfSize;
                        path.addRoundRect(new RectF(bgLeft, bgTop, bgRight, bgBottom), cornerRadius, cornerRadius, Path.Direction.CW);
                        dialCanvas.clipPath(path);
                        final Rect srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                        final Rect dstRect = new Rect((int) bgLeft, (int) bgTop, (int) bgRight, (int) bgBottom);
                        // The whole source bitmap is scaled into the face square, so its aspect
                        // ratio is not kept.
                        dialCanvas.drawBitmap(bmp, srcRect, dstRect, paint);
                    } else {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(settings.backgroundColor);
                        final float rx = cx - faceHalfSize;
                        final float ry = cy - faceHalfSize;
                        final float rx2 = cx + faceHalfSize;
                        final float ry2 = cy + faceHalfSize;
                        dialCanvas.drawRoundRect(new RectF(rx, ry, rx2, ry2), cornerRadius, cornerRadius, paint);
                    }
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                dialCanvas.restore();

                paint.setStyle(Paint.Style.STROKE);
                // Outer rim: a 0.07·radius stroke, 14 px at width 400, on the 0.96·radius square.
                // Its diagonal gradient runs from rimColor at alpha 50 of 255 at the top-left
                // corner to full rimColor at the bottom-right, and CLAMP holds the end colours
                // beyond that line.
                paint.setStrokeWidth(0.07f * radius);
                int thickRingStart = ColorUtils.setAlphaComponent(this.settings.rimColor, 50);
                paint.setShader(new LinearGradient(0.0f, 0.0f, width, width, thickRingStart, this.settings.rimColor, Shader.TileMode.CLAMP));
                float ringLeft = cx - rimHalfSize;
                float ringTop = cy - rimHalfSize;
                float ringRight = cx + rimHalfSize;
                float ringBottom = cy + rimHalfSize;

                dialCanvas.drawRoundRect(new RectF(ringLeft, ringTop, ringRight, ringBottom), cornerRadius, cornerRadius, paint);
                // The inner rim is half as thick, 7 px at width 400, and traces the face edge at
                // 0.93·radius. Its gradient runs the other way, opaque at the top-left and faint
                // at the bottom-right.
                paint.setStrokeWidth(0.035f * radius);
                int thinRingEnd = ColorUtils.setAlphaComponent(this.settings.rimColor, 50);
                paint.setShader(new LinearGradient(0, 0, width, width, this.settings.rimColor, thinRingEnd, Shader.TileMode.CLAMP));
                float innerLeft = cx - faceHalfSize;
                float innerTop = cy - faceHalfSize;
                float innerRight = cx + faceHalfSize;
                dialCanvas.drawRoundRect(new RectF(innerLeft, innerTop, innerRight, cy + faceHalfSize), cornerRadius, cornerRadius, paint);
                // The shader must be cleared here, or the numerals and anything later drawn with
                // this paint would take the rim gradient instead of their colour.
                paint.setShader(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(fontProvider.getTypeface(this.settings.font));
                paint.setTextSize(numeralTextSize);
                paint.setTextAlign(Paint.Align.CENTER);
                // ascent is negative, so fontOffset is a positive 35% of the glyph height above
                // the baseline. Adding it to y lowers the baseline, so the numerals sit roughly
                // centred on their target points; the top row adds 1.5 times it. Numeral size is
                // 36 px at width 400.
                float fontOffset = (-paint.ascent()) * 0.35f;
                if (this.settings.showNumbers) {
                    paint.setColor(this.settings.markColor);
                    paint.setStyle(Paint.Style.FILL);
                    // Numerals sit on a square, not a circle. 12, 6, 3 and 9 are at ±numeralDistance on
                    // the axes. 1, 11, 5 and 7 are shifted numeralShift sideways on the top and bottom
                    // rows. 2, 4, 10 and 8 are shifted numeralShift up or down on the side columns. At
                    // width 400, numeralShift is 91.2.
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "12"), cx, (cy - numeralDistance) + fontOffset * 1.5f, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "6"), cx, cy + numeralDistance + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "3"), cx + numeralDistance - sideNudge, cy + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "9"), (cx - numeralDistance) + (sideNudge * 2.0f), cy + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "2"), cx + numeralDistance - sideNudge, (cy + fontOffset) - numeralShift, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "4"), cx + numeralDistance - sideNudge, (cy + fontOffset) + numeralShift, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "10"), (cx - numeralDistance) + (3.0f * sideNudge), (cy + fontOffset) - numeralShift, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "8"), (cx - numeralDistance) + (2.0f * sideNudge), (cy + fontOffset) + numeralShift, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "5"), cx + numeralShift, cy + numeralDistance + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "7"), cx - numeralShift, cy + numeralDistance + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "1"), cx + numeralShift, (cy - numeralDistance) + (fontOffset * 1.5f), paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "11"), cx - numeralShift, (cy - numeralDistance) + (fontOffset * 1.5f), paint);
                    paint.setStrokeWidth(0.1f * radius);
                    paint.setStyle(Paint.Style.FILL);


                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "12"), cx, (cy - numeralDistance) + (fontOffset * 1.5f), paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "6"), cx, cy + numeralDistance + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "3"), cx + numeralDistance - sideNudge, cy + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "9"), (cx - numeralDistance) + (sideNudge * 2.0f), cy + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "2"), cx + numeralDistance - sideNudge, (cy + fontOffset) - numeralShift, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "4"), cx + numeralDistance - sideNudge, (cy + fontOffset) + numeralShift, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "10"), (cx - numeralDistance) + (3.0f * sideNudge), (cy + fontOffset) - numeralShift, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "8"), (cx - numeralDistance) + (2.0f * sideNudge), (cy + fontOffset) + numeralShift, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "5"), cx + numeralShift, cy + numeralDistance + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "7"), cx - numeralShift, cy + numeralDistance + fontOffset, paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "1"), cx + numeralShift, (cy - numeralDistance) + (fontOffset * 1.5f), paint);
                    dialCanvas.drawText(WidgetUtils.localizeDigits(settings, "11"), cx - numeralShift, (cy - numeralDistance) + (fontOffset * 1.5f), paint);
                }

                // The ClockPainter calls receive this paint with FILL style, no shader, the dial
                // typeface, numeral size and CENTER alignment, plus markColor when numbers are
                // shown. They run last, so what they draw lies over the numerals.
                handRenderer.drawFaceText(dialCanvas, paint, radius, faceBitmap.getHeight() / 2f, context);
                handRenderer.drawHourMinuteHands(dialCanvas, paint, width, radius, faceBitmap.getHeight() / 2f);
            } catch (Throwable th3) {
                ResultKt.createFailure(th3);
            }
        }
    }

    /**
     * Draws the seconds hand for the current second onto canvas around (centerX, centerY); a null
     * canvas draws nothing. Sizes use the integer half width: at width 400 the hand is 144 long
     * and 6 wide, the counterweight 40 long and the cap radius 8.
     */
    public void drawHands(final Canvas canvas, final int width, final float centerX, final float centerY) {
        if (canvas != null) {
            try {
                Calendar calendar = Calendar.getInstance();
                Path shapePath = new Path();
                Path borderPath = new Path();
                float length = (width / 2) * 0.72f;
                float counterweightLength = (width / 2) * 0.2f;
                float handWidth = (width / 2) * 0.03f;
                float shadowRadius = width * 0.005f;
                float shadowOffset = width * 0.008f;
                float maskBlur = width * 0.003f;
                float[] lightSource = {1f, 1f, 1f};
                float ambient = 0.25f;
                float specular = 5.0f;
                // The emboss light comes from direction (1, 1, 1) with ambient 0.25 and specular
                // 5. The blur is 0.3% of width, 1.2 px at width 400. The filter is set on the
                // paint and also passed to drawHandShadowed.
                EmbossMaskFilter maskFilter = new EmbossMaskFilter(lightSource, ambient, specular, maskBlur);
                Matrix matrix = new Matrix();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setMaskFilter(maskFilter);
                paint.setColor(Color.RED);
                final float halfWidth = width / 2;

                handRenderer.buildHandShape(shapePath, borderPath, centerX, centerY, length, handWidth, halfWidth);
                matrix.reset();
                // The rotation is second × 6 degrees about the centre, so 15 s gives 90°. Both
                // paths get the same matrix, so the outline and the fill stay aligned.
                matrix.postRotate((float) (calendar.get(Calendar.SECOND) * 6), centerX, centerY);
                shapePath.transform(matrix);
                borderPath.transform(matrix);
                handRenderer.drawHandShadowed(canvas, paint, shapePath, borderPath, settings.accentColor, 0, false, maskFilter, shadowRadius, shadowOffset);
                if (settings.showCounterweight) {
                    handRenderer.buildHandShape(shapePath, borderPath, centerX, centerY, counterweightLength, handWidth, halfWidth);

                    // The reset keeps the hand's rotation from stacking onto this one; adding 180°
                    // points the counterweight opposite the hand.
                    matrix.reset();
                    matrix.postRotate((float) ((calendar.get(Calendar.SECOND) * 6) + 180), centerX, centerY);
                    shapePath.transform(matrix);
                    borderPath.transform(matrix);
                    handRenderer.drawHandShadowed(canvas, paint, shapePath, borderPath, settings.accentColor, 0, false, maskFilter, shadowRadius, shadowOffset);
                }

                float capRadius = halfWidth * 0.04f;
                // The shape path is replaced by a circle at the centre of 4% of the half width,
                // drawn after the hands so it lies on top of them.
                shapePath.reset();
                shapePath.addCircle(centerX, centerY, capRadius, Path.Direction.CW);
                handRenderer.drawHandShadowed(canvas, paint, shapePath, borderPath, settings.accentColor, 0, false, maskFilter, shadowRadius, shadowOffset);

            } catch (Throwable th) {
                // Any throwable stops the rest of this frame, and the failure is discarded.
                ResultKt.createFailure(th);
            }
        }
    }
}
