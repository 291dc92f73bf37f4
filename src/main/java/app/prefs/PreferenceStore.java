package app.prefs;

import android.content.SharedPreferences;

/**
 * The app's preferences file. Settings are read through config.ClockSettings; the values kept
 * outside it are read and written here.
 */
public final class PreferenceStore {
    public final SharedPreferences sharedPreferences;

    public PreferenceStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /** The language chosen in the language dialog, 0 to 5 (see WidgetUtils.localeForIndex). */
    public final int getLanguageIndex() {
        return sharedPreferences.getInt("appLanguage", 0);
    }

    /** Path or content URI of the dial image; empty for none. ClockSettings.reload reads it. */
    public final void setDialBackground(String uri) {
        sharedPreferences.edit().putString("dialbackground", uri).apply();
    }
}
