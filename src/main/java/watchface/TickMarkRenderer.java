/*
 * Draws a tick-mark analog dial into a bitmap and, separately, a seconds hand onto a canvas.
 * drawFace clears the bitmap and lets ClockPainter.drawDefaultBezel paint the bezel. It then
 * strokes 60 radial ticks in markColor and passes the canvas and paint to the ClockPainter for
 * face text and the hour and minute hands. drawHands follows the same steps as
 * GradientDialRenderer.drawHands: the hand for the current second, an optional opposite
 * counterweight and a centre cap. Sizes scale with width, and all throwables are caught and
 * dropped.
 */
package watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import config.ClockSettings;
import kotlin.ResultKt;
import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;

import java.util.Calendar;

/**
 * Renders the Tick Marks analog dial: bezel, minute and hour tick marks, hands.
 */
public final class TickMarkRenderer {
    public final ClockSettings settings;
    public final TypefaceProvider fontProvider;
    public final ClockPainter handRenderer;

    public TickMarkRenderer(final ClockSettings settings, final TypefaceProvider fontProvider, final ClockPainter handRenderer) {
        this.settings = settings;
        this.fontProvider = fontProvider;
        this.handRenderer = handRenderer;
    }

    /**
     * Clears and redraws the whole dial; a null or recycled bitmap returns without drawing. Half
     * the bitmap height is the centre on both axes, and radius is width/2.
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
                paint.setTypeface(this.fontProvider.getTypeface(this.settings.font));
                final float radius = width / 2f;
                final float hourMarkWidth = 0.03f * radius;
                final float minuteMarkWidth = 0.015f * radius;
                final float cy = (bitmap.getHeight() / 2.0f);
                // The bezel goes first, so the ticks, face text and hands drawn after it lie on
                // top.
                ClockPainter.drawDefaultBezel(handRenderer, paint, dialCanvas, width, radius, cy);
                // BUTT caps end each tick exactly at its two radii; round or square caps would
                // extend it by half the stroke width at each end.
                paint.setStrokeCap(Paint.Cap.BUTT);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(this.settings.markColor);

                // Each index is one minute position, 6° apart, so i = 15 gives 90°. The 12 indices
                // divisible by 5 run from 0.80 to 0.89 of the radius at 0.03·radius width: 160 to
                // 178 px and 6 px wide at width 400. The other 48 start at 0.85 instead: 170 to
                // 178 px, 3 px wide.
                for (int i = 0; i < 60; i++) {
                    float rad = i * 6 * 0.017453292f;
                    float markRadius;
                    float innerX;
                    float innerY;
                    // every fifth mark is a longer hour mark
                    if (i % 5 == 0) {
                        markRadius = 0.80f * radius;
                        innerX = WidgetUtils.polarX(rad, markRadius, cy);
                        innerY = WidgetUtils.polarY(rad, markRadius, cy);
                        markRadius = 0.89f * radius;
                        float outerX = WidgetUtils.polarX(rad, markRadius, cy);
                        float outerY = WidgetUtils.polarY(rad, markRadius, cy);

                        paint.setStrokeWidth(hourMarkWidth);
                        dialCanvas.drawLine(outerX, outerY, innerX, innerY, paint);
                    } else {
                        markRadius = 0.85f * radius;
                        innerX = WidgetUtils.polarX(rad, markRadius, cy);
                        innerY = WidgetUtils.polarY(rad, markRadius, cy);
                        markRadius = 0.89f * radius;
                        float outerX = WidgetUtils.polarX(rad, markRadius, cy);
                        float outerY = WidgetUtils.polarY(rad, markRadius, cy);

                        paint.setStrokeWidth(minuteMarkWidth);
                        dialCanvas.drawLine(outerX, outerY, innerX, innerY, paint);
                    }
                }

                // The paint reaches these calls with markColor, the dial typeface, CENTER
                // alignment, a BUTT cap and the stroke width of the last tick, a minute mark.
                handRenderer.drawFaceText(dialCanvas, paint, radius, faceBitmap.getHeight() / 2f, context);
                handRenderer.drawHourMinuteHands(dialCanvas, paint, width, radius, faceBitmap.getHeight() / 2f);
            } catch (Throwable th3) {
                ResultKt.createFailure(th3);
            }

        }
    }

    /**
     * Same seconds hand as GradientDialRenderer.drawHands: at width 400, a 144 px hand rotated 6°
     * per second and a 40 px counterweight at +180° when showCounterweight is set. An 8 px cap
     * follows, and each part goes through drawHandShadowed with accentColor and the emboss filter.
     * A null canvas draws nothing.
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
                EmbossMaskFilter maskFilter = new EmbossMaskFilter(lightSource, ambient, specular, maskBlur);
                Matrix matrix = new Matrix();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setMaskFilter(maskFilter);
                paint.setColor(Color.RED);
                final float halfWidth = width / 2;

                handRenderer.buildHandShape(shapePath, borderPath, centerX, centerY, length, handWidth, halfWidth);
                matrix.reset();
                matrix.postRotate((float) (calendar.get(Calendar.SECOND) * 6), centerX, centerY);
                shapePath.transform(matrix);
                borderPath.transform(matrix);
                handRenderer.drawHandShadowed(canvas, paint, shapePath, borderPath, settings.accentColor, 0, false, maskFilter, shadowRadius, shadowOffset);
                if (settings.showCounterweight) {
                    handRenderer.buildHandShape(shapePath, borderPath, centerX, centerY, counterweightLength, handWidth, halfWidth);

                    // The reset keeps the +180° rotation from stacking onto the hand's rotation.
                    matrix.reset();
                    matrix.postRotate((float) ((calendar.get(Calendar.SECOND) * 6) + 180), centerX, centerY);
                    shapePath.transform(matrix);
                    borderPath.transform(matrix);
                    handRenderer.drawHandShadowed(canvas, paint, shapePath, borderPath, settings.accentColor, 0, false, maskFilter, shadowRadius, shadowOffset);
                }

                float capRadius = halfWidth * 0.04f;
                shapePath.reset();
                shapePath.addCircle(centerX, centerY, capRadius, Path.Direction.CW);
                handRenderer.drawHandShadowed(canvas, paint, shapePath, borderPath, settings.accentColor, 0, false, maskFilter, shadowRadius, shadowOffset);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }
}
