/*
 * Draws a clock face with square tick marks into a bitmap and a second hand onto a canvas, using
 * the ClockSettings, TypefaceProvider and ClockPainter given to the constructor. drawDial clears
 * the bitmap and draws the default bezel. It then places 60 filled squares on a circle at 0.89 of
 * the radius and adds optional hour numerals, then the face text and the hour and minute hands.
 * drawHands draws the hand for the current second, an optional opposite tail and a centre cap. Any
 * Throwable in drawDial and any Exception in drawHands is swallowed.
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
import android.graphics.Rect;

import java.util.Calendar;

import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;
import config.ClockSettings;
import kotlin.ResultKt;

public final class SquareTickDialPainter {

    public final TypefaceProvider fontLoader;
    public final ClockPainter dialDrawer;
    public final ClockSettings settings;

    public SquareTickDialPainter(ClockSettings clockSettings, TypefaceProvider typefaceProvider, ClockPainter clockPainter) {
        this.settings = clockSettings;
        this.fontLoader = typefaceProvider;
        this.dialDrawer = clockPainter;
    }

    /**
     * Skips drawing for a null or recycled bitmap. Otherwise the whole bitmap is erased and
     * redrawn, centred at half its height on both axes.
     */
    public final void drawDial(Context context, Bitmap bitmap, int size) {
        float shift;
        ClockSettings clockSettings = this.settings;
        Bitmap target = null;
        if (bitmap != null) {
            try {
                if (!bitmap.isRecycled()) {
                    target = bitmap;
                }
                if (target == null) {
                    return;
                }
                target.eraseColor(Color.TRANSPARENT);
                Canvas canvas = new Canvas(target);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTypeface(this.fontLoader.getTypeface(clockSettings.font));
                float radius = size / 2.0f;
                float centerY = bitmap.getHeight() / 2.0f;
                ClockPainter.drawDefaultBezel(this.dialDrawer, paint, canvas, size, radius, centerY);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setTextSize(0.18f * radius);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(clockSettings.markColor);
                for (int tick = 0; tick < 60; tick++) {
                    float angle = tick * 6 * 0.017453292f;
                    // Each tick is a square centred 0.89 of the radius from the centre, in the
                    // direction tick × 6 degrees converted to radians.
                    float tickRadius = radius * 0.89f;
                    float tickX = WidgetUtils.polarX(angle, tickRadius, centerY);
                    float tickY = WidgetUtils.polarY(angle, tickRadius, centerY);
                    // Hour marks are drawn as larger squares than minute marks
                    float halfSide = (tick % 5 == 0 ? 0.02f : 0.01f) * radius;
                    // The half-side is 0.02 of the radius for hour marks and 0.01 otherwise, so
                    // radius 200 gives 8 px and 4 px squares. The int casts truncate the edges.
                    canvas.drawRect(new Rect((int) (tickX - halfSide), (int) (tickY - halfSide), (int) (tickX + halfSide), (int) (tickY + halfSide)), paint);
                    if (tick % 5 == 0 && clockSettings.showNumbers) {
                        // Hour 0 becomes 12; tick 20 gives 4.
                        int hour = tick / 5;
                        if (hour == 0) {
                            hour = 12;
                        }
                        // Numerals sit at 0.7 of the radius. The nudges below shift 2 and 4 right
                        // by 0.018 of the radius and 3 and 10 right by twice that, 8 left by once
                        // and 9 left by twice; with radius 100 those are 1.8 and 3.6 px.
                        float textRadius = radius * 0.7f;
                        float textX = WidgetUtils.polarX(angle, textRadius, centerY);
                        float textY = WidgetUtils.polarY(angle, textRadius, centerY);
                        // Nudge some hour labels sideways so they sit evenly on the dial
                        if (hour != 2) {
                            if (hour != 3) {
                                if (hour != 4) {
                                    if (hour == 8) {
                                        textX -= (radius * 1.0f) * 0.018f;
                                    } else if (hour != 9) {
                                        if (hour == 10) {
                                            shift = (radius * 2.0f) * 0.018f;
                                            textX += shift;
                                        }
                                    } else {
                                        shift = (radius * 2.0f) * 0.018f;
                                        textX -= shift;
                                    }
                                } else {
                                    shift = (radius * 1.0f) * 0.018f;
                                    textX += shift;
                                }
                            } else {
                                shift = (radius * 2.0f) * 0.018f;
                                textX += shift;
                            }
                        } else {
                            shift = (radius * 1.0f) * 0.018f;
                            textX += shift;
                        }
                        String label = WidgetUtils.localizeDigits(clockSettings, String.valueOf(hour));
                        float ascent = paint.ascent();
                        float descent = paint.descent();
                        // The baseline moves down by half of -(0.9 × descent + ascent): ascent -18
                        // and descent 5 put it 6.75 px below textY.
                        canvas.drawText(label, textX, textY - (((descent * 0.9f) + ascent) / 2.0f), paint);
                    }
                }
                // Drawn after the ticks, so the face text and hands lie on top.
                this.dialDrawer.drawFaceText(canvas, paint, radius, bitmap.getHeight() / 2.0f, context);
                this.dialDrawer.drawHourMinuteHands(canvas, paint, size, radius, bitmap.getHeight() / 2.0f);
            } catch (Throwable t) {
                // The failure is wrapped and otherwise ignored
                ResultKt.createFailure(t);
            }
        }
    }

    /**
     * Nothing is drawn for a null canvas. The hand is 0.78 of half the size long and the tail 0.2.
     */
    public final void drawHands(Canvas canvas, int size, float centerX, float centerY) {
        ClockSettings clockSettings = this.settings;
        if (canvas == null) {
            return;
        }
        // Only Exception is caught below, so an Error from drawing still reaches the caller.
        try {
            Calendar calendar = Calendar.getInstance();
            Path handPath = new Path();
            Path overlayPath = new Path();
            // This is integer division, so size 401 gives 200.0.
            float half = size / 2;
            float tailLength = 0.2f * half;
            float handWidth = half * 0.03f;
            float shadowRadius = size * 0.005f;
            float shadowOffset = size * 0.008f;
            // The same emboss filter and paint are passed to every drawHandShadowed call; shadow
            // radius and offset scale with size, giving 2 and 3.2 at size 400.
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.25f, 5.0f, size * 0.003f);
            Matrix matrix = new Matrix();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setMaskFilter(embossMaskFilter);
            paint.setColor(Color.RED);
            this.dialDrawer.buildHandShape(handPath, overlayPath, centerX, centerY, 0.78f * half, handWidth, half);
            matrix.reset();
            // 6 degrees per second. reset() comes first because
            // postRotate composes with the current matrix.
            matrix.postRotate(calendar.get(Calendar.SECOND) * 6, centerX, centerY);
            handPath.transform(matrix);
            overlayPath.transform(matrix);
            this.dialDrawer.drawHandShadowed(canvas, paint, handPath, overlayPath, clockSettings.secondHandColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            if (clockSettings.showSecondHandTail) {
                this.dialDrawer.buildHandShape(handPath, overlayPath, centerX, centerY, tailLength, handWidth, half);
                matrix.reset();
                // Adding 180 degrees points the tail opposite the hand: at 40 seconds the hand is
                // at 240 and the tail at 420, one full turn past 60.
                matrix.postRotate((calendar.get(Calendar.SECOND) * 6) + 180, centerX, centerY);
                handPath.transform(matrix);
                overlayPath.transform(matrix);
                this.dialDrawer.drawHandShadowed(canvas, paint, handPath, overlayPath, clockSettings.secondHandColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            }
            float capRadius = half * 0.04f;
            // The cap reuses handPath after reset: a circle of radius 0.04 of half, drawn over the
            // pivot.
            handPath.reset();
            handPath.addCircle(centerX, centerY, capRadius, Path.Direction.CW);
            this.dialDrawer.drawHandShadowed(canvas, paint, handPath, overlayPath, clockSettings.secondHandColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
        } catch (Exception ignored) {
        }
    }
}
