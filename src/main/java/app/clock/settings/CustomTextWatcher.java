/*
 * Saves the text after each change: afterTextChanged writes it to shared preferences, reloads the
 * repository's settings while holding the repository's lock, and posts SETTINGS_CHANGED so
 * listeners redraw from the reloaded settings.
 */
package app.clock.settings;

import android.text.Editable;
import android.text.TextWatcher;

import event.ChangeEvent;

import org.greenrobot.eventbus.EventBus;

import repository.CommonRepository;

/** 1: the settings' custom-text field; each edit is saved as the clock's custom text. */
public final class CustomTextWatcher implements TextWatcher {
    public final int type;
    public final ClockSettingsFragment fragment;

    public CustomTextWatcher(int type, ClockSettingsFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        CommonRepository repository = fragment.getRepository();
        // apply() writes to disk later but updates the in-memory preferences at once, so the
        // reload that follows already sees the new text.
        repository.preferences.sharedPreferences.edit().putString("customtext", text.toString()).apply();
        synchronized (repository) {
            repository.settings.reload();
        }
        EventBus.getDefault().post(ChangeEvent.SETTINGS_CHANGED);
    }
}
