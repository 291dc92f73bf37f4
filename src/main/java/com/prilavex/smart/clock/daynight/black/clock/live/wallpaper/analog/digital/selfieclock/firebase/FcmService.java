package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.firebase;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import compat.PermissionCompat;

import messaging.IncomingMessage;
import messaging.NotificationContent;

import dagger.hilt.internal.GeneratedComponentManager;

import lambdas.IndexedLambda;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import app.di.AppComponent;

import java.util.Map;

import app.notification.NotificationHelper;
import notification.NotificationHelperEntryPoint;

import collectionhelpers.CollectionUtils;
import collectionhelpers.EmptyMaps;

import arraymaps.CompactArrayMap;

import builders.NotificationBuilder;

import errors.ErrorLogger;

import runtime.RuntimeChecks;

import stringhelpers.StringUtils;

import units.UnitValue;

public final class FcmService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked lock in generatedComponent never exposes a partly built
     * manager to another thread.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean initialized = false;

    public NotificationHelper notificationManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void d(IncomingMessage remoteMessage) {
        NotificationHelper notificationHelper = notificationManager;
        if (notificationHelper == null) {
            // The helper is injected in onCreate; reaching here without it is a setup error, not a
            // message problem.
            RuntimeChecks.throwUninitialized("clockNotificationManagerImpl");
            throw null;
        }
        try {
            CollectionUtils.joinToString(((CompactArrayMap) remoteMessage.getData()).entrySet(), ", ", null, null, new IndexedLambda(1), 30);
        } catch (Throwable error) {
            ErrorLogger.toFailure(error);
        }
        String rawBody = null;
        NotificationContent titleCheckContent = remoteMessage.getNotification();
        String initialTitle = titleCheckContent != null ? (String) titleCheckContent.title : null;
        // A notification is posted only when the payload has both a non-blank title and a
        // non-blank body; data-only messages end here with no effect.
        if (initialTitle != null && !StringUtils.isBlank(initialTitle)) {
            NotificationContent bodyCheckContent = remoteMessage.getNotification();
            String initialBody = bodyCheckContent != null ? (String) bodyCheckContent.body : null;
            if (initialBody != null && !StringUtils.isBlank(initialBody)) {
                NotificationContent titleContent = remoteMessage.getNotification();
                String title = titleContent != null ? (String) titleContent.title : null;
                if (title == null) {
                    title = "";
                }
                NotificationContent bodyContent = remoteMessage.getNotification();
                if (bodyContent != null) {
                    rawBody = (String) bodyContent.body;
                }
                String body = rawBody != null ? rawBody : "";
                Map<String, String> data = remoteMessage.getData();
                Context context = notificationHelper.context;
                if (StringUtils.isBlank(title) && StringUtils.isBlank(body) && Build.VERSION.SDK_INT >= 33 && PermissionCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                    return;
                }
                Object result = null;
                try {
                    if (data == null) {
                        data = EmptyMaps.EMPTY;
                    }
                    Intent intent = new Intent(context, MainActivity.class);
                    // The data payload travels as intent extras, so MainActivity receives the same
                    // key-value pairs.
                    NotificationHelper.copyMapToIntent(intent, data);
                    // 67108864 is PendingIntent.FLAG_IMMUTABLE
                    PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 67108864);
                    NotificationBuilder builder = new NotificationBuilder(context, context.getPackageName());
                    builder.contentIntent = activity;
                    // small icon drawable resource
                    builder.notification.icon = 2131230975;
                    builder.contentTitle = NotificationBuilder.limitText(title);
                    builder.contentText = NotificationBuilder.limitText(body);
                    // 16 is the auto-cancel flag
                    builder.setFlag(16, true);
                    builder.priority = 1;
                    Notification notification = builder.build();
                    RuntimeChecks.checkNotNullValue(notification, "build(...)");
                    // The id comes from the millisecond clock truncated to int, so messages
                    // arriving in different milliseconds get separate notifications instead of
                    // replacing each other.
                    notificationHelper.notificationManager.notify((int) System.currentTimeMillis(), notification);
                    result = UnitValue.VALUE;
                } catch (Throwable failure) {
                    // Build or notify failures are caught and kept as the result, so they never
                    // propagate out of message handling.
                    result = ErrorLogger.toFailure(failure);
                }
                Throwable exception = com.google.android.gms.internal.play_billing.q_2.a(result);
                if (exception != null) {
                    exception.getMessage();
                }
            }
        }
    }

    @Override
    public final void e(String token) {
        RuntimeChecks.checkNotNullParameter(token, "token");
        NotificationHelper notificationHelper = this.notificationManager;
        if (notificationHelper == null) {
            RuntimeChecks.throwUninitialized("clockNotificationManagerImpl");
            throw null;
        }
    }

    @Override
    public final void onCreate() {
        // Injection must happen before super.onCreate and only once; the flag stops a second
        // lookup if onCreate runs again.
        if (!initialized) {
            initialized = true;
            notificationManager = (NotificationHelper) ((AppComponent) (NotificationHelperEntryPoint) generatedComponent()).parentComponent.notificationHelperProvider.get();
        }
        super.onCreate();
    }
}
