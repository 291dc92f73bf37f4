package com.applovin.impl;

import android.app.Dialog;
import android.view.View;

import app.clock.databinding.DialogTimerBinding;
import app.clock.settings.ClockSettingsFragment;

import event.ChangeEvent;

import org.greenrobot.eventbus.EventBus;

import repository.CommonRepository;

/** 1: the timer dialog's OK saves the start and end times its labels show, then closes it. */
public final class R0_2 implements View.OnClickListener {
    public final ClockSettingsFragment fragment;
    public final DialogTimerBinding binding;
    public final Dialog dialog;
    public final int type;

    public R0_2(ClockSettingsFragment fragment, DialogTimerBinding binding, Dialog dialog, int type) {
        this.fragment = fragment;
        this.binding = binding;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        CommonRepository repository = fragment.getRepository();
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
