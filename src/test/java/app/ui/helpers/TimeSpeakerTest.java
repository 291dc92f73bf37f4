/*
 * Checks the talking clock by writing speech preferences and shifting the default time zone so the
 * clock reads a chosen minute. It then calls the repository's time speaker and reads what its
 * text-to-speech engine last said through Robolectric's shadow. Settings written in a test stay
 * for its later steps, so each assertion sees every setting written before it.
 */
package app.ui.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.di.AppComponent2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTextToSpeech;

import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
public class TimeSpeakerTest {
    private static final long DAY = 86_400_000L;
    private final Context app = RuntimeEnvironment.getApplication();
    private final CommonRepository repo = (CommonRepository) ((AppComponent2)
            ((GeneratedComponentManagerHolder) app).generatedComponent()).clockRepositoryProvider.get();
    /**
     * The shadow wraps the engine the app's speaker uses, so its last spoken text is what
     * announceTime produced.
     */
    private final ShadowTextToSpeech tts = Shadows.shadowOf(repo.timeSpeaker.tts);
    /**
     * Zone and locale are captured per test instance and put back after each test, since at() and
     * Locale.setDefault change process-wide defaults.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /**
     * Booleans are stored as booleans and anything else is cast to String, so another type throws
     * ClassCastException. The synchronous commit comes before reload so that the settings object
     * reads the new value.
     */
    private void set(String key, Object value) {
        if (value instanceof Boolean) {
            repo.preferences.sharedPreferences.edit().putBoolean(key, (Boolean) value).commit();
        } else {
            repo.preferences.sharedPreferences.edit().putString(key, (String) value).commit();
        }
        repo.settings.reload();
    }

    /** Moves the default time zone so that the clock now reads hour:minute:00. */
    private void at(int hour, int minute) {
        // Epoch millis modulo DAY is the UTC time of day, and adding DAY keeps the sum
        // non-negative. Example: at UTC 01:00 with a target of 22:00, (79,200,000 − 3,600,000 +
        // 86,400,000) % 86,400,000 = 75,600,000, which is over half a day, so the zone becomes −3
        // h.
        long offset = ((hour * 60L + minute) * 60_000L - Calendar.getInstance().getTimeInMillis() % DAY + DAY) % DAY;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > DAY / 2 ? offset - DAY : offset), "test"));
        // Cleared so that a null result means nothing was said in this step.
        tts.clearLastSpokenText();
    }

    private String announceAt(int hour, int minute) {
        at(hour, minute);
        repo.timeSpeaker.announceTime();
        return tts.getLastSpokenText();
    }

    @Test
    public void speaksAtTheChosenMarksInsideTheWindowOnly() {
        set("isspeak", true);
        set("Interval1hour", false);
        set("Interval15minute", true);
        assertEquals("10:15", announceAt(10, 15));
        assertNull(announceAt(10, 20));
        // 06:45 and 22:15 fall outside the speaking window until its end is set to 22:15; then
        // 22:15 speaks, so the end minute counts as inside.
        assertNull(announceAt(6, 45));
        assertNull(announceAt(22, 15));
        set("speakendtime", "22:15");
        assertEquals("22:15", announceAt(22, 15));
        set("is12hr", true);
        assertEquals("02:30 PM", announceAt(14, 30));
        set("isspeak", false);
        assertNull(announceAt(10, 15));
    }

    @Test
    public void theReadyEngineTakesTheDeviceLanguageWhenItHasAVoiceForItAndAnnounces() {
        Locale.setDefault(Locale.GERMANY);
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
        set("isspeak", true);
        // The clock is moved before the init callback, which both picks the language and
        // announces, so the engine says 09:00.
        at(9, 0);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.GERMANY, tts.getCurrentLanguage());
        assertEquals("09:00", tts.getLastSpokenText());
    }
}
