/*
 * Renders a digital clock face into a caller-supplied bitmap. The bitmap is cleared and the shared
 * bezel from ClockPainter is drawn. A header line, the hour:minute time and a weekday-day-month
 * line are then stacked around the vertical centre, with a small AM/PM marker when the device uses
 * 12-hour time. One Paint is reused for every section, so each section sets its own colour, size
 * and alignment before drawing. The time is read once per call through a single Calendar, so every
 * text piece shows the same instant.
 */
package watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateFormat;

import app.ui.helpers.TypefaceProvider;
import app.ui.helpers.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import config.ClockSettings;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

public final class DateTimeFace {
    public final ClockSettings settings;
    public final TypefaceProvider fonts;
    public final ClockPainter decorator;

    public DateTimeFace(
            @NotNull ClockSettings settings,
            @NotNull TypefaceProvider fonts,
            @NotNull ClockPainter decorator
    ) {
        this.settings = settings;
        this.fonts = fonts;
        this.decorator = decorator;
    }

    /**
     * targetSize sets the radius and every font size, while the bitmap height sets the centre. A
     * null or recycled bitmap returns without drawing anything.
     */
    public final void drawDateText(@NotNull Context context, Bitmap targetBitmap, int targetSize) {
        if (targetBitmap == null) return;
        try {
            Bitmap safe = (targetBitmap.isRecycled()) ? null : targetBitmap;
            if (safe == null) return;

            safe.eraseColor(Color.TRANSPARENT);

            Canvas canvas = new Canvas(safe);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The typeface comes from the provider at settings.fontIndex and stays on the paint
            // for every text drawn below.
            paint.setTypeface(fonts.getTypeface(settings.fontIndex));

            float radius = targetSize / 2f;
            float centerY = safe.getHeight() / 2f;
            // With targetSize 400 the radius is 200, so the header and date use 40 px text and the
            // time uses 100 px text.
            float fontSizeDay = radius * 0.2f;

            // Background
            ClockPainter.drawDefaultBezel(decorator, paint, canvas, targetSize, radius, centerY);

            // ---------------------------
            // 1️⃣ Header / subtitle text
            // ---------------------------
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(settings.headerColor);
            paint.setTextSize(fontSizeDay);
            String headerText = settings.headerText;

            // Vertical offset for text layout
            float verticalOffset = radius / 2.2f;
            // centerY is used as the x coordinate as well, which places the centred text at the
            // bitmap's middle when width equals height. With radius 200 the header baseline sits
            // about 90.9 px above the centre.
            canvas.drawText(headerText, centerY, centerY - verticalOffset, paint);

            float fontSizeTime = radius * 0.5f;

            // ---------------------------
            // 2️⃣ Day, month, and date section
            // ---------------------------
            float footerYOffset = centerY + verticalOffset; // baseline of the date line

            // The same Calendar feeds the weekday, month, day and time, so all of them show the
            // same moment.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setShader(null);
            paint.setColor(settings.dayColor);

            SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
            String day = format.format(calendar.getTime())
                    .toUpperCase(Locale.getDefault());
            // Some locales give weekday abbreviations longer than three characters; only the first
            // three are kept.
            if (day.length() > 3) day = day.substring(0, 3);

            paint.setTextSize(fontSizeDay);
            // The same formatter is re-patterned for each field, so its pattern must be set right
            // before each format call.
            format.applyLocalizedPattern("MMM");
            String month = format.format(calendar.getTime())
                    .toUpperCase(Locale.getDefault());
            format.applyLocalizedPattern("dd");

            // The parts are joined as weekday, comma, two-digit day and month, for example "MON,
            // 05 JAN". The line is drawn with the header's 0.2 × radius text size.
            String dateStr = (day + ", " + format.format(calendar.getTime()) + " " + month);
            // The digits are localized after the string is built, so the comma and spaces pass
            // through unchanged.
            dateStr = WidgetUtils.localizeDigits(settings, dateStr);
            canvas.drawText(dateStr, centerY, footerYOffset, paint);

            // ---------------------------
            // 3️⃣ Time section
            // ---------------------------
            paint.setColor(settings.timeColor);
            // The device's 12/24-hour setting picks both the hour pattern and whether the AM/PM
            // marker is drawn.
            boolean is24 = DateFormat.is24HourFormat(context);
            format.applyLocalizedPattern(is24 ? "HH:mm" : "hh:mm");
            String timeStr = format.format(calendar.getTime());
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(fontSizeTime);

            // Localize and draw time slightly above day/date
            String localizedTime = WidgetUtils.localizeDigits(settings, timeStr);
            float timeYOffset = radius / 12f;
            // The time is drawn radius/12 left of the centre and radius/12 below it. With radius
            // 200 that is about 16.7 px, so its baseline lies well above the date line at +90.9
            // px.
            canvas.drawText(localizedTime, centerY - timeYOffset, timeYOffset + centerY, paint);

            if (!is24) {
                format.applyLocalizedPattern("a");
                String amPm = format.format(calendar.getTime());
                if (amPm.length() > 2) {
                    // A marker longer than two characters is replaced by "AM" or "PM", chosen from
                    // the 24-hour field: hours 0 to 11 give AM.
                    amPm = (calendar.get(Calendar.HOUR_OF_DAY) < 12) ? "AM" : "PM";
                }

                // Small AM/PM draw
                float timeWidth = paint.measureText(timeStr);
                // timeWidth was measured while the paint still had the large time size, so the
                // width must be taken before this size change. It is measured on the unlocalized
                // time string.
                paint.setTextSize(radius / 9);
                paint.setTextAlign(Paint.Align.LEFT);
                // The marker starts at timeWidth/2.1 right of the centre, just about where the
                // centred time ends. Its baseline is 0.1775 × radius above the centre, so with
                // radius 200 it sits 35.5 px up, in 22.2 px text.
                canvas.drawText(amPm, timeWidth / 2.1f + centerY, centerY - (radius / 2f) * 0.355f, paint);
            }

        } catch (Throwable t) {
            // Any throwable is wrapped in a Kotlin failure value that is not kept, so drawing
            // stops quietly and leaves whatever was already drawn on the bitmap.
            ResultKt.createFailure(t);
        }
    }
}
