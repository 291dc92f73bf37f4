package app.clock.settings;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The message dialog's positive button: closes it and opens the system's battery-optimisation
 * list, where the app can be let run in the background (the message asks for that).
 */
public final class PositiveClickListener implements View.OnClickListener {
    public final ClockSettingsFragment fragment;
    public final Dialog dialog;

    public PositiveClickListener(ClockSettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        fragment.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
