/*
 * Static helper that writes one boolean preference and applies it asynchronously; it cannot be
 * instantiated.
 */
package app.prefs;

import android.content.SharedPreferences;

public final class PrefsWriter {
    private PrefsWriter() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
