/*
 * Draws an analog dial into a bitmap. A ring of 60 dots is placed at 0.89 of the radius, and when
 * settings.showNumbers is set the numerals 1 to 12 are placed further in. The face text and the
 * hour and minute hands are then drawn by the shared ClockPainter over the dial. A separate
 * drawHands call paints the seconds hand, an optional tail and a centre hub onto any canvas, using
 * embossed, shadowed shapes from the same decorator. Both methods catch every throwable and drop
 * it.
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

import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;

import java.util.Calendar;

import config.ClockSettings;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no state besides the three collaborators given to the constructor, so one instance can
 * redraw the face any number of times.
 */
public final class NumeralFace {

    public final ClockSettings settings;
    public final TypefaceProvider fonts;
    public final ClockPainter decorator;

    public NumeralFace(@NotNull ClockSettings settings, @NotNull TypefaceProvider fonts, @NotNull ClockPainter decorator) {
        this.settings = settings;
        this.fonts = fonts;
        this.decorator = decorator;
    }

    /**
     * Draws the numeral clock face onto the given bitmap.
     * - Skips number drawing when settings.showNumbers == false.
     */
    public final void drawNumerals(@NotNull Context context, Bitmap targetBitmap, int targetSize) {
        // A null or recycled bitmap ends the call before anything is cleared or drawn.
        if (targetBitmap == null) return;

        // Use try like other faces to be defensive
        try {
            // safe bitmap check
            Bitmap safe = (targetBitmap.isRecycled()) ? null : targetBitmap;
            if (safe == null) return;

            // Clear and prepare canvas/paint
            safe.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(safe);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setTextAlign(Paint.Align.CENTER);

            // vertical center used for circles & text
            float centerY = safe.getHeight() / 2f;

            paint.setTypeface(fonts.getTypeface(settings.fontIndex));

            float radius  = targetSize / 2f;
            // The dots sit at 0.89 × radius, while the numerals use a smaller ring of 0.72 ×
            // radius so they stay inside the dots.
            float circleRadius  = radius * 0.89f; // location on face

            // Draw background bezel
            ClockPainter.drawDefaultBezel(decorator, paint, canvas, targetSize, radius, centerY);

            // Setup paint for ticks/numerals
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The text size and tick colour set here are kept for the dots, the numerals and the
            // paint passed on to the decorator afterwards.
            paint.setTextSize(0.18f * radius);
            paint.setColor(settings.tickColor);

            boolean faceShowNumbers = settings.showNumbers;

            // Draw 60 ticks + numerals (1..12 labeled)
            for (int i = 0; i < 60; i++) {
                // Sixty steps of 6 degrees cover the full circle. For example, i = 15 gives 90
                // degrees.
                float deg = i * 6;
                // The constant converts degrees to radians, π/180, because polarX and polarY are
                // given radians.
                float rad = deg * 0.017453292f;
                // Every fifth dot has twice the radius of the others: with radius 200 that is 3.6
                // px against 1.8 px.
                float loc = circleRadius;

                // Draw a dot for every tick
                canvas.drawCircle(
                        WidgetUtils.polarX(rad, loc, centerY),
                        WidgetUtils.polarY(rad, loc, centerY),
                        (i % 5 == 0) ? radius * 0.018f : radius * 0.009f,
                        paint
                );

                // Draw a numeral at each 5th minute, respecting settings.showNumbers
                if (i % 5 == 0 && faceShowNumbers) {
                    // Only i = 0, 5, … 55 reach this point, so i/5 runs 0 to 11. For example, i =
                    // 15 gives 3.
                    int labelBase = i / 5;               // 0..11
                    // The dot at i = 0 carries 12, so the labels run 12, 1, … 11 around the dial.
                    Integer label = labelBase == 0 ? 12 : labelBase; // map 0 -> 12

                    // place numeral near the rim but inside
                    float numeralRadius = radius * 0.72f;
                    // The label is placed by the same angle as its dot but on the inner 0.72 ring.
                    float textX = WidgetUtils.polarX(rad, numeralRadius, centerY);
                    float textY = WidgetUtils.polarY(rad, numeralRadius, centerY);

                    // small horizontal nudges for specific numerals
                    if (label == 10) {
                        // The nudges are small fractions of the radius: with radius 200, labels 10
                        // and 3 move 7.2 px right, 9 moves 7.2 px left, 8 moves 3.6 px left, and 4
                        // and 2 move 3.6 px right.
                        textX += (radius * 2.0f) * 0.018f;
                    } else if (label == 9) {
                        textX -= (radius * 2.0f) * 0.018f;
                    } else if (label == 8) {
                        textX -= radius * 1.0f * 0.018f;
                    } else if (label == 4 || label == 2) {
                        textX += radius * 1.0f * 0.018f;
                    } else if (label == 3) {
                        textX += (radius * 2.0f) * 0.018f;
                    }

                    String labelText = label.toString();
                    // The digit string is passed through the settings-based localization before
                    // drawing.
                    labelText = WidgetUtils.localizeDigits(settings, labelText != null ? labelText : "");

                    // center text vertically on textY (baseline correction)
                    float ascent = paint.ascent();
                    // ascent is negative, so this value is normally negative and subtracting it
                    // lowers the baseline. For example, ascent −30 and descent 8 give −13, which
                    // moves the baseline 13 px below textY.
                    float textHeight = (paint.descent() / 2f + ascent) / 2f;
                    canvas.drawText(labelText, textX, textY - textHeight, paint);
                }
            }

            // Draw decorator text and hands
            decorator.drawFaceText(canvas, paint, radius, (float) targetBitmap.getHeight() / 2f, context);
            // The face text is drawn before the hands, so the hands are painted over it. Both
            // calls get the same shared paint with the state left by the dial.
            decorator.drawHourMinuteHands(canvas, paint, targetSize, radius, (float) targetBitmap.getHeight() / 2f);

        } catch (Throwable t) {
            // Failures are wrapped and discarded, so a throwing step leaves a partly drawn dial
            // and no error reaches the caller.
            ResultKt.createFailure(t);
        }
    }

    /**
     * Draws the seconds hand for the current second around (centerX, centerY). A tail is drawn
     * opposite it when settings.hasTail is set, and a hub is drawn last so it covers the point
     * where they meet.
     */
    public final void drawHands(Canvas canvas, int size, float centerX, float centerY) {
        if (canvas == null) return;
        try {
            // One Calendar instance is read for both the hand and the tail, so they always point
            // exactly opposite each other.
            Calendar calendar = Calendar.getInstance();
            Path handPath = new Path();
            Path borderPath = new Path();

            // size/2 is an integer division before the float conversion, so an odd size such as
            // 401 gives a radius of 200.
            float radius = size / 2;
            float handLength = radius * 0.78f;
            float tailLength = radius * 0.2f;
            float handWidth = radius * 0.03f;
            float shadowRadius = (float) size * 0.005f;
            float shadowOffset = (float) size * 0.008f;
            float[] ambientLight = new float[] {1.0f, 1.0f, 1.0f};

            // The emboss filter lights the shapes from direction (1,1,1) with ambient 0.25 and
            // specular 5, and its blur grows with size.
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(ambientLight, 0.25f, 5f, (float) size * 0.003f);
            Matrix matrix = new Matrix();
            Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            handPaint.setMaskFilter(embossMaskFilter);
            handPaint.setColor(Color.RED);

            // Both paths are handed to buildHandShape at the full hand length of 0.78 × radius
            // before being rotated.
            this.decorator.buildHandShape(handPath, borderPath, centerX, centerY, handLength, handWidth, radius);
            matrix.reset();
            // Each second turns the hand 6 degrees about the centre, so 15 seconds gives 90
            // degrees.
            matrix.postRotate((float) (calendar.get(Calendar.SECOND) * 6), centerX, centerY);
            handPath.transform(matrix);
            borderPath.transform(matrix);
            this.decorator.drawHandShadowed(canvas, handPaint, handPath, borderPath, this.settings.handColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            if (this.settings.hasTail) {
                this.decorator.buildHandShape(handPath, borderPath, centerX, centerY, tailLength, handWidth, radius);
                matrix.reset();
                // Adding 180 degrees turns the shorter 0.2 × radius tail to the opposite side of
                // the centre.
                matrix.postRotate((float) (calendar.get(Calendar.SECOND) * 6 + 180), centerX, centerY);
                handPath.transform(matrix);
                borderPath.transform(matrix);
                this.decorator.drawHandShadowed(canvas, handPaint, handPath, borderPath, this.settings.handColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
            }

            float hubRadius = radius * 0.04f;
            // handPath is cleared so the hub is a circle of its own, 0.04 × radius wide; with
            // radius 200 that is 8 px.
            handPath.reset();
            handPath.addCircle(centerX, centerY, hubRadius, Path.Direction.CW);
            this.decorator.drawHandShadowed(canvas, handPaint, handPath, borderPath, this.settings.handColor, 0, false, embossMaskFilter, shadowRadius, shadowOffset);
        } catch (Throwable t) {
            // Any throwable is wrapped and dropped, leaving whatever parts of the hand were
            // already drawn.
            ResultKt.createFailure(t);
        }
    }
}
