/*
 * Draws a clock dial into a bitmap and the second hand onto a canvas, handing the bezel, face
 * text, hands and hand shapes to the shared ClockPainter. drawDial erases the bitmap and then
 * paints in layer order: bezel and face background, 60 tick marks with optional hour numbers,
 * logo, date and time text, and last the hour and minute hands. drawSecondHand draws only the
 * second hand, its optional counterweight and its hub, with a paint of its own, so it can go over
 * the dial separately. Both methods catch every throwable and return without reporting it.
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
import config.ClockSettings;

import kotlin.ResultKt;
import java.util.Calendar;

public final class DialPainter {
    public final ClockSettings settings;
    public final TypefaceProvider typefaces;
    public final ClockPainter clockPainter;

    public DialPainter(ClockSettings settings, TypefaceProvider typefaces, ClockPainter clockPainter) {
        this.settings = settings;
        this.typefaces = typefaces;
        this.clockPainter = clockPainter;
    }

    /**
     * Repaints the whole dial, leaving a null or recycled bitmap untouched. The radius is half of
     * canvasSize, while the centre comes from the bitmap height and is used for both x and y.
     */
    public final void drawDial(Context context, Bitmap dialBitmap, int canvasSize) {
        if (dialBitmap == null) return;
        try {
            if (dialBitmap.isRecycled()) return;

            // Clear the bitmap before drawing
            dialBitmap.eraseColor(Color.TRANSPARENT);

            Canvas canvas = new Canvas(dialBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTypeface(typefaces.getTypeface(settings.font));

            float clockRadius = canvasSize / 2.0f;

            // The integer division happens before the float conversion: for canvasSize 400, hour
            // ticks are 5 pixels wide rather than 5.33, and minute ticks are 2 rather than 2.29.
            float hourTickWidth = canvasSize / 75;
            float minuteTickWidth = canvasSize / 175;
            float cy = dialBitmap.getHeight() / 2.0f;

            // Draw the bezel and the face background
            ClockPainter.drawDefaultBezel(clockPainter, paint, canvas, canvasSize, clockRadius, cy);

            // Draw static hour markers
            paint.setColor(Color.BLACK);
            paint.setStrokeCap(Paint.Cap.ROUND);
            float textSize = 0.18f * clockRadius;

            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(settings.markerColor);

            // Draw numbers based on setting
            boolean showNumbers = settings.showNumbers;

            for (int i = 0; i < 60; i++) {
                // Each index is one minute mark, 6 degrees apart, converted to radians by
                // multiplying by pi/180.
                float angle = (i * 6) * 0.017453292f;

                // Every fifth mark is an hour tick running from 89% to 83% of the radius; the
                // others run from 89% to 84% with a thinner stroke.
                if (i % 5 == 0) {
                    float innerX = WidgetUtils.polarX(angle, 0.83f * clockRadius, cy);
                    float innerY = WidgetUtils.polarY(angle, 0.83f * clockRadius, cy);
                    paint.setStrokeWidth(hourTickWidth);
                    canvas.drawLine(WidgetUtils.polarX(angle, 0.89f * clockRadius, cy), WidgetUtils.polarY(angle, 0.89f * clockRadius, cy), innerX, innerY, paint);

                    if (showNumbers) {
                        int hourIndex = i / 5;
                        // Index 0 is labelled 12, so marks 0, 5, 10 ... 55 become 12, 1, 2 ... 11.
                        int number = (hourIndex == 0) ? 12 : hourIndex;
                        // The number 10 sits slightly nearer the centre, at 70% of the radius
                        // instead of 70.9%.
                        float radiusFactor = (number == 10) ? 0.7f : 0.709f;
                        float textRadius = radiusFactor * clockRadius;
                        float textX = WidgetUtils.polarX(angle, textRadius, cy);
                        float textY = WidgetUtils.polarY(angle, textRadius, cy);
                        String text = String.valueOf(number);
                        String hourText = WidgetUtils.toRomanNumerals(text);
                        float ascent = paint.ascent();
                        float descent = paint.descent();
                        // Shifting the baseline by half of ascent plus 0.9 of descent puts each
                        // label roughly centred vertically on its polar point.
                        canvas.drawText(hourText, textX, textY - ((ascent + (descent * 0.9f)) / 2.0f), paint);
                    }
                } else {
                    float innerX = WidgetUtils.polarX(angle, 0.84f * clockRadius, cy);
                    float innerY = WidgetUtils.polarY(angle, 0.84f * clockRadius, cy);
                    paint.setStrokeWidth(minuteTickWidth);
                    canvas.drawLine(WidgetUtils.polarX(angle, 0.89f * clockRadius, cy), WidgetUtils.polarY(angle, 0.89f * clockRadius, cy), innerX, innerY, paint);
                }
            }

            // Draw face text (logo, date, time)
            float clockCenterY = dialBitmap.getHeight() / 2.0f;
            // The face text and the hands reuse this paint, so they keep its typeface and
            // anti-aliasing.
            clockPainter.drawFaceText(canvas, paint, clockRadius, clockCenterY, context);

            // Draw hour and minute hands at the current time
            clockPainter.drawHourMinuteHands(canvas, paint, canvasSize, clockRadius, dialBitmap.getHeight() / 2.0f);

        } catch (Throwable th) {
            // A throwable anywhere in the drawing is caught and dropped, which can leave the
            // bitmap only partly drawn.
            ResultKt.createFailure(th);
        }
    }

    /**
     * Draws the second hand at the current whole second around (cx, cy), and ignores a null
     * canvas.
     */
    public final void drawSecondHand(Canvas canvas, int canvasSize, float cx, float cy) {
        if (canvas == null) return;
        try {
            Calendar calendar = Calendar.getInstance();
            Path handPath = new Path();
            Path borderPath = new Path();

            // Second hand geometry - longer and thinner than hour/minute hands
            float secondHandLength = (canvasSize / 2) * 0.78f;
            float counterweightLength = (canvasSize / 2) * 0.2f;
            float handWidth = (canvasSize / 2) * 0.03f;
            float shadowRadius = canvasSize * 0.005f;
            float shadowOffset = canvasSize * 0.008f;

            // Create emboss effect like other hands
            EmbossMaskFilter embossFilter = new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.25f, 5.0f, canvasSize * 0.003f);

            Matrix rotationMatrix = new Matrix();
            Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Draw the main second hand
            handPaint.setMaskFilter(embossFilter);
            handPaint.setColor(Color.RED);
            // The half size is passed as centerHubRadius, so the stripe offsets match those of the
            // other hands for the same radius.
            clockPainter.buildHandShape(handPath, borderPath, cx, cy, secondHandLength, handWidth, canvasSize / 2);
            rotationMatrix.reset();
            // At 15 seconds the angle is 90 degrees, pointing to 3 o'clock; the counterweight
            // reads the same Calendar, so both parts use the same second.
            float rotationAngle = 6 * calendar.get(Calendar.SECOND);  // 6 degrees per second
            rotationMatrix.postRotate(rotationAngle, cx, cy);
            handPath.transform(rotationMatrix);
            borderPath.transform(rotationMatrix);
            // drawInner is false, so borderPath is rotated but never painted. accentColor is the
            // colour of the hand body.
            clockPainter.drawHandShadowed(canvas, handPaint, handPath, borderPath, settings.accentColor, Color.TRANSPARENT, false, embossFilter, shadowRadius, shadowOffset);

            // Draw counterweight if enabled
            if (settings.showCounterweight) {
                clockPainter.buildHandShape(handPath, borderPath, cx, cy, counterweightLength, handWidth, canvasSize / 2);
                rotationMatrix.reset();
                float counterweightAngle = (6 * calendar.get(Calendar.SECOND)) + 180;  // Opposite the hand
                rotationMatrix.postRotate(counterweightAngle, cx, cy);
                handPath.transform(rotationMatrix);
                borderPath.transform(rotationMatrix);
                clockPainter.drawHandShadowed(canvas, handPaint, handPath, borderPath, settings.accentColor, Color.TRANSPARENT, false, embossFilter, shadowRadius, shadowOffset);
            }

            // Draw center hub for second hand
            float centerHubSize = (canvasSize / 2) * 0.04f;
            handPath.reset();
            handPath.addCircle(cx, cy, centerHubSize, Path.Direction.CW);
            clockPainter.drawHandShadowed(canvas, handPaint, handPath, borderPath, settings.accentColor, Color.TRANSPARENT, false, embossFilter, shadowRadius, shadowOffset);

        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
