package app.clock.settings;

import android.content.DialogInterface;

import event.ChangeEvent;

import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;

import repository.CommonRepository;

/**
 * Single-choice list clicks. 1: the language dialog keeps the checked index in its holder (target).
 * 0: the settings' "choose option" list saves the checked hand style and announces the change.
 */
public final class ColorChoiceListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public ColorChoiceListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (type == 1) {
            ((Ref.IntRef) target).element = which;
            return;
        }
        CommonRepository repository = ((ClockSettingsFragment) target).getRepository();
        repository.preferences.sharedPreferences.edit().putInt("handstyle", which).apply();
        synchronized (repository) {
            repository.settings.reload();
        }
        EventBus.getDefault().post(ChangeEvent.SETTINGS_CHANGED);
    }
}
