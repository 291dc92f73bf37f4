/*
 * Handles the confirm click of a language choice dialog: when the index held in the shared IntRef
 * differs from the saved one, it stores it, reloads settings, switches the text-to-speech voice
 * and restarts MainActivity in a fresh task.
 */
package app.ui.helpers;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import repository.CommonRepository;

import java.util.Locale;

import kotlin.jvm.internal.Ref;

public final class LanguageClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Ref.IntRef selectedLanguage;
    public final CommonRepository repository;
    public final int savedLanguageIndex;

    public LanguageClickListener(
            int savedLanguageIndex,
            Ref.IntRef selectedLanguage,
            CommonRepository repository,
            MainActivity activity
    ) {
        this.savedLanguageIndex = savedLanguageIndex;
        this.selectedLanguage = selectedLanguage;
        this.repository = repository;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog closes on every click, even when the choice matches the saved index and
        // nothing else happens.
        dialog.cancel();
        Ref.IntRef selected = selectedLanguage;
        int selectedLangId = selected.element;
        if (savedLanguageIndex != selectedLangId) {
            CommonRepository repo = repository;
            // save preference
            SharedPreferences.Editor edit = repo.preferences.sharedPreferences.edit();
            // The int stored under appLanguage is the same index that WidgetUtils.localeForIndex
            // turns into a Locale below.
            edit.putInt("appLanguage", selectedLangId);
            edit.apply();

            // apply() updates the in-memory preferences at once, so the reload already sees the
            // new index before it reaches disk.
            repo.settings.reload();

            // convert id -> locale
            Locale locale = WidgetUtils.localeForIndex(selected.element);

            TextToSpeech tts = repo.timeSpeaker.tts;
            // isLanguageAvailable returns 0 for a language-level match and positive codes for
            // country- or variant-level matches; negative codes fall back to English.
            if (tts == null || tts.isLanguageAvailable(locale) < TextToSpeech.LANG_AVAILABLE) {
                // tts missing or language unavailable -> set fallback
                if (tts != null) {
                    tts.setLanguage(Locale.ENGLISH);
                }
            } else {
                tts.setLanguage(locale);
            }

            // restart activity
            MainActivity act = activity;
            // Finishing and relaunching with CLEAR_TASK drops the old back stack, so MainActivity
            // is created again after the language changed.
            act.finish();

            Intent intent = new Intent(act, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            act.startActivity(intent);
        }
    }
}
