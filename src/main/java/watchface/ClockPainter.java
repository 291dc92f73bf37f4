/*
 * Renders the analog clock's shared pieces onto a caller's Canvas with a caller's Paint: the bezel
 * rings and face background, the logo, date and digital time text, and the embossed, shadowed hour
 * and minute hands with optional counterweights and a hub. Hands are drawn in two steps.
 * buildHandShape fills two reusable Paths with an upward-pointing outline and an inner stripe in
 * the chosen style, the caller rotates both paths about the centre with a Matrix, and then
 * drawHandShadowed paints them. Most drawing methods change the passed Paint's colour, shader,
 * style, alpha or alignment and leave it changed, so each later step sets whatever it relies on.
 * The instance methods are synchronized, so calls through one painter never interleave.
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
import android.text.format.DateFormat;

import kotlin.Result;

import app.ui.helpers.WidgetUtils;
import config.ClockSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Only context and settings persist between calls; each call builds its Paths, Matrix and filters
 * locally.
 */
public final class ClockPainter {
    /**
     * Used only to load the background bitmap in drawBezel; drawFaceText takes its own Context
     * argument for the 12/24-hour check.
     */
    public final Context context;
    /**
     * Colours, styles and toggles are read from here at draw time, so changes show up on the next
     * draw without rebuilding the painter.
     */
    public final ClockSettings settings;

    public ClockPainter(Context context, ClockSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Static entry point with the default proportions: the outer ring is at 96% of the radius with
     * a stroke 7% of the radius, the inner ring is at 93%, and the face background is drawn. For
     * clockRadius 200 that gives an outer ring of radius 192 and stroke 14, and an inner ring of
     * radius 186 and stroke 6.
     */
    public static void drawDefaultBezel(ClockPainter self, Paint paint, Canvas canvas, int canvasSize, float clockRadius, float clockCenterY) {
        self.drawBezel(paint, canvas, canvasSize, clockRadius, clockCenterY, 0.96f, 0.93f, 0.07f, true);
    }

    // Draws the two gradient rings of the bezel and, if enhancedBezel is set, the face background
    public final synchronized void drawBezel(Paint paint, Canvas canvas, int canvasSize, float clockRadius, float clockCenterY, float outerRatio, float innerRatio, float strokeRatio, boolean enhancedBezel) {
        // Both rings use a diagonal gradient from the canvas's top-left corner to its bottom-right
        // corner. The outer ring fades from the full bezel colour to alpha 50, and the inner ring
        // below runs the other way. clockCenterY is used as both the x and the y of every circle.
        paint.setShader(new LinearGradient(0, 0, canvasSize, canvasSize, settings.bezelColor, ColorUtils.setAlphaComponent(settings.bezelColor, 50), Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeRatio * clockRadius);
        canvas.drawCircle(clockCenterY, clockCenterY, clockRadius * outerRatio, paint);

        paint.setStrokeWidth(0.03f * clockRadius);
        paint.setShader(new LinearGradient(0, 0, canvasSize, canvasSize, ColorUtils.setAlphaComponent(settings.bezelColor, 50), settings.bezelColor, Shader.TileMode.CLAMP));
        // innerRadius also bounds the face background or image drawn below, so they sit inside the
        // inner ring's centre line.
        float innerRadius = clockRadius * innerRatio;
        canvas.drawCircle(clockCenterY, clockCenterY, innerRadius, paint);

        if (enhancedBezel) {
            // The save/restore pair limits the circular clip used for the image to this block;
            // without the restore, every later drawing on this canvas would be clipped to the
            // face.
            canvas.save();
            // result records the outcome: Unit when something was drawn, null when the bitmap
            // could not be loaded, or a Kotlin failure value when drawing threw.
            Object result;
            try {
                // A non-empty image setting selects the image path; an empty one fills the face
                // with faceColor directly.
                if (settings.backgroundImage.length() > 0) {
                    Bitmap bitmap = WidgetUtils.sharedHelper.loadBitmap(context, settings.backgroundImage);
                    if (bitmap != null) {
                        Path clipPath = new Path();
                        float left = clockCenterY - innerRadius;
                        float top = clockCenterY - innerRadius;
                        // A rounded rectangle whose corner radii equal half its side is a circle,
                        // so the bitmap is clipped to the face disc.
                        clipPath.addRoundRect(new RectF(left, top, clockCenterY + innerRadius, clockCenterY + innerRadius), innerRadius, innerRadius, Path.Direction.CW);
                        canvas.clipPath(clipPath);

                        // The whole bitmap is scaled into the square that bounds the face, so a
                        // non-square image is stretched rather than cropped; the int casts
                        // truncate the float edges.
                        Rect sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        Rect destRect = new Rect((int) left, (int) top, (int) (clockCenterY + innerRadius), (int) (clockCenterY + innerRadius));
                        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
                        result = Unit.INSTANCE;
                    } else {
                        result = null;
                    }
                } else {
                    paint.setShader(null);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(settings.faceColor);
                    canvas.drawCircle(clockCenterY, clockCenterY, innerRadius, paint);
                    result = Unit.INSTANCE;
                }
            } catch (Throwable th) {
                // Any throwable from loading or drawing becomes a failure value instead of
                // propagating, and it triggers the fallback below.
                result = ResultKt.createFailure(th);
            }
            // Fall back to the plain face color if the image was not loaded or drawing it failed
            if (result == null || result instanceof Result.Failure) {
                paint.setShader(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(settings.faceColor);
                canvas.drawCircle(clockCenterY, clockCenterY, innerRadius, paint);
            }
            canvas.restore();
        }

        // The paint is left without a shader and in FILL style, so callers that draw solid shapes
        // next do not inherit the gradient or the stroke.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Paints one hand whose paths are already in their final, rotated position, in up to three
     * passes: shadow, embossed body and an optional stripe. Afterwards the paint keeps the last
     * colour used, alpha 255 and whichever mask filter was set last.
     */
    public final synchronized void drawHandShadowed(Canvas canvas, Paint paint, Path handPath, Path borderPath, int bodyColor, int innerColor, boolean drawInner, EmbossMaskFilter embossFilter, float shadowRadius, float shadowOffset) {
        try {
            // The shadow is always translucent black.
            paint.setColor(bodyColor);
            paint.setMaskFilter(null);
            paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.argb(64, 0, 0, 0));
            // setAlpha must follow setColor, because setColor replaces the alpha together with the
            // RGB channels; the shadow is offset by shadowOffset in both x and y.
            paint.setAlpha(0);
            canvas.drawPath(handPath, paint);
            // Clearing the shadow layer here keeps the body pass and the stripe pass from casting
            // shadows of their own.
            paint.clearShadowLayer();

            // The body pass redraws the same path fully opaque, using the emboss filter supplied
            // by the caller.
            paint.setAlpha(255);
            paint.setMaskFilter(embossFilter);
            canvas.drawPath(handPath, paint);

            // borderPath is drawn flat in innerColor, without emboss, over the body.
            if (drawInner) {
                paint.setMaskFilter(null);
                paint.setColor(innerColor);
                canvas.drawPath(borderPath, paint);
            }
        } catch (Throwable th) {
            // A throwable from any pass is caught and its failure value discarded, so the hand may
            // be only partly drawn and the caller is not told.
            ResultKt.createFailure(th);
        }
    }

    /**
     * Rebuilds both paths for a hand pointing straight up from (cx, cy), with the tip at cy -
     * length, in the shape picked by settings.handStyle; callers then rotate the paths. With
     * baseWidth 16, the body half-width tipWidth is about 7.27, the tip curve radius about 10.67,
     * the stripe half-width borderWidth about 4.44 and the stripe inset borderWidth2 about 2.84.
     * tipHeight, 35.1% of centerHubRadius, is how far above the centre the stripe starts.
     */
    public final synchronized void buildHandShape(Path handPath, Path borderPath, float cx, float cy, float length, float baseWidth, float centerHubRadius) {
        float tipWidth = baseWidth / 2.2f;
        float radius = (baseWidth * 2.0f) / 3.0f;
        float tipHeight = 0.351f * centerHubRadius;
        float borderWidth = 0.61f * tipWidth;
        float borderWidth2 = tipWidth - borderWidth;
        try {
            // Both paths are reset first because callers reuse the same Path objects for each
            // hand, counterweight and hub; without the reset, new shapes would be appended to the
            // old ones.
            handPath.reset();
            borderPath.reset();
            // End point of the closing line of the border path, for styles that need one
            Float innerBottomRightY;
            Float innerBottomRightX;
            switch (settings.handStyle) {
                // Any handStyle not listed below, including 0, gets straight sides of half-width
                // tipWidth whose top corners round into the tip at (cx, cy - length) through
                // quadratic curves. The stripe follows the same outline, inset by borderWidth2 at
                // the top.
                default:
                    handPath.moveTo(cx - tipWidth, cy);
                    float yTip = cy - length;
                    handPath.lineTo(cx - tipWidth, yTip + radius);
                    handPath.quadTo(cx - tipWidth, yTip, cx, yTip);
                    handPath.quadTo(cx + tipWidth, yTip, cx + tipWidth, yTip + radius);
                    handPath.lineTo(cx + tipWidth, cy);
                    innerBottomRightY = cy - tipHeight;
                    borderPath.moveTo(cx - borderWidth, cy - tipHeight);
                    borderPath.lineTo(cx - borderWidth, yTip + radius);
                    borderPath.quadTo(cx - borderWidth, yTip + borderWidth2, cx, yTip + borderWidth2);
                    innerBottomRightX = cx + borderWidth;
                    borderPath.quadTo(cx + borderWidth, yTip + borderWidth2, cx + borderWidth, radius + yTip);
                    break;
                // Style 1 is a plain rectangle with a flat end, and its stripe stops borderWidth2
                // below that end.
                case 1:
                    handPath.moveTo(cx - tipWidth, cy);
                    float yTip2 = cy - length;
                    handPath.lineTo(cx - tipWidth, yTip2);
                    handPath.lineTo(cx + tipWidth, yTip2);
                    handPath.lineTo(cx + tipWidth, cy);
                    innerBottomRightY = cy - tipHeight;
                    borderPath.moveTo(cx - borderWidth, cy - tipHeight);
                    borderPath.lineTo(cx - borderWidth, borderWidth2 + yTip2);
                    innerBottomRightX = cx + borderWidth;
                    borderPath.lineTo(cx + borderWidth, yTip2 + borderWidth2);
                    break;
                // Style 2 has a narrow stem about 0.3 of baseWidth wide on each side up to 69% of
                // the length, then a bulge out to 0.7 of baseWidth around 74%, then cubic curves
                // to a short flat tip. Its stripe traces the inside of the bulge out to a point
                // 94% of centerHubRadius above the centre and back, so it takes no closing line.
                case 2:
                    float baseWidth2 = 1.2f * baseWidth;
                    float widthDivisorPart1 = baseWidth2 / 4.01f;
                    float widthDivisorPart2 = baseWidth2 / 10.01f;
                    float baseWidth3 = baseWidth * 0.7f;
                    float centerHubRadius2 = 0.94f * centerHubRadius;
                    handPath.moveTo(cx - widthDivisorPart1, cy);
                    handPath.lineTo(cx - widthDivisorPart1, cy - (0.69f * length));
                    handPath.quadTo(cx - baseWidth3, cy - (0.69f * length), cx - baseWidth3, cy - (0.74f * length));
                    handPath.cubicTo(cx - baseWidth3, cy - (0.79f * length), cx, cy - (0.84f * length), cx - widthDivisorPart2, cy - length);
                    handPath.lineTo(cx + widthDivisorPart2, cy - length);
                    handPath.cubicTo(cx, cy - (0.84f * length), cx + baseWidth3, cy - (0.79f * length), cx + baseWidth3, cy - (0.74f * length));
                    handPath.quadTo(cx + baseWidth3, cy - (0.69f * length), cx + widthDivisorPart1, cy - (0.69f * length));
                    handPath.lineTo(cx + widthDivisorPart1, cy);
                    borderPath.moveTo(cx, cy - (0.69f * length) - borderWidth2);
                    borderPath.quadTo((cx - baseWidth3) + borderWidth2, cy - (0.69f * length), (cx - baseWidth3) + borderWidth2, cy - (0.74f * length));
                    borderPath.cubicTo((cx - baseWidth3) + borderWidth2, cy - (0.79f * length), cx, cy - (0.84f * length), cx, cy - centerHubRadius2);
                    borderPath.cubicTo(cx, cy - (0.84f * length), (baseWidth3 + cx) - borderWidth2, cy - (0.79f * length), (baseWidth3 + cx) - borderWidth2, cy - (0.74f * length));
                    borderPath.quadTo((baseWidth3 + cx) - borderWidth2, cy - (0.69f * length), cx, cy - (0.69f * length) - borderWidth2);
                    innerBottomRightY = null;
                    innerBottomRightX = null;
                    break;
                // Style 3 has a thin stem of half-width baseWidth/6.1 that flares out to tipWidth
                // just above the centre, then tapers in straight lines to a point. Its stripe is
                // an inset chevron whose ends sit tipHeight above the centre.
                case 3:
                    float baseWidth4 = (baseWidth * 1.0f) / 6.1f;
                    float radius2 = (3.0f * baseWidth) / 8.1f;
                    handPath.moveTo(cx - baseWidth4, cy);
                    handPath.lineTo(cx - baseWidth4, cy - (0.1f * centerHubRadius));
                    handPath.lineTo(cx - tipWidth, (cy - (0.1f * centerHubRadius)) - (tipWidth - baseWidth4));
                    handPath.lineTo(cx - radius2, (cy - length) + radius2);
                    handPath.lineTo(cx, cy - length);
                    handPath.lineTo(radius2 + cx, (cy - length) + radius2);
                    handPath.lineTo(tipWidth + cx, (cy - (0.1f * centerHubRadius)) - (tipWidth - baseWidth4));
                    handPath.lineTo(baseWidth4 + cx, cy - (0.1f * centerHubRadius));
                    handPath.lineTo(baseWidth4 + cx, cy);
                    borderPath.moveTo((cx - borderWidth) + (borderWidth2 / 4.1f), cy - tipHeight);
                    borderPath.lineTo((cx - radius2) + borderWidth2, (cy - length) + radius2);
                    borderPath.lineTo(cx, (cy - length) + borderWidth2 + (borderWidth2 / 4.1f));
                    borderPath.lineTo((radius2 + cx) - borderWidth2, (cy - length) + radius2);
                    borderPath.lineTo((cx + borderWidth) - (borderWidth2 / 4.1f), cy - tipHeight);
                    innerBottomRightY = null;
                    innerBottomRightX = null;
                    break;
                // Style 4 is a shaft narrowing from tipWidth at the centre to baseWidth/4.1, then
                // barbs reaching 2.1 tipWidth to each side before meeting at the tip; its stripe
                // is the inset outline of the head only.
                case 4:
                    float baseWidth5 = baseWidth / 4.1f;
                    handPath.moveTo(cx - tipWidth, cy);
                    handPath.lineTo(cx - baseWidth5, (cy - length) + (3.51f * tipWidth));
                    handPath.lineTo(cx - (2.1f * tipWidth), (cy - length) + (4.1f * tipWidth));
                    handPath.lineTo(cx, cy - length);
                    handPath.lineTo(cx + (2.1f * tipWidth), (cy - length) + (4.1f * tipWidth));
                    handPath.lineTo(baseWidth5 + cx, (cy - length) + (3.51f * tipWidth));
                    handPath.lineTo(tipWidth + cx, cy);
                    borderPath.moveTo(cx, ((cy - length) + (3.51f * tipWidth)) - borderWidth2);
                    borderPath.lineTo((cx - (2.1f * tipWidth)) + borderWidth2, ((cy - length) + (4.1f * tipWidth)) - borderWidth2);
                    borderPath.lineTo(cx, (cy - length) + borderWidth2);
                    borderPath.lineTo((cx + (2.1f * tipWidth)) - borderWidth2, ((cy - length) + (4.1f * tipWidth)) - borderWidth2);
                    innerBottomRightY = null;
                    innerBottomRightX = null;
                    break;
                // Style 5 flares from tipWidth at the centre to 1.61 tipWidth at 61% of the
                // length, then curves to a point; its stripe uses 84% and 77% of that wider
                // half-width.
                case 5:
                    float baseWidth6 = 1.61f * tipWidth;
                    float innerBulgeWidth = 0.84f * baseWidth6;
                    float outerBulgeWidth = 0.77f * baseWidth6;
                    handPath.moveTo(cx - tipWidth, cy);
                    handPath.lineTo(cx - baseWidth6, cy - (0.61f * length));
                    handPath.quadTo(cx - (baseWidth6 / 3.0f), cy - length, cx, cy - length);
                    handPath.quadTo(cx + (baseWidth6 / 3.0f), cy - length, cx + baseWidth6, cy - (0.61f * length));
                    handPath.lineTo(cx + tipWidth, cy);
                    borderPath.moveTo(cx - outerBulgeWidth, cy - tipHeight);
                    borderPath.lineTo(cx - innerBulgeWidth, cy - (0.61f * length));
                    borderPath.quadTo(cx - (innerBulgeWidth / 3.0f), (cy - length) + borderWidth2, cx, (cy - length) + borderWidth2);
                    borderPath.quadTo(cx + (innerBulgeWidth / 3.0f), (cy - length) + borderWidth2, cx + innerBulgeWidth, cy - (0.61f * length));
                    borderPath.lineTo(cx + innerBulgeWidth, cy - (0.61f * length));
                    borderPath.lineTo(cx + outerBulgeWidth, cy - tipHeight);
                    innerBottomRightY = null;
                    innerBottomRightX = null;
                    break;
                // Style 6 has straight sides ending in a pointed tip, with shoulders tipWidth
                // below the point.
                case 6:
                    handPath.moveTo(cx - tipWidth, cy);
                    handPath.lineTo(cx - tipWidth, (cy - length) + tipWidth);
                    handPath.lineTo(cx, cy - length);
                    handPath.lineTo(cx + tipWidth, (cy - length) + tipWidth);
                    handPath.lineTo(cx + tipWidth, cy);
                    innerBottomRightY = cy - tipHeight;
                    borderPath.moveTo(cx - borderWidth, cy - tipHeight);
                    borderPath.lineTo(cx - borderWidth, (cy - length) + tipWidth);
                    borderPath.lineTo(cx, (cy - length) + borderWidth2);
                    innerBottomRightX = cx + borderWidth;
                    borderPath.lineTo(cx + borderWidth, (cy - length) + tipWidth);
                    break;
            }
            // Only the default style and styles 1 and 6 set both end coordinates. For them, this
            // line to (cx + borderWidth, cy - tipHeight) finishes the stripe's right side before
            // the path is closed.
            if (innerBottomRightX != null) {
                if (innerBottomRightY != null) {
                    borderPath.lineTo(innerBottomRightX.floatValue(), innerBottomRightY.floatValue());
                }
            }
            // close() joins each outline back to its start; for the body that is the bottom edge
            // through the centre.
            handPath.close();
            borderPath.close();
        } catch (Throwable th) {
            // A throwable is caught and dropped, leaving the paths as far as they had been built.
            ResultKt.createFailure(th);
        }
    }

    /**
     * Draws the logo, the optional outlined date fields and the optional digital time for the
     * current moment, each placed at a fraction of clockRadius from the centre; clockCenterY
     * serves as both x and y.
     */
    public final synchronized void drawFaceText(Canvas canvas, Paint paint, float clockRadius, float clockCenterY, Context context) {
        Calendar.getInstance(Locale.getDefault());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(settings.logoColor);

        // Logo text above the center
        paint.setTextSize(0.12f * clockRadius);
        // The logo is centred horizontally and its baseline sits 35% of the radius above the
        // centre, for example 70 pixels for a radius of 200.
        canvas.drawText(settings.logoText, clockCenterY, clockCenterY - 0.35f * clockRadius, paint);

        // Date boxes
        paint.setColor(Color.BLACK);
        paint.setTextSize(clockRadius / 13f);

        paint.setColor(settings.dateColor);
        // Calling setAlpha after setColor makes the box outlines 75% opaque, whatever alpha
        // dateColor carries.
        paint.setAlpha(192);

        if (settings.showDate) {
            // Outline boxes for month, day name and day number
            RectF leftLine = new RectF(clockCenterY - 0.13f * clockRadius, clockCenterY - 0.085f * clockRadius, clockCenterY - 0.53f * clockRadius, clockCenterY + 0.095f * clockRadius);
            RectF rightLine = new RectF(clockCenterY + 0.4f * clockRadius, clockCenterY - 0.085f * clockRadius, clockCenterY + 0.55f * clockRadius, clockCenterY + 0.095f * clockRadius);
            RectF centerBox = new RectF(clockCenterY + 0.17f * clockRadius, clockCenterY - 0.085f * clockRadius, clockCenterY + 0.4f * clockRadius, clockCenterY + 0.095f * clockRadius);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(clockRadius * 0.007f);
            canvas.drawRect(rightLine, paint);
            canvas.drawRect(centerBox, paint);
            canvas.drawRect(leftLine, paint);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Date text - each element on its own
        paint.setColor(settings.dateColor);
        // One Date is shared by every field, so the date and time text all show the same instant.
        Date currentDate = new Date();

        if (settings.showDate) {
            // Day name (Mon, Tue, etc.)
            paint.setTextSize(clockRadius * 0.1f);
            String dayName = formatDate(settings.getDateFormat(), "EE", currentDate);
            // Shifts the baseline so the glyphs sit roughly centred on clockCenterY. With ascent
            // -20 and descent 5, the offset is -(-20 + 2.5) / 2 = 8.75, so the baseline lands 8.75
            // pixels below the centre.
            float adjustedYPos1 = clockCenterY - (paint.ascent() + paint.descent() / 2.0f) / 2.0f;
            drawTextPath(canvas, dayName, clockCenterY + 0.28f * clockRadius, adjustedYPos1, paint);

            // Day number (01, 02, etc.)
            String dayNumber = formatDate(settings.getDateFormat(), "dd", currentDate);
            // Only the day number goes through WidgetUtils.localizeDigits; the day name and month
            // are drawn exactly as formatted.
            String localizedDayNumber = WidgetUtils.localizeDigits(settings, dayNumber);
            // The text size has not changed since the day name, so this value equals
            // adjustedYPos1.
            float adjustedYPos2 = clockCenterY - (paint.ascent() + paint.descent() / 2.0f) / 2.0f;
            drawTextPath(canvas, localizedDayNumber, clockCenterY + 0.47f * clockRadius, adjustedYPos2, paint);

            // Month (Jan, Feb, etc.)
            paint.setTextSize(clockRadius * 0.1f);
            String monthName = formatDate(settings.getDateFormat(), "MMM", currentDate);
            float adjustedYPos3 = clockCenterY - (paint.ascent() + paint.descent() / 2.0f) / 2.0f;
            drawTextPath(canvas, monthName, clockCenterY - 0.33f * clockRadius, adjustedYPos3, paint);
        }

        // Digital time display, no background
        paint.setColor(settings.timeColor);

        if (settings.showDigitalTime) {
            // Time format (12/24)
            boolean is24HourFormat = DateFormat.is24HourFormat(context);
            // In 12-hour mode "hh" gives 01 to 12, and the AM/PM marker is drawn separately below.
            String timeFormat = is24HourFormat ? "HH:mm" : "hh:mm";
            String timeText = formatDate(settings.getDateFormat(), timeFormat, currentDate);

            // Draw digital time display
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(clockRadius * 0.15f);
            // The time is centred, with its baseline 40% of the radius below the centre.
            canvas.drawText(WidgetUtils.localizeDigits(settings, timeText), clockCenterY, clockCenterY + 0.4f * clockRadius, paint);

            // Add AM/PM for 12-hour format
            if (!is24HourFormat) {
                String amPmText = formatDate(settings.getDateFormat(), "a", currentDate);
                // timeWidth is measured on the unlocalized text at the time's own size, before the
                // size drops to radius/13, so half of it gives the right edge of the centred time.
                float timeWidth = paint.measureText(timeText);
                paint.setTextSize(clockRadius / 13f);
                paint.setTextAlign(Paint.Align.LEFT);
                // The marker is left-aligned at the time's right edge, with its baseline at 0.305
                // of the radius, above the time's 0.4; for a radius of 200 that is 61 against 80
                // pixels below the centre.
                canvas.drawText(amPmText, clockCenterY + (timeWidth / 2.0f), clockCenterY + 0.305f * clockRadius, paint);
            }
        }
    }

    /**
     * Reads the current hour and minute once, then builds, rotates and paints the hour hand, its
     * optional counterweight, the minute hand, its optional counterweight and finally the hub, so
     * later parts are drawn over earlier ones. Hands are built pointing to 12, so angle 0 is 12
     * o'clock and positive angles turn clockwise on the y-down canvas.
     */
    public final synchronized void drawHourMinuteHands(Canvas canvas, Paint paint, int canvasSize, float clockRadius, float clockCenterY) {
        Calendar calendar = Calendar.getInstance();
        float minute = calendar.get(Calendar.MINUTE);
        // Calendar.HOUR runs from 0 to 11, and adding the minute fraction moves the hour hand
        // between hours: at 3:30, hour is 3.5 and the hour angle is 3.5 × 30 = 105 degrees.
        // Seconds are not read, so the minute hand moves in whole-minute steps.
        float hour = calendar.get(Calendar.HOUR) + (minute / 60.0f);

        float handLength = 0.74f * clockRadius;
        float hourHandWidth = 0.08f * clockRadius;
        float minuteHandWidth = 0.06f * clockRadius;
        float shadowRadius = canvasSize * 0.005f;
        float shadowOffset = canvasSize * 0.008f;
        float counterweightLength = 0.2f * clockRadius;

        Matrix matrix = new Matrix();
        Path handPath = new Path();
        Path handBorderPath = new Path();

        // The emboss light comes from direction (1, 1, 1), with ambient 0.5 and specular 5; the
        // blur radius scales with canvasSize.
        EmbossMaskFilter embossFilter = new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.5f, 5.0f, canvasSize * 0.003f);

        // Draw hour hand - same shape as minute hand but shorter
        buildHandShape(handPath, handBorderPath, clockCenterY, clockCenterY, 0.64f * clockRadius, hourHandWidth, clockRadius);
        float hourRotationAngle = (hour * 360.0f) / 12.0f;
        // postRotate multiplies into the matrix, so the matrix is reset before each later
        // rotation; otherwise the angles of earlier hands would add up.
        matrix.postRotate(hourRotationAngle, clockCenterY, clockCenterY);
        handPath.transform(matrix);
        handBorderPath.transform(matrix);
        drawHandShadowed(canvas, paint, handPath, handBorderPath, settings.handColor, settings.accentColor, settings.showHandStripe, embossFilter, shadowRadius, shadowOffset);

        // Counterweight for hour hand
        if (settings.showCounterweight) {
            buildHandShape(handPath, handBorderPath, clockCenterY, clockCenterY, counterweightLength, hourHandWidth, clockRadius);
            matrix.reset();
            // The counterweight is a short copy of the hand shape turned 180 degrees and drawn
            // without a stripe.
            matrix.postRotate(hourRotationAngle + 180.0f, clockCenterY, clockCenterY);
            handPath.transform(matrix);
            handBorderPath.transform(matrix);
            drawHandShadowed(canvas, paint, handPath, handBorderPath, settings.handColor, settings.accentColor, false, embossFilter, shadowRadius, shadowOffset);
        }

        // Draw minute hand - wider than second hand
        buildHandShape(handPath, handBorderPath, clockCenterY, clockCenterY, handLength, minuteHandWidth, clockRadius);
        matrix.reset();
        // The minute hand turns six degrees per minute, so at 30 minutes it points straight down
        // at 180 degrees.
        float minuteRotationAngle = minute * 6.0f;
        matrix.postRotate(minuteRotationAngle, clockCenterY, clockCenterY);
        handPath.transform(matrix);
        handBorderPath.transform(matrix);
        drawHandShadowed(canvas, paint, handPath, handBorderPath, settings.handColor, settings.accentColor, settings.showHandStripe, embossFilter, shadowRadius, shadowOffset);

        // Counterweight for minute hand
        if (settings.showCounterweight) {
            buildHandShape(handPath, handBorderPath, clockCenterY, clockCenterY, counterweightLength, minuteHandWidth, clockRadius);
            matrix.reset();
            matrix.postRotate(minuteRotationAngle + 180.0f, clockCenterY, clockCenterY);
            handPath.transform(matrix);
            handBorderPath.transform(matrix);
            drawHandShadowed(canvas, paint, handPath, handBorderPath, settings.handColor, settings.accentColor, false, embossFilter, shadowRadius, shadowOffset);
        }

        // Draw center hub, sized like the minute hand width
        handPath.reset();
        // The hub is a circle whose radius equals the minute hand's width. handBorderPath still
        // holds the last stripe, but it is not painted because drawInner is false.
        handPath.addCircle(clockCenterY, clockCenterY, minuteHandWidth, Path.Direction.CW);
        drawHandShadowed(canvas, paint, handPath, handBorderPath, settings.handColor, Color.TRANSPARENT, false, embossFilter, shadowRadius, shadowOffset);
    }

    /**
     * Draws the glyph outline path with the paint's current style, which is FILL here. Alignment
     * applies to x, so x is the centre when the alignment is CENTER.
     */
    public final synchronized void drawTextPath(Canvas canvas, String text, float x, float y, Paint paint) {
        try {
            Path textPath = new Path();
            // getTextPath lays out the glyph outlines using the paint's typeface and text size,
            // with y as the baseline.
            paint.getTextPath(text, 0, text.length(), x, y, textPath);

            // Draw the filled text
            canvas.drawPath(textPath, paint);

        } catch (Throwable th) {
            // Failures, such as the NullPointerException from a null text, are caught and ignored.
            ResultKt.createFailure(th);
        }
    }

    /**
     * Replaces the formatter's pattern, read in the formatter's localized pattern letters, and
     * formats date with it. The formatter keeps the last pattern applied, so each call must apply
     * its own pattern just before formatting.
     */
    public final synchronized String formatDate(SimpleDateFormat simpleDateFormat, String pattern, Date date) {
        simpleDateFormat.applyLocalizedPattern(pattern);
        return simpleDateFormat.format(date);
    }
}
