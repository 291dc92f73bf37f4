package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui;

import androidx.activity.result.ActivityResultCallback;

/** The notification-permission answer; a refusal is asked again on the next launch. */
public final class NotificationPermissionCallback implements ActivityResultCallback {
    public final int type;

    public NotificationPermissionCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onActivityResult(Object result) {
    }
}
