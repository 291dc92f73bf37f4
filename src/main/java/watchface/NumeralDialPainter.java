/*
 * Paints the numeral dial into a bitmap the caller supplies. It draws ClockPainter's default bezel
 * and 60 ticks, with every fifth one thicker and longer. Optional hour numerals follow, labelled
 * 12 and then 1 to 11, with some moved sideways. ClockPainter then draws face text and the hour
 * and minute hands with the same canvas and paint. drawSecondHand is a separate call on a canvas
 * the caller passes: it turns a ClockPainter-built hand, an optional opposite tail and a hub to
 * the current system-clock second. Both methods stop quietly on any throwable.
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

/**
 * Draws a numeral-based dial face using {@link ClockSettings} and {@link ClockPainter}.
 */
public final class NumeralDialPainter {
    public final ClockSettings settings;
    public final TypefaceProvider fontLoader;
    public final ClockPainter handPainter;

    public NumeralDialPainter(
        ClockSettings settings,
        TypefaceProvider fontLoader,
        ClockPainter handPainter
    ) {
        this.settings = settings;
        this.fontLoader = fontLoader;
        this.handPainter = handPainter;
    }

    /**
     * Render the numeral dial version of the clock face onto the bitmap and then
     * let {@link ClockPainter} draw hands and face text on top.
     */
    public final void drawNumeralDial(
        Context context,
        Bitmap bitmap,
        int size
    ) {
        final ClockSettings settings = this.settings;
        try {
            if (bitmap != null) {
                if (bitmap.isRecycled()) {
                    return;
                }

                // Clearing to transparent removes whatever the bitmap held, so each call redraws
                // the whole dial.
                bitmap.eraseColor(Color.TRANSPARENT);
                final Canvas canvas = new Canvas(bitmap);
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTypeface(this.fontLoader.getTypeface(settings.fontIndex));
                float radius = ((float) size) / 2.0f;
                // Text size is 0.18 of radius, which is 36 px when radius is 200.
                float textSize = 0.18f * radius;
                float centerY = bitmap.getHeight() / 2.0f;
                // Both polar helpers get centerY as the centre, so x and y share one centre taken
                // from the bitmap height.
                // The bezel goes down first so ticks and numerals sit on top of it.
                ClockPainter.drawDefaultBezel(handPainter, paint, canvas, size, radius, centerY);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setTextSize(textSize);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(settings.tickColor);
                // Starts at -1 because the loop increments before use, covering positions 0
                // through 59.
                int i = -1;

                float angle;
                float innerRadius;
                float tickX;
                float tickY;
                while (i < 59) {
                    i++;
                    // 0.017453292 is pi/180, so position 15 gives about 1.571 radians.
                    angle = i * 6 * 0.017453292F;
                    if (i % 5 == 0) {
                        innerRadius = radius * 0.83f;
                        tickX = WidgetUtils.polarX(angle, innerRadius, centerY);
                        tickY = WidgetUtils.polarY(angle, innerRadius, centerY);
                        // Major ticks span 0.83 to 0.89 of radius with a stroke of 0.015 of size,
                        // which is 6 px at size 400. Minor ticks start at 0.84 of radius with a 2
                        // px stroke at that size.
                        paint.setStrokeWidth(size * 0.015f);
                    } else {
                        innerRadius = radius * 0.84f;
                        tickX = WidgetUtils.polarX(angle, innerRadius, centerY);
                        tickY = WidgetUtils.polarY(angle, innerRadius, centerY);
                        paint.setStrokeWidth(size * 0.005f);
                    }
                    float outerRadius = radius * 0.89f;
                    canvas.drawLine(WidgetUtils.polarX(angle, outerRadius, centerY), WidgetUtils.polarY(angle, outerRadius, centerY), tickX, tickY, paint);
                    if (i % 5 == 0 && settings.showNumerals) {
                        int hourIndex = i / 5;
                        // Position 0 gives hourIndex 0, labelled 12, so the labels run 12, 1, 2
                        // and on to 11.
                        int hour = hourIndex == 0 ? 12 : hourIndex;
                        // Every numeral sits on one circle at 0.7 of radius, 140 px when radius is
                        // 200; here 10 gets no separate inward factor.
                        float numeralRadius = radius * 0.7f;

                        float pX = WidgetUtils.polarX(angle, numeralRadius, centerY);
                        float pY = WidgetUtils.polarY(angle, numeralRadius, centerY);

                        // Shift some numerals sideways so they sit evenly on the ring
                        switch (hour) {
                            // One step is 0.018 of radius, 3.6 px at radius 200. 2 and 4 move one
                            // step right, 3 and 10 two steps right, 8 one step left and 9 two
                            // steps left; other hours stay put.
                            case 2:
                            case 4:
                                pX += 1.0f * radius * 0.018F;
                                break;
                            case 3:
                            case 10:
                                pX += radius * 2.0f * 0.018F;
                                break;
                            case 8:
                                pX -= 1.0f * radius * 0.018F;
                                break;
                            case 9:
                                pX -= radius * 2.0f * 0.018F;
                                break;
                            default:
                                break;
                        }

                        String localized = WidgetUtils.localizeDigits(settings, String.valueOf(hour));
                        float ascent = paint.ascent();
                        float descent = paint.descent();
                        // drawText puts the baseline at y, and ascent is negative. With ascent -30
                        // and descent 8 this is (-30 + 7.2) / 2 = -11.4, so the baseline lands
                        // 11.4 px below pY and the glyphs sit roughly centred there.
                        float textCenterY = (ascent + descent * 0.9f) / 2f;
                        canvas.drawText(localized, pX, pY - textCenterY, paint);
                    }
                }

                // Face text and the hands go on last, over ticks and numerals. They get the same
                // paint with its text size, alignment, tick color and last stroke width still set.
                handPainter.drawFaceText(canvas, paint, radius, (float) bitmap.getHeight() / 2f, context);

                handPainter.drawHourMinuteHands(canvas, paint, size, radius, (float) bitmap.getHeight() / 2f);
            }
        } catch (Throwable throwable) {
            // A throw ends the dial draw and the wrapped failure is dropped, so the caller sees no
            // error.
            ResultKt.createFailure(throwable);
            return;
        }
    }

    /**
     * Draw the second hand, its optional tail and the center hub for the numeral dial face.
     */
    public final void drawSecondHand(
        Canvas canvas,
        int size,
        float centerX,
        float centerY
    ) {
        final ClockSettings settings = this.settings;
        // With a null canvas the method returns without drawing anything.
        if (canvas != null) {
            try {
                Calendar calendar;

                calendar =  Calendar.getInstance();
                // Calendar.SECOND runs 0 to 59, so secondAngle below runs 0 to 354 degrees in
                // 6-degree steps.
                int second = calendar.get(Calendar.SECOND);

                Path handPath = new Path();
                Path borderPath = new Path();

                // This is integer division: size 401 gives radius 200, a 156 px hand and a 40 px
                // tail.
                float radius = size / 2;
                float secondHandLength = radius * 0.78F;
                float tailLength = radius * 0.2F;
                float handWidth = radius * 0.03F;

                // At size 400 the shadow radius is 2 px, the offset 3.2 px and the emboss blur 1.2
                // px.
                float shadowRadius = size * 0.005f;
                float shadowOffset = size * 0.008f;

                float light[] = {1F, 1F, 1F};
                EmbossMaskFilter emboss = new EmbossMaskFilter(light,0.25F,5F,size * 0.003f);

                Matrix matrix = new Matrix();

                Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                handPaint.setMaskFilter(emboss);
                handPaint.setColor(Color.RED);

                float seconds = second;
                float secondAngle = 6.0f * seconds;
                handPainter.buildHandShape(handPath, borderPath, centerX, centerY, secondHandLength, handWidth, radius);

                matrix.reset();
                // Both paths are turned by one matrix so they stay aligned. Positive degrees turn
                // clockwise on Android's y-down canvas, so 45 seconds gives 270 degrees.
                matrix.postRotate(secondAngle, centerX, centerY);
                handPath.transform(matrix);
                borderPath.transform(matrix);

                int color = settings.handColor;
                handPainter.drawHandShadowed(canvas, handPaint, handPath, borderPath, color, 0, false, emboss,shadowRadius, shadowOffset);

                if (settings.hasTail) {
                    // Tail points the opposite way from the hand
                    handPainter.buildHandShape(handPath, borderPath, centerX, centerY, tailLength, handWidth, radius);

                    matrix.reset();
                    // Adding 180 degrees points the tail opposite the hand: at 45 seconds it turns
                    // 450 degrees, the same as 90.
                    matrix.postRotate(secondAngle + 180f, centerX, centerY);
                    handPath.transform(matrix);
                    borderPath.transform(matrix);

                    color = settings.handColor;
                    handPainter.drawHandShadowed(canvas, handPaint, handPath, borderPath, color, 0, false, emboss,shadowRadius, shadowOffset);
                }

                float hubRadius = radius * 0.04F;

                Path hubPath = handPath;
                // handPath is reused for the hub; the reset drops the hand shape first.
                hubPath.reset();
                // The hub radius is 4% of radius, so 8 px when radius is 200.
                hubPath.addCircle(centerX, centerY, hubRadius, Path.Direction.CW);
                // The hub is drawn after the hand and tail, so it covers their inner ends, using
                // the same paint, emboss and shadow values.
                handPainter.drawHandShadowed(canvas,handPaint,hubPath, borderPath,settings.handColor,0,false,emboss,shadowRadius, shadowOffset);

                return;
            } catch (Throwable th) {
                // A throw is wrapped and dropped, so nothing more is drawn for this call.
                ResultKt.createFailure(th);
                return;
            }
        }
    }
}
