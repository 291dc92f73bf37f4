/*
 * Caches the clock preferences in public fields for the drawing, speech and screen-saver code. The
 * constructor calls reload(), which copies each preference key into its fields, gives one value to
 * every alias of a setting, and builds a fresh date formatter. Nothing here writes preferences, so
 * a stored change reaches these fields only when reload() runs again.
 */
package config;

import android.content.SharedPreferences;

import app.prefs.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The clock settings, read from the preference store. Readers use several names for one setting;
 * each such field is loaded from the same key. The eight colour slots of the settings screen feed
 * the painters' colours. reload() reads every key again; callers run it after writing preferences.
 */
public final class ClockSettings {
    /**
     * Kept so reload() can read the same SharedPreferences again at any later time.
     */
    private final PreferenceStore preferences;

    /**
     * Raw slot values; the named colour fields below are copies of them made in reload().
     */
    public int colorSlot1, colorSlot2, colorSlot3, colorSlot4, colorSlot5, colorSlot6, colorSlot7, colorSlot8;
    public int backgroundColor, faceColor;
    public int bezelColor, rimColor, ringColor;
    public int tickColor, markColor, markerColor;
    public int handColor;
    public int accentColor, secondHandColor;
    public int timeColor, dateColor, dayColor;
    public int logoColor, headerColor, labelColor;

    public int fontStyle, font, fontIndex;
    public int clockSize, sizePercent;
    public int handStyle, clockSizeIndex;
    public int screenSaverType;
    public int numeralType;
    /**
     * Plain floats from the clockDx and clockDy keys, 0 when unset.
     */
    public float offsetX, offsetY;

    public String dialBackground, backgroundUri, backgroundImage, backgroundImagePath, backgroundPath, logoPath;
    public String customText, logoText, headerText, labelText;
    public String speakStartTime, speakEndTime;

    public boolean showSecond, showSecondHand, showSeconds, overlayEnabled;
    public boolean handTail, hasTail, showCounterweight, showSecondHandTail;
    public boolean handMarker, showHandStripe;
    public boolean showDialNumber, showNumbers, showNumerals;
    public boolean showDigitalClock, showDigitalTime;
    public boolean showDate;
    public boolean is12Hour, use12HourFormat;
    public boolean speak, speakTimeEnabled;
    public boolean speakPeriodically, speakTime, alwaysOnServiceEnabled;
    public boolean interval5Minute, interval10Minute, interval15Minute, interval20Minute, interval25Minute,
            interval30Minute, interval45Minute, interval50Minute, interval1Hour;
    public boolean speakEvery5Minutes, speakEvery10Minutes, speakEvery15Minutes, speakEvery20Minutes,
            speakEvery25Minutes, speakEvery30Minutes, speakEvery45Minutes, speakEvery50Minutes, speakEveryHour;
    public boolean screenSaverEnabled, keepRunning;
    public boolean hideSlideToUnlock;
    public boolean fullScreen, immersive;

    /**
     * Replaced by a new instance on every reload, so a caller that kept the object from an earlier
     * getDateFormat() goes on using the old one.
     */
    private SimpleDateFormat dateFormat;

    public ClockSettings(PreferenceStore preferences) {
        this.preferences = preferences;
        reload();
    }

    /**
     * Synchronized so two reloads cannot interleave their writes; code that reads the fields does
     * not take this lock.
     */
    public final synchronized void reload() {
        SharedPreferences p = preferences.sharedPreferences;
        // Slots 1 to 8: screen background, face, bezel and rings, ticks and numerals, hour and
        // minute hands, seconds hand and hand stripe, time and date, caption.
        colorSlot1 = p.getInt("color1", 0xFF0D1B2A);
        colorSlot2 = p.getInt("color2", 0xFFFFFFFF);
        colorSlot3 = p.getInt("color3", 0xFF78909C);
        colorSlot4 = p.getInt("color4", 0xFFFF9800);
        colorSlot5 = p.getInt("color5", 0xFF1E88E5);
        colorSlot6 = p.getInt("color6", 0xFFE53935);
        colorSlot7 = p.getInt("color7", 0xFF43A047);
        colorSlot8 = p.getInt("color8", 0xFF8E24AA);
        backgroundColor = colorSlot1;
        faceColor = colorSlot2;
        // A chained assignment copies slot 3 into three separate ints, so changing one of them
        // later leaves the other two as they were.
        bezelColor = rimColor = ringColor = colorSlot3;
        tickColor = markColor = markerColor = colorSlot4;
        handColor = colorSlot5;
        accentColor = secondHandColor = colorSlot6;
        timeColor = dateColor = dayColor = colorSlot7;
        logoColor = headerColor = labelColor = colorSlot8;

        fontStyle = font = fontIndex = p.getInt("fontstyle", 0);
        // clockSize and sizePercent both receive the clocksize value, 90 when unset.
        clockSize = sizePercent = p.getInt("clocksize", 90);
        // clockSizeIndex is loaded from the handstyle key, so it always equals handStyle after a
        // reload.
        handStyle = clockSizeIndex = p.getInt("handstyle", 0);
        screenSaverType = p.getInt("prefKeyScreenSaverType", 1);
        // numeralType comes from the appLanguage key and is 0 when unset.
        numeralType = p.getInt("appLanguage", 0);
        offsetX = p.getFloat("clockDx", 0f);
        offsetY = p.getFloat("clockDy", 0f);

        dialBackground = backgroundUri = backgroundImage = backgroundImagePath = backgroundPath = logoPath =
                p.getString("dialbackground", "");
        customText = logoText = headerText = labelText = p.getString("customtext", "");
        // Kept as text with defaults 07:00 and 22:00; nothing here parses them, so a stored value
        // is passed on as it is.
        speakStartTime = p.getString("speakstarttime", "07:00");
        speakEndTime = p.getString("speakendtime", "22:00");

        // showsecond defaults to true, and all four fields, including overlayEnabled, take that
        // one value.
        showSecond = showSecondHand = showSeconds = overlayEnabled = p.getBoolean("showsecond", true);
        handTail = hasTail = showCounterweight = showSecondHandTail = p.getBoolean("prefKeyHandTail", true);
        handMarker = showHandStripe = p.getBoolean("prefKeyHandMarker", false);
        showDialNumber = showNumbers = showNumerals = p.getBoolean("showdialnumber", true);
        showDigitalClock = showDigitalTime = p.getBoolean("showdigitalclock", false);
        showDate = p.getBoolean("showdate", false);
        is12Hour = use12HourFormat = p.getBoolean("is12hr", false);
        speak = speakTimeEnabled = p.getBoolean("isspeak", false);
        speakPeriodically = speakTime = alwaysOnServiceEnabled = p.getBoolean("speektimeperiodically", false);
        // Each interval has its own key and is read on its own, so several can be true at once;
        // with nothing stored, only the hourly one is true.
        interval5Minute = speakEvery5Minutes = p.getBoolean("Interval5minute", false);
        interval10Minute = speakEvery10Minutes = p.getBoolean("Interval10minute", false);
        interval15Minute = speakEvery15Minutes = p.getBoolean("Interval15minute", false);
        interval20Minute = speakEvery20Minutes = p.getBoolean("Interval20minute", false);
        interval25Minute = speakEvery25Minutes = p.getBoolean("Interval25minute", false);
        interval30Minute = speakEvery30Minutes = p.getBoolean("Interval30minute", false);
        interval45Minute = speakEvery45Minutes = p.getBoolean("Interval45minute", false);
        interval50Minute = speakEvery50Minutes = p.getBoolean("Interval50minute", false);
        interval1Hour = speakEveryHour = p.getBoolean("Interval1hour", true);
        screenSaverEnabled = keepRunning = p.getBoolean("screensaverenable", false);
        // ScreenSaverActivity reads this when it starts, to decide whether the slide-to-unlock
        // label is hidden.
        hideSlideToUnlock = p.getBoolean("HideSlideToUnlockLabel", false);
        fullScreen = p.getBoolean("fullscreen", false);
        immersive = p.getBoolean("immersive", false);
        // Built with the default locale at reload time, so a locale change is picked up by the
        // next reload.
        dateFormat = new SimpleDateFormat("", Locale.getDefault());
    }

    /** One shared formatter; the painters apply their own pattern before each use. */
    public final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }
}
