/*
 * Paints a round dial into a bitmap the caller supplies. It draws a logo image clipped to the face
 * circle, or a solid face when no logo path is set or the logo cannot be loaded or drawn. On top
 * come 60 ring wedges, 60 ticks and optional hour numerals, and then ClockPainter draws face text
 * and the hour and minute hands with the same canvas and paint. drawSecondHand is a separate call
 * on a canvas the caller passes: it turns a ClockPainter-built hand, an optional opposite tail and
 * a hub to the current system-clock second. Both methods stop quietly on any throwable.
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
import android.graphics.RectF;

import kotlin.Result;

import java.util.Calendar;

import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;
import config.ClockSettings;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Draws the custom logo-based dial face.
 */
public final class LogoDialPainter {
    public final ClockSettings settings;
    public final TypefaceProvider fontLoader;
    public final ClockPainter handPainter;

    public LogoDialPainter(
        ClockSettings settings,
        TypefaceProvider fontLoader,
        ClockPainter handPainter
    ) {
        this.settings = settings;
        this.fontLoader = fontLoader;
        this.handPainter = handPainter;
    }

    /**
     * Render the logo dial using the custom logo image (or a solid face as fallback)
     * and then let {@link ClockPainter} draw face text and hands on top.
     */
    public final void drawLogoDial(
        Context context,
        Bitmap bitmap,
        int size
    ) {
        final ClockSettings settings = this.settings;
        // Starts at -1 because the wedge loop increments before use, giving wedges 0 through 59.
        int i = -1;

        try {
            if (bitmap != null) {
                if (bitmap.isRecycled()) {
                    return;
                }

                // Clearing to transparent first leaves everything outside the face circle
                // see-through and removes anything drawn earlier into this bitmap.
                bitmap.eraseColor(Color.TRANSPARENT);
                final Canvas canvas = new Canvas(bitmap);
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTypeface(this.fontLoader.getTypeface(settings.fontIndex));

                // radius comes from size but the centre comes from the bitmap height on both axes.
                // With size 400, radius is 200 and faceRadius is 184.
                float radius = ((float) size) / 2.0f;
                float faceRadius = 0.92f * radius;
                Rect bounds = new Rect();

                float center = bitmap.getHeight() / 2.0f;
                // The integer division happens before the float conversion, so size 400 gives 5 px
                // major and 2 px minor tick widths.
                float majorTickWidth = size / 75;
                float minorTickWidth = size / 175;
                // This save pairs with the restore after the face is drawn. The circular clip set
                // for the logo therefore does not limit the wedges, ticks, numerals or hands.
                canvas.save();

                Object logoResult;
                try {
                    // Unit means the face was drawn and null means the logo bitmap did not load. A
                    // Result.Failure means something threw, which includes a null logoPath
                    // reaching length().
                    logoResult = Unit.INSTANCE;
                    String name = settings.logoPath;

                    if (name.length() > 0) {
                        Bitmap logoBitmap = WidgetUtils.sharedHelper.loadBitmap(context, name);
                        if (logoBitmap != null) {
                            // Clip to the face circle and scale the logo into it
                            Path clip = new Path();
                            // A round rect whose corner radius is half its side is a full circle
                            // of faceRadius around (center, center).
                            clip.addRoundRect(new RectF(center - faceRadius, center - faceRadius, center + faceRadius, center + faceRadius), faceRadius, faceRadius, Path.Direction.CW);
                            canvas.clipPath(clip);
                            int w = logoBitmap.getWidth();
                            int h = logoBitmap.getHeight();
                            Rect src = new Rect(0, 0, w, h);
                            int dstLeft = (int) (center - faceRadius);
                            int dstTop = (int) (center - faceRadius);
                            int dstRight = (int) (center + faceRadius);
                            int dstBottom = (int) (center + faceRadius);
                            // The whole logo is scaled into this face square, so its aspect ratio
                            // is kept only if it is already square.
                            Rect dst = new Rect(dstLeft, dstTop, dstRight, dstBottom);
                            canvas.drawBitmap(logoBitmap, src, dst, paint);
                        } else {
                            logoResult = null;
                        }
                    } else {
                        // With an empty logo path the plain face is drawn here and logoResult
                        // stays Unit, so the fallback below does not draw it a second time.
                        paint.setColor(settings.faceColor);
                        canvas.drawCircle(center, center, faceRadius, paint);
                    }
                } catch (Throwable th) {
                    logoResult = ResultKt.createFailure(th);
                }

                // Fall back to a plain face when the logo was not loaded or drawing it failed
                if (logoResult == null || logoResult instanceof Result.Failure) {
                    paint.setColor(settings.faceColor);
                    canvas.drawCircle(center, center, faceRadius, paint);
                }

                canvas.restore();

                paint.setStrokeCap(Paint.Cap.ROUND);
                // Text size is 0.18 of radius, which is 36 px when radius is 200.
                paint.setTextSize(0.18f * radius);
                paint.setTextAlign(Paint.Align.CENTER);

                float[] light = new float[3];
                light[0] = 1.0f;
                light[1] = 1.0f;
                light[2] = 1.0f;
                // The light comes from (1, 1, 1) with ambient 0.9, specular 1 and a blur of 0.003
                // of size (1.2 px at size 400). The filter stays on this paint for the wedges,
                // ticks and numerals, and is still set when the paint is passed to ClockPainter.
                paint.setMaskFilter(new EmbossMaskFilter(light, 0.9f, 1.0f, 0.003f * size));

                paint.getTextBounds("0", 0, 1, bounds);
                // The ring point is computed once and left unrotated; every wedge joins to this
                // same point, and each wedge's Matrix then turns the whole path.
                float angleRad = (float) Math.toRadians(-3);
                float ringX = WidgetUtils.polarX(angleRad, radius, center);
                float ringY = WidgetUtils.polarY(angleRad, radius, center);

                // One 6-degree wedge per minute between the face edge and the outer ring
                while (i < 59) {
                    i++;
                    paint.setColor(settings.ringColor);

                    Matrix rotation = new Matrix();
                    // Wedge i is turned i * 6 degrees about the centre, so wedge 15 sits 90
                    // degrees clockwise from wedge 0.
                    rotation.postRotate(((float) i) * 6f, center, center);

                    Path pathData = new Path();
                    float ovalStart = center - faceRadius;
                    float ovalEnd = center + faceRadius;
                    RectF oval = new RectF(ovalStart, ovalStart, ovalEnd, ovalEnd);
                    // Android measures arc angles clockwise from the positive x axis, so this
                    // 6-degree arc runs from -87 to -93 degrees, centred on straight up.
                    // forceMoveTo starts a new contour at the arc.
                    pathData.arcTo(oval, -87f, -6f, true);
                    // The paint keeps its default fill style, so the open arc-plus-line path is
                    // filled as a closed wedge.
                    pathData.lineTo(ringX, ringY);
                    pathData.transform(rotation);
                    canvas.drawPath(pathData, paint);
                }

                paint.setColor(settings.tickColor);
                int tick = 0;

                while (tick < 60) {
                    // 0.017453292 is pi/180, turning tick * 6 degrees into radians; tick 15 gives
                    // about 1.571.
                    float angle = tick * 6 * 0.017453292F;
                    float innerRadius;
                    float tickX;
                    float tickY;
                    // Every fifth tick uses the wider stroke and reaches slightly further inward.
                    if (tick % 5 == 0) {
                        // These ticks run from 0.84 or 0.85 of radius out to 0.9 of radius.
                        innerRadius = 0.84f * radius;
                        tickX = WidgetUtils.polarX(angle, innerRadius, center);
                        tickY = WidgetUtils.polarY(angle, innerRadius, center);
                        paint.setStrokeWidth(majorTickWidth);
                    } else {
                        innerRadius = 0.85f * radius;
                        tickX = WidgetUtils.polarX(angle, innerRadius, center);
                        tickY = WidgetUtils.polarY(angle, innerRadius, center);
                        paint.setStrokeWidth(minorTickWidth);
                    }
                    float outerRadius = 0.9f * radius;

                    // Each tick runs from 0.9 of radius in to the inner point, using the stroke
                    // width set just above.
                    canvas.drawLine(WidgetUtils.polarX(angle, outerRadius, center), WidgetUtils.polarY(angle, outerRadius, center), tickX, tickY, paint);
                    if (tick % 5 == 0 && settings.showNumerals) {
                        int hourIndex = tick / 5;
                        Integer hour = hourIndex;
                        // Tick 0 gives hourIndex 0, labelled 12, so the labels run 12, 1, 2 and on
                        // to 11.
                        if (hourIndex == 0) {
                            hour = 12;
                        }
                        // 10 sits slightly further in: with radius 200 that is 140 px against 141.8
                        // px.
                        float factor = hour == 10 ? 0.7f : 0.709f;
                        float numeralRadius = factor * radius;

                        float pX = WidgetUtils.polarX(angle, numeralRadius, center);
                        float pY = WidgetUtils.polarY(angle, numeralRadius, center);

                        // Shift some numerals sideways so they sit evenly on the ring
                        switch (hour) {
                            // 10 and 3 both get two steps to the right; one step is 3.6 px when radius
                            // is 200.
                            case 10:
                                pX = pX + radius * 2f * 0.018F;
                                break;
                            // 2 and 4 move one step right, 8 one step left and 9 two steps left;
                            // other hours keep their polar position.
                            case 2:
                            case 4:
                                pX = pX + radius * 1.0f * 0.018F;
                                break;
                            case 3:
                                pX = pX + radius * 2f * 0.018F;
                                break;
                            case 8:
                                pX = pX - radius * 1.0f * 0.018F;
                                break;
                            case 9:
                                pX = pX - radius * 2f * 0.018F;
                                break;
                            default:
                                break;
                        }

                        String hourText = hour.toString();
                        if (hourText == null) {
                            hourText = "";
                        }
                        // The string returned by localizeDigits for these settings is the one
                        // drawn.
                        String text = WidgetUtils.localizeDigits(settings, hourText);

                        float ascent = paint.ascent();
                        float descent = paint.descent();
                        // drawText puts the baseline at y, and ascent is negative. With ascent -20
                        // and descent 5 the offset is (4.5 - 20) / 2 = -7.75, so the baseline
                        // lands 7.75 px below pY and the glyphs sit roughly centred on the numeral
                        // point.
                        canvas.drawText(text, pX, pY - (descent * 0.9f + ascent) / 2.0f, paint);
                    }

                    tick++;
                }

                // Face text and the hour and minute hands go on last, over everything above. They
                // get the same paint with its current text size, alignment, color, cap and emboss
                // filter.
                handPainter.drawFaceText(canvas, paint, radius, bitmap.getHeight() / 2f, context);

                handPainter.drawHourMinuteHands(canvas, paint, size, radius, (float) bitmap.getHeight() / 2f);
            }
        } catch (Throwable throwable) {
            // Any throw ends the whole dial draw. The failure object is built and not kept, so the
            // caller sees no error.
            ResultKt.createFailure(throwable);
            return;
        }
    }

    /**
     * Draw the second hand, its optional tail and the center hub for the logo dial face.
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

                // Here size / 2 is integer division, unlike in drawLogoDial. Size 301 gives radius
                // 150 instead of 150.5, a 102 px hand and a 30 px tail.
                float radius = size / 2;
                // The second hand is 0.68 of radius long on this face.
                float secondHandLength = radius * 0.68F;
                float tailLength = radius * 0.2F;
                float handWidth = radius * 0.03F;

                // At size 400 the shadow radius is 2 px and its offset 3.2 px.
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
                // Both paths are turned by one matrix so hand and border stay aligned. Positive
                // degrees turn clockwise on Android's y-down canvas, so 15 seconds gives 90
                // degrees.
                matrix.postRotate(secondAngle, centerX, centerY);
                handPath.transform(matrix);
                borderPath.transform(matrix);

                int color = settings.handColor;
                handPainter.drawHandShadowed(canvas, handPaint, handPath, borderPath, color, 0, false, emboss,shadowRadius, shadowOffset);

                if (settings.hasTail) {
                    // Tail points the opposite way from the hand
                    handPainter.buildHandShape(handPath, borderPath, centerX, centerY, tailLength, handWidth, radius);

                    matrix.reset();
                    // Adding 180 degrees points the tail opposite the hand: at 15 seconds it turns
                    // 270 degrees.
                    matrix.postRotate(secondAngle + 180f, centerX, centerY);
                    handPath.transform(matrix);
                    borderPath.transform(matrix);

                    color = settings.handColor;
                    handPainter.drawHandShadowed(canvas, handPaint, handPath, borderPath, color, 0, false, emboss,shadowRadius, shadowOffset);
                }

                float hubRadius = radius * 0.04F;

                Path hubPath = handPath;
                // handPath is reused for the hub; the reset clears the hand shape first.
                hubPath.reset();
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
