package repository;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.WidgetAndScreenSaverService;

import config.ClockSettings;

import events.WidgetEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * Whether the screen saver is in use. While it is, WidgetAndScreenSaverService runs and shows the
 * screen saver each time the screen goes off.
 */
public final class ScreenSaverManager {
    public final Context context;
    public final ClockSettings settings;
    public boolean isActive;

    public ScreenSaverManager(Context context, ClockSettings settings) {
        this.context = context;
        this.settings = settings;
        this.isActive = settings.screenSaverEnabled;
    }

    /**
     * Re-reads the settings after the screen saver was turned on or off. Turned on, the service is
     * started; turned off, a running service is told to check whether anything still needs it.
     */
    public final void refresh() {
        settings.reload();
        isActive = settings.screenSaverEnabled;
        if (isActive) {
            ContextCompat.startForegroundService(context, new Intent(context, WidgetAndScreenSaverService.class));
        } else {
            EventBus.getDefault().post(WidgetEvents.REFRESH);
        }
    }
}
