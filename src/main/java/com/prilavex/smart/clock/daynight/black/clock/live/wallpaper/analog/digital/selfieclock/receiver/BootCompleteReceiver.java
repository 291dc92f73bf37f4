/*
 * When a broadcast arrives, starts WidgetAndScreenSaverService if WidgetUtils reports a placed
 * widget, or else if the screen saver or always-on option in ClockSettings is on. ensureConfig()
 * must run first: it fetches ClockSettings from the Hilt component once and caches it, and
 * onReceive() reads its flags straight after.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.WidgetAndScreenSaverService;

import app.di.AppComponent2;

import androidx.core.content.ContextCompat;

import config.ClockSettings;

import app.ui.helpers.WidgetUtils;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import injector.ComponentRoot;

public final class BootCompleteReceiver extends BroadcastReceiver {
    public ClockSettings config;
    /**
     * Volatile, so a thread that reads true also sees the config written before it.
     */
    public volatile boolean initialized = false;
    public final Object lock = new Object();

    public final void ensureConfig(Context context, Intent intent) {
        if (initialized) return;
        synchronized (lock) {
            if (!initialized) {
                ComponentRoot injector = (ComponentRoot) BroadcastReceiverComponentManager.generatedComponent(context);
                AppComponent2 appComponent = (AppComponent2) injector;
                // config is assigned before initialized turns true, so the unlocked check at the
                // top never lets a caller past with a null config.
                this.config = ((ClockSettings) appComponent.configProvider.get());
                this.initialized = true;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ensureConfig(context, intent);
        // Without a placed widget the service is only needed when one of these options is on
        if (context == null || !WidgetUtils.hasAnyWidgetPlaced(context)) {
            // Example: no widget, screen saver off, always-on on means the test fails and the
            // service starts; with a widget placed the flags are never read.
            if (!config.screenSaverEnabled && !config.alwaysOnServiceEnabled) {
                return;
            }
        }
        Intent serviceIntent = new Intent(context, WidgetAndScreenSaverService.class);
        // From API 26 onward the service is started with startForegroundService; below that, plain
        // startService is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context != null) {
                ContextCompat.startForegroundService(context, serviceIntent);
                return;
            }
            return;
        }
        if (context != null) {
            context.startService(serviceIntent);
        }
    }

}
