/*
 * Draws a digital clock face into a bitmap and, separately, a minute arc with a seconds badge onto
 * any canvas. drawFace clears the bitmap and paints a circular background. The background is a
 * clipped cover image when settings.backgroundImage is non-empty and loads, otherwise a circle in
 * backgroundColor. drawFace then draws the label above centre, the date below, the time in the
 * middle and, in 12-hour mode, an AM/PM marker. drawSecondsArc takes its own canvas and centre and
 * reads the clock itself, so it does not need drawFace to have run. Both methods read colours,
 * font and digit handling from the shared ClockSettings and catch and drop any throwable.
 */
package watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.DateFormat;

import kotlin.Result;
import config.ClockSettings;
import kotlin.ResultKt;
import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;

import kotlin.Unit;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Renders the DateTime digital dial: cover image or circular background, label, date and time text,
 * and the minute arc with its seconds marker.
 */
public final class DateTimeFaceRenderer {
    /**
     * Source of the colours, font key, label text and background image name; it is read on every
     * draw, so changes show on the next call.
     */
    public final ClockSettings settings;
    public final TypefaceProvider fontProvider;

    public DateTimeFaceRenderer(final ClockSettings settings, final TypefaceProvider fontProvider) {
        this.settings = settings;
        this.fontProvider = fontProvider;
    }

    /**
     * Redraws the whole face on each call: faceBitmap is cleared to transparent first, so nothing
     * from an earlier frame survives. A null or recycled bitmap returns without drawing. Every
     * size derives from width, while the centre is half the bitmap height on both axes.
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
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.BLACK);
                final float cy = (bitmap.getHeight() / 2.0f);

                paint.setTypeface(this.fontProvider.getTypeface(this.settings.font));
                float middle = width / 2f;
                // The background radius is 174 px at width 400. The label and date sit faceRadius/3 (58
                // px) above and below centre.
                float faceRadius = middle * 0.87f;
                // The save/restore pair scopes the clipPath used for a cover image, so the label,
                // date and time drawn after restore are not clipped to the circle.
                dialCanvas.save();

                Object coverResult;
                try {
                    // An empty backgroundImage skips loading and paints the solid circle directly;
                    // a non-empty name that loads to null falls through to the fallback below.
                    if (settings.backgroundImage.length() > 0) {
                        final Bitmap bmp = WidgetUtils.sharedHelper.loadBitmap(context, settings.backgroundImage);
                        if (bmp == null) {
                            coverResult = null;
                        } else {
                            final Path path = new Path();
                            final float bgLeft = cy - faceRadius;
                            final float bgTop = cy - faceRadius;
                            final float bgRight = cy + faceRadius;
                            final float bgBottom = cy + faceRadius;
                            // A corner radius of faceRadius on a 2·faceRadius square makes the clip a circle,
                            // matching the solid fallback.
                            path.addRoundRect(new RectF(bgLeft, bgTop, bgRight, bgBottom), faceRadius, faceRadius, Path.Direction.CW);
                            dialCanvas.clipPath(path);
                            final Rect srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                            final Rect dstRect = new Rect((int) bgLeft, (int) bgTop, (int) bgRight, (int) bgBottom);
                            dialCanvas.drawBitmap(bmp, srcRect, dstRect, paint);
                            coverResult = Unit.INSTANCE;
                        }
                    } else {
                        paint.setColor(settings.backgroundColor);
                        dialCanvas.drawCircle(cy, cy, faceRadius, paint);
                        coverResult = Unit.INSTANCE;
                    }
                } catch (Throwable th2) {
                    // A throw while loading or drawing the cover becomes a Result.Failure, which
                    // the check below treats like a missing image.
                    coverResult = ResultKt.createFailure(th2);
                }
                // fall back to the plain circle when the cover was not loaded or drawing it failed
                if (coverResult == null || coverResult instanceof Result.Failure) {
                    paint.setColor(settings.backgroundColor);
                    dialCanvas.drawCircle(cy, cy, faceRadius, paint);
                }
                dialCanvas.restore();
                paint.setTypeface(this.fontProvider.getTypeface(this.settings.font));
                paint.setTypeface(this.fontProvider.getTypeface(this.settings.font));
                paint.setColor(this.settings.labelColor);
                paint.setTextSize(width / 16f);
                // Text size width/16 is 25 px at width 400; the CENTER alignment set earlier makes
                // cy the label's horizontal midpoint.
                dialCanvas.drawText(this.settings.labelText, cy, cy - (faceRadius / 3f), paint);

                // These are integer divisions before widening to float, so fractions are dropped:
                // at width 400 they give 2, 18, 80 and 28 px.
                float strokeWidth = width / 175;
                float normalTextSize = width / 22;        //Smaller text
                float largeTextSize = width / 5;          //Larger text
                float extraLargeTextSize = width / 14;

                // Get the current time
                Calendar cal = Calendar.getInstance(Locale.getDefault());

                paint.setStrokeWidth(strokeWidth);
                paint.setColor(this.settings.dateColor);
                paint.setTextSize(normalTextSize);
                // One Calendar snapshot feeds the weekday, day, month and time strings, so they
                // cannot disagree across a minute boundary within one draw.
                String dayOfWeek = new SimpleDateFormat("EEE", Locale.getDefault()).format(cal.getTime());
                dayOfWeek = dayOfWeek.toUpperCase(Locale.getDefault());

                paint.setStyle(Paint.Style.FILL);

                // The date is drawn at extraLargeTextSize, width/14.
                paint.setTextSize(extraLargeTextSize);

                String strMonth = new SimpleDateFormat("MMM", Locale.getDefault()).format(cal.getTime());

                strMonth = strMonth.toUpperCase(Locale.getDefault());

                if (dayOfWeek.length() > 3) {
                    //day in 3 letters eg. mon
                    dayOfWeek = dayOfWeek.substring(0, 3);
                }


                // The date reads weekday, comma, two-digit day of month and month abbreviation,
                // upper-cased, then goes through WidgetUtils.localizeDigits with the settings.
                String text = dayOfWeek + ", " + new SimpleDateFormat("dd", Locale.getDefault()).format(cal.getTime()) + " " + strMonth;
                text = WidgetUtils.localizeDigits(settings, text);

                dialCanvas.drawText(text, cy, cy + (faceRadius / 3f), paint);

                paint.setColor(this.settings.timeColor);

                // The 24-hour choice follows the device setting from context; in 12-hour mode "hh"
                // keeps a leading zero, so nine o'clock shows as 09.
                boolean is24HourFormat = DateFormat.is24HourFormat(context);
                String format = is24HourFormat ? "HH:mm" : "hh:mm";
                String currentTime = new SimpleDateFormat(format, Locale.getDefault()).format(cal.getTime());

                // Display the time inside the circle

                paint.setTextAlign(Paint.Align.CENTER); // Center align the time horizontally

                paint.setTextSize(largeTextSize);//Draw String of time here

                // The time is centred faceRadius/12 left of and below the middle: 14.5 px at width 400.
                dialCanvas.drawText(WidgetUtils.localizeDigits(settings, currentTime), cy - (faceRadius / 12f), cy + (faceRadius / 12f), paint);

                if (!is24HourFormat) {
                    String amPm = new SimpleDateFormat("a", Locale.getDefault()).format(cal.getTime());
                    // Only markers longer than two characters are replaced: HOUR_OF_DAY below 12
                    // gives AM, so 15 gives PM. Shorter markers are drawn as the locale formats
                    // them.
                    if (amPm.length() > 2) {
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        if (hour < 12) {
                            amPm = "AM";
                        } else {
                            amPm = "PM";
                        }
                    }
                    // Measured before the text size changes, so timeLength is the width of the
                    // unlocalized time string at largeTextSize; dividing it by 2.3 keeps the
                    // marker near the right end of the centred time.
                    float timeLength = paint.measureText(currentTime);
                    // faceRadius/9 is about 19 px at width 400.
                    paint.setTextSize(faceRadius / 9f);
                    paint.setTextAlign(Paint.Align.LEFT);

                    // The marker is left-aligned starting timeLength/2.3 right of centre and
                    // raised 0.1775·faceRadius, about 31 px at width 400.
                    dialCanvas.drawText(amPm, cy + (timeLength / 2.3f), cy - (faceRadius / 2f) * 0.355f, paint);

                }

            } catch (Throwable th3) {
                // Any throwable ends drawing and the failure object is discarded, so the bitmap
                // keeps whatever was drawn before the error.
                ResultKt.createFailure(th3);
            }
        }
    }

    /**
     * Draws around (centerX, centerY): an accent-coloured arc for elapsed minutes, then a filled
     * badge with an outline at the seconds position holding the two-digit second. A null canvas
     * skips every drawing call.
     */
    public void drawSecondsArc(final Canvas canvas, final int width, final float centerX, final float centerY) {
        try {
            Calendar calendar = Calendar.getInstance();
            // 30 minutes sweeps 180°.
            float sweepAngle = (calendar.get(Calendar.MINUTE) / 60.0f) * 360;
            // width/2 is integer division. At width 400 the ring's inner radius is 150, its stroke
            // 8.3 px, and the stroke centre barRadius 175, midway between 150 and the 200 edge.
            float barInnerRadius = (width / 2) * 0.75f;

            float barThickness = ((width / 2) - barInnerRadius) / 6.0f; // (r1-r2)/6
            float radiusOuter = ((1 - 0.75f) / 2.0f) * (width / 2);
            float barRadius = barInnerRadius + radiusOuter;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(settings.accentColor);
            RectF arcRect = new RectF();
            paint.setStyle(Paint.Style.STROKE); // using the stroke
            paint.setStrokeCap(Paint.Cap.ROUND); // arc with rounded edges
            paint.setStrokeWidth(barThickness); // width
            arcRect.set(centerX - barRadius, centerY - barRadius, centerX + barRadius, centerY + barRadius);
            if (canvas != null) {
                // drawArc measures 270° clockwise from the 3 o'clock direction, so the arc starts
                // at the top and grows clockwise.
                canvas.drawArc(arcRect, 270.0f, sweepAngle, false, paint);
            }

            // A separate paint keeps the arc's stroke settings off the text; size width/2/8.8 is
            // about 22.7 px at width 400.
            Paint secondLabelPaint = new Paint();

            float radius = width / 2 * 0.87f;

            float textSize = width / 2 / 8.8f;

            secondLabelPaint.setTextSize(textSize);
            int timeColor = this.settings.timeColor;
            secondLabelPaint.setColor(timeColor);
            secondLabelPaint.setTextAlign(Paint.Align.CENTER);
            secondLabelPaint.setTypeface(fontProvider.getTypeface(this.settings.font));


            Calendar calendar2 = Calendar.getInstance();
            // The marker moves 6° per second on a circle at 0.87 of
            // the half-width, 174 px at width 400. The label is zero-padded, so 7 gives "07".
            int second = calendar2.get(Calendar.SECOND);
            // 0.017453292 converts degrees to radians, so 15 s gives 90°, about 1.571 rad, before
            // polarX and polarY place the badge.
            float angle = second * 6 * 0.017453292f;
            String secondLabel = second == 0 ? "00" : second >= 10 ? String.valueOf(second) : "0" + second;
            float x = WidgetUtils.polarX(angle, radius, centerX);
            float y = WidgetUtils.polarY(angle, radius, centerY);
            // The arc paint is reused: filled in accentColor for the badge, then switched to a 3
            // px stroke in timeColor for its outline, so the outline must follow the fill. The
            // badge radius is half the ring width, 25 px at width 400.
            paint.setStyle(Paint.Style.FILL);
            if (canvas != null) {
                canvas.drawCircle(x, y, (width / 2 - barInnerRadius) / 2, paint);
            }
            paint.setStyle(Paint.Style.STROKE); // using the stroke
            paint.setColor(timeColor);
            paint.setStrokeWidth(3);
            if (canvas != null) {
                canvas.drawCircle(x, y, (width / 2 - barInnerRadius) / 2, paint);
            }
            if (canvas != null) {
                // ascent is negative, so subtracting (descent/2 + ascent)/2 moves the baseline
                // below y and puts the digits roughly centred on the badge.
                canvas.drawText(WidgetUtils.localizeDigits(settings, secondLabel), x, y - (secondLabelPaint.descent() / 2.0f + secondLabelPaint.ascent()) / 2.0f, secondLabelPaint);
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }

    }
}
