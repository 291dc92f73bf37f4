/*
 * Finishes TimeSpeaker's text-to-speech setup: on any status other than ERROR it keeps the device
 * locale when the engine supports it, otherwise switches to English, then runs one announcement
 * check.
 */
package app.ui.helpers;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TimeSpeaker speaker;

    public TtsInitListener(TimeSpeaker speaker) {
        this.speaker = speaker;
    }

    @Override
    public final void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            // The engine is read back from the speaker; if it is null the language step is skipped
            // but the announcement check still runs.
            TextToSpeech tts = speaker.tts;
            if (tts != null) {
                // check default locale availability
                Locale defaultLocale = Locale.getDefault();
                int available = tts.isLanguageAvailable(defaultLocale);
                // LANG_AVAILABLE (0) and the country-level matches above it keep the locale.
                if (available >= TextToSpeech.LANG_AVAILABLE) {
                    tts.setLanguage(Locale.getDefault());
                } else {
                    tts.setLanguage(Locale.ENGLISH);
                }
            }

            // call announce logic
            speaker.announceTime();
        }
    }
}
