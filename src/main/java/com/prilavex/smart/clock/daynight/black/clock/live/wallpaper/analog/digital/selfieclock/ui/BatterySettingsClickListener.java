package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** The battery screen's button opens the system list where battery optimisation is turned off. */
public final class BatterySettingsClickListener implements View.OnClickListener {
    public final int type;
    public final BatteryOptimizeActivity activity;

    public BatterySettingsClickListener(int type, BatteryOptimizeActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
