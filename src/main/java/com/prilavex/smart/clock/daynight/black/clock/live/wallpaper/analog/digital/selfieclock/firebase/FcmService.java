/*
 * Receives Firebase Cloud Messaging callbacks and turns messages that carry both a title and a
 * body into a high-priority system notification that opens MainActivity. Hilt wiring is done by
 * hand: generatedComponent lazily builds a ServiceComponentManager, and onCreate pulls a
 * NotificationHelper from that component once. onMessageReceived takes its context and
 * NotificationManager from that helper, honours the Android 13 notification permission, and
 * swallows any failure while building or posting. onNewToken only checks that the helper is set.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.firebase;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;

import dagger.hilt.internal.GeneratedComponentManager;

import lambdas.IndexedLambda;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import app.di.AppComponent;

import java.util.Map;

import app.notification.NotificationHelper;
import notification.NotificationHelperEntryPoint;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.core.app.NotificationCompat;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class FcmService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

    /**
     * Built lazily by generatedComponent. It is volatile so the double-checked locking there never
     * sees a half-built manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards onCreate so the helper is fetched from the component only once.
     */
    public boolean initialized = false;

    /**
     * Assigned in onCreate; both message handlers throw if it is still null.
     */
    public NotificationHelper notificationHelper;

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
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationHelper notificationHelper = this.notificationHelper;
        if (notificationHelper == null) {
            // Kotlin lateinit check that always throws UninitializedPropertyAccessException, so
            // the throw null below never runs.
            Intrinsics.throwUninitializedPropertyAccessException("notificationHelper");
            throw null;
        }
        try {
            CollectionsKt.joinToString(remoteMessage.getData().entrySet(), ", ", "", "", -1, "...", new IndexedLambda(1));
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        String rawBody = null;
        RemoteMessage.Notification titleCheckContent = remoteMessage.getNotification();
        String initialTitle = titleCheckContent != null ? titleCheckContent.getTitle() : null;
        // Title and body must both be non-null and non-blank. A data-only message, or one with a
        // title of "  ", posts nothing.
        if (initialTitle != null && !StringsKt.isBlank(initialTitle)) {
            RemoteMessage.Notification bodyCheckContent = remoteMessage.getNotification();
            String initialBody = bodyCheckContent != null ? bodyCheckContent.getBody() : null;
            if (initialBody != null && !StringsKt.isBlank(initialBody)) {
                RemoteMessage.Notification titleContent = remoteMessage.getNotification();
                String title = titleContent != null ? titleContent.getTitle() : null;
                if (title == null) {
                    title = "";
                }
                RemoteMessage.Notification bodyContent = remoteMessage.getNotification();
                if (bodyContent != null) {
                    rawBody = bodyContent.getBody();
                }
                String body = rawBody != null ? rawBody : "";
                Map<String, String> data = remoteMessage.getData();
                Context context = notificationHelper.context;
                // On API 33 (TIRAMISU) and above, posting needs the runtime POST_NOTIFICATIONS
                // grant, and without it the message is dropped silently. Older versions skip this
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Object result = null;
                try {
                    // A null data map falls back to an empty map, so the intent copy below still
                    // gets a map.
                    if (data == null) {
                        data = MapsKt.emptyMap();
                    }
                    Intent intent = new Intent(context, MainActivity.class);
                    // The launch intent receives the message data through
                    // NotificationHelper.copyMapToIntent before it is wrapped in a PendingIntent.
                    NotificationHelper.copyMapToIntent(intent, data);
                    // Apps targeting API 31 and above must state mutability, hence FLAG_IMMUTABLE.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    // The channel id is the package name; on API 26 and above the notification is
                    // posted to the channel with that id.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getPackageName());
                    builder.setContentIntent(contentIntent);
                    // small icon drawable resource
                    builder.setSmallIcon(R.drawable.ic_notification);
                    builder.setContentTitle(title);
                    builder.setContentText(body);
                    builder.setAutoCancel(true);
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    Notification notification = builder.build();
                    Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                    // The id is the current time in milliseconds cast to int, keeping only the low
                    // 32 bits, so 4294967297 ms gives id 1. Distinct times usually give distinct
                    // ids, so each message adds a notification instead of replacing the previous
                    // one.
                    notificationHelper.notificationManager.notify((int) System.currentTimeMillis(), notification);
                    result = Unit.INSTANCE;
                } catch (Throwable failure) {
                    // Any error while building or posting is captured as a Result failure instead
                    // of being propagated, so onMessageReceived does not throw from here.
                    result = ResultKt.createFailure(failure);
                }
                Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (exception != null) {
                    exception.getMessage();
                }
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Kotlin non-null check on the token; after it the method only checks that the helper was
        // injected.
        Intrinsics.checkNotNullParameter(token, "token");
        NotificationHelper notificationHelper = this.notificationHelper;
        if (notificationHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationHelper");
            throw null;
        }
    }

    @Override
    public final void onCreate() {
        // Fetching the helper before super.onCreate makes it available before any message callback
        // runs.
        if (!initialized) {
            initialized = true;
            notificationHelper = (NotificationHelper) ((AppComponent) (NotificationHelperEntryPoint) generatedComponent()).parentComponent.notificationHelperProvider.get();
        }
        super.onCreate();
    }
}
