/*
 * Paints the marker dial into a bitmap the caller supplies. It draws ClockPainter's default bezel,
 * then twelve thick markers at the five-minute positions, then ClockPainter's face text and hour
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
 * Draws the marker-style dial with a marker at every five-minute position.
 */
public final class MarkerDialPainter {
    public final ClockSettings settings;
    public final TypefaceProvider fontLoader;
    public final ClockPainter handPainter;

    public MarkerDialPainter(
        ClockSettings settings,
        TypefaceProvider fontLoader,
        ClockPainter handPainter
    ) {
        this.settings = settings;
        this.fontLoader = fontLoader;
        this.handPainter = handPainter;
    }

    /**
     * Render the marker dial version of the clock face onto the bitmap and then
     * let {@link ClockPainter} draw hands and face text on top.
     */
    public final void drawMarkerDial(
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

                // The integer division happens before the float conversion, so size 400 gives a 6
                // px marker (400 / 60 = 6.67, truncated).
                float markerWidth = size / 60;

                // This one value serves as the centre on both axes, while radius comes from size.
                float centerY = bitmap.getHeight() / 2.0f;

                // The bezel goes down before the markers so the markers are painted over it.
                ClockPainter.drawDefaultBezel(handPainter, paint, canvas, size, radius, centerY);

                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(settings.tickColor);

                int i = 0;
                // All 60 minute positions are visited, but only 12 get a marker. 0.017453292 is
                // pi/180, so i = 15 gives about 1.571 radians.
                while (i < 60) {
                    float angle = i * 6 * 0.017453292F;
                    // Only the five-minute positions get a marker
                    if (i % 5 == 0) {
                        float innerRadius = radius * 0.83f;
                        float markerX = WidgetUtils.polarX(angle, innerRadius, centerY);
                        float markerY = WidgetUtils.polarY(angle, innerRadius, centerY);

                        paint.setStrokeWidth(markerWidth);
                        float outerRadius = radius * 0.89f;

                        // Each marker spans 0.83 to 0.89 of radius, which is 166 to 178 px when
                        // radius is 200.
                        canvas.drawLine(WidgetUtils.polarX(angle, outerRadius, centerY), WidgetUtils.polarY(angle, outerRadius, centerY), markerX, markerY, paint);
                    }
                    i++;
                }

                // The paint reaches ClockPainter with round caps, centred text, the tick color and
                // the marker stroke width still set. This method sets no text size.
                handPainter.drawFaceText(canvas,paint,radius,(float) bitmap.getHeight() / 2f,context);

                handPainter.drawHourMinuteHands(canvas, paint, size, radius, (float) bitmap.getHeight() / 2f);
            }
        } catch (Throwable th) {
            // A throw ends the dial draw and the wrapped failure is dropped, so the caller sees no
            // error.
            ResultKt.createFailure(th);
        }
    }

    /**
     * Draw the second hand, its optional tail and the center hub for the marker dial face.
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
                // Calendar.SECOND runs 0 to 59, so secondAngle below runs 0 to 354 degrees.
                int second = calendar.get(Calendar.SECOND);

                Path handPath = new Path();
                Path borderPath = new Path();

                // Integer division: size 401 gives radius 200.
                float radius = size / 2;
                // The second hand is 0.78 of radius long.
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
                // clockwise on Android's y-down canvas, so 15 seconds gives 90 degrees.
                matrix.postRotate(secondAngle, centerX, centerY);
                handPath.transform(matrix);
                borderPath.transform(matrix);

                int color = settings.handColor;
                handPainter.drawHandShadowed(canvas, handPaint, handPath, borderPath, color, 0, false, emboss,shadowRadius, shadowOffset);

                if (settings.hasTail) {
                    // Tail points the opposite way from the hand
                    handPainter.buildHandShape(handPath, borderPath, centerX, centerY, tailLength, handWidth, radius);

                    matrix.reset();
                    // Adding 180 degrees points the tail opposite the hand: at 30 seconds it turns
                    // 360 degrees.
                    matrix.postRotate(secondAngle + 180f, centerX, centerY);
                    handPath.transform(matrix);
                    borderPath.transform(matrix);

                    color = settings.handColor;
                    handPainter.drawHandShadowed(canvas, handPaint, handPath, borderPath, color, 0, false, emboss,shadowRadius, shadowOffset);
                }

                float hubRadius = radius * 0.04F;

                Path hubPath = handPath;
                // handPath is reused for the hub after clearing the last shape.
                hubPath.reset();
                // The hub radius is 4% of radius: 8 px when radius is 200.
                hubPath.addCircle(centerX, centerY, hubRadius, Path.Direction.CW);
                // The hub is drawn last, so it covers the inner ends of the hand and tail.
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
