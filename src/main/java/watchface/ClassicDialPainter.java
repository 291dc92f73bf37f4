/*
 * Draws a classic clock face into a bitmap and a second hand onto a canvas, using the
 * ClockSettings, TypefaceProvider and ClockPainter passed to the constructor. drawDial clears the
 * bitmap and calls ClockPainter.drawDefaultBezel. It then adds 60 line ticks, optional hour
 * numerals, face text and the hour and minute hands. drawHands reads the current second and draws
 * the rotated hand, an optional opposite tail and a centre cap. Any Throwable in either method is
 * caught and discarded.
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

import java.util.Calendar;

import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;
import config.ClockSettings;
import kotlin.ResultKt;

public final class ClassicDialPainter {

    public final TypefaceProvider fontLoader;
    public final ClockPainter dialDrawer;
    public final ClockSettings settings;

    public ClassicDialPainter(ClockSettings clockSettings, TypefaceProvider typefaceProvider, ClockPainter clockPainter) {
        this.settings = clockSettings;
        this.fontLoader = typefaceProvider;
        this.dialDrawer = clockPainter;
    }

    /**
     * Nothing is drawn when bitmap is null or recycled. The radius is half of size, and the centre
     * is half the bitmap height on both axes.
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
                // Clearing to transparent removes the previous frame before everything is redrawn.
                target.eraseColor(Color.TRANSPARENT);
                Canvas canvas = new Canvas(target);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTypeface(this.fontLoader.getTypeface(clockSettings.font));
                float radius = size / 2.0f;
                float centerY = bitmap.getHeight() / 2.0f;
                ClockPainter.drawDefaultBezel(this.dialDrawer, paint, canvas, size, radius, centerY);
                // Square caps, text size 0.18 of the radius, centred text and the mark colour are
                // set once and shared by every tick and numeral.
                paint.setStrokeCap(Paint.Cap.SQUARE);
                paint.setTextSize(0.18f * radius);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(clockSettings.markColor);
                for (int tick = 0; tick < 60; tick++) {
                    // 0.017453292 is pi/180, so tick 30 is 180 degrees, about 3.1416 radians.
                    float angle = tick * 6 * 0.017453292f;
                    // Hour ticks span 0.89 to 0.83 of the radius with stroke 0.015 of size; minute
                    // ticks span 0.89 to 0.84 with stroke 0.005. With radius 200 and size 400 that
                    // is 12 px by 6 px against 10 px by 2 px.
                    if (tick % 5 == 0) {
                        float innerRadius = radius * 0.83f;
                        float innerX = WidgetUtils.polarX(angle, innerRadius, centerY);
                        float innerY = WidgetUtils.polarY(angle, innerRadius, centerY);
                        paint.setStrokeWidth(size * 0.015f);
                        float outerRadius = radius * 0.89f;
                        canvas.drawLine(WidgetUtils.polarX(angle, outerRadius, centerY), WidgetUtils.polarY(angle, outerRadius, centerY), innerX, innerY, paint);
                    } else {
                        float innerRadius = radius * 0.84f;
                        float innerX = WidgetUtils.polarX(angle, innerRadius, centerY);
                        float innerY = WidgetUtils.polarY(angle, innerRadius, centerY);
                        paint.setStrokeWidth(size * 0.005f);
                        float outerRadius = radius * 0.89f;
                        canvas.drawLine(WidgetUtils.polarX(angle, outerRadius, centerY), WidgetUtils.polarY(angle, outerRadius, centerY), innerX, innerY, paint);
                    }
                    if (tick % 5 == 0 && clockSettings.showNumbers) {
                        // Hour is tick / 5 with 0 mapped to 12, so ticks 0, 5 and 55 give 12, 1
                        // and 11.
                        int hour = tick / 5;
                        if (hour == 0) {
                            hour = 12;
                        }
                        // Numerals sit at 0.7 of the radius, inside the ticks. The nudges below
                        // are multiples of 0.018 of the radius: 2 and 4 move right by one, 3 and
                        // 10 right by two, 8 left by one and 9 left by two. Radius 150 makes one
                        // unit 2.7 px.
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
                        // Subtracting half of (0.9 × descent + ascent), with ascent negative,
                        // drops the baseline so the numeral is roughly centred on its point;
                        // ascent -27 and descent 7 lower it by 10.35 px.
                        canvas.drawText(label, textX, textY - (((descent * 0.9f) + ascent) / 2.0f), paint);
                    }
                }
                // Face text and hands go on last so they cover the ticks; both get
                // bitmap.getHeight() / 2, which equals centerY.
                this.dialDrawer.drawFaceText(canvas, paint, radius, bitmap.getHeight() / 2.0f, context);
                this.dialDrawer.drawHourMinuteHands(canvas, paint, size, radius, bitmap.getHeight() / 2.0f);
            } catch (Throwable t) {
                // The failure is wrapped and otherwise ignored
                ResultKt.createFailure(t);
            }
        }
    }

    /**
     * Does nothing for a null canvas; the caller supplies the centre.
     */
    public final void drawHands(Canvas canvas, int size, float centerX, float centerY) {
        ClockSettings clockSettings = this.settings;
        if (canvas == null) {
            return;
        }
        try {
            // Both rotations read this one Calendar instance, so the hand and the tail use the
            // same second.
            Calendar calendar = Calendar.getInstance();
            Path handPath = new Path();
            Path overlayPath = new Path();
            // This is integer division: size 301 gives half 150.0, a hand of 117, a tail of 30 and
            // a width of 4.5.
            float half = size / 2;
            float handLength = 0.78f * half;
            float tailLength = 0.2f * half;
            float handWidth = half * 0.03f;
            float shadowRadius = size * 0.005f;
            float shadowOffset = size * 0.008f;
            // The emboss is lit from (1, 1, 1) with ambient 0.25, specular 5 and blur 0.003 of
            // size; the same filter and paint are reused for every piece drawn.
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.25f, 5.0f, size * 0.003f);
            Matrix matrix = new Matrix();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setMaskFilter(embossMaskFilter);
            paint.setColor(Color.RED);
            this.dialDrawer.buildHandShape(handPath, overlayPath, centerX, centerY, handLength, handWidth, half);
            matrix.reset();
            // 6 degrees per second, so 15 s gives 90. reset()
            // comes first because postRotate composes with whatever the matrix already holds.
            matrix.postRotate(calendar.get(Calendar.SECOND) * 6, centerX, centerY);
            handPath.transform(matrix);
            overlayPath.transform(matrix);
            this.dialDrawer.drawHandShadowed(canvas, paint, handPath, overlayPath, clockSettings.secondHandColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            // The tail is built shorter and rotated 180 degrees further, so it points opposite the
            // hand.
            if (clockSettings.showSecondHandTail) {
                this.dialDrawer.buildHandShape(handPath, overlayPath, centerX, centerY, tailLength, handWidth, half);
                matrix.reset();
                matrix.postRotate((calendar.get(Calendar.SECOND) * 6) + 180, centerX, centerY);
                handPath.transform(matrix);
                overlayPath.transform(matrix);
                this.dialDrawer.drawHandShadowed(canvas, paint, handPath, overlayPath, clockSettings.secondHandColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            }
            float capRadius = half * 0.04f;
            // handPath is emptied and reused for the cap, a circle of radius 0.04 of half, drawn
            // last over the pivot.
            handPath.reset();
            handPath.addCircle(centerX, centerY, capRadius, Path.Direction.CW);
            this.dialDrawer.drawHandShadowed(canvas, paint, handPath, overlayPath, clockSettings.secondHandColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
    }
}
