/*
 * Follows the same order as the other settings listeners: write the preferences, reload the
 * settings while holding the repository's lock, post SETTINGS_CHANGED, and only then dismiss the
 * dialog.
 */
package app.clock.settings;

import android.app.Dialog;
import android.view.View;

import app.clock.databinding.DialogTimerBinding;

import event.ChangeEvent;

import org.greenrobot.eventbus.EventBus;

import repository.CommonRepository;

/** The timer dialog's OK saves the start and end times its labels show, then closes it. */
public final class TimerDialogSaveListener implements View.OnClickListener {
    public final ClockSettingsFragment fragment;
    public final DialogTimerBinding binding;
    public final Dialog dialog;
    public final int type;

    public TimerDialogSaveListener(ClockSettingsFragment fragment, DialogTimerBinding binding, Dialog dialog, int type) {
        this.fragment = fragment;
        this.binding = binding;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        CommonRepository repository = fragment.getRepository();
        // Both times go in one edit, so a reader never sees one time updated without the other.
        // They are stored as the labels' displayed text, not parsed.
        repository.preferences.sharedPreferences.edit()
                .putString("speakstarttime", binding.tvStartTime.getText().toString())
                .putString("speakendtime", binding.tvEndTime.getText().toString()).apply();
        synchronized (repository) {
            repository.settings.reload();
        }
        EventBus.getDefault().post(ChangeEvent.SETTINGS_CHANGED);
        dialog.dismiss();
    }
}
