/*
 * Receives the broadcasts for one kind of home-screen clock widget. Every broadcast first obtains
 * a CommonRepository from Hilt. Update broadcasts are then throttled; one that passes registers a
 * single EventBus subscriber and, when widgets of this class are placed, starts
 * FiveClockRefreshTask on a Default-dispatcher coroutine. A deletion broadcast unregisters the
 * subscriber and cancels the job kept in updateJob. A ChangeEvent resets the shared cachedMinute
 * to -1.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import app.di.AppComponent2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.ChangeEvent;

import widget.ClockWidgetBase;

import analogclock.update.AnalogClockFiveEntryPoint;
import analogclock.update.FiveClockRefreshTask;

/**
 * App widget receiver. The static stamp, bitmaps, canvas and cachedMinute belong to the class and
 * are shared by all instances.
 */
public final class AnalogClockFiveWidget extends ClockWidgetBase {
    /**
     * A scope per instance, backed by Dispatchers.Default; the receiver never cancels the scope
     * itself, only updateJob.
     */
    public final CoroutineScope scope;
    public repository.CommonRepository commonRepository;
    /**
     * Holds the job from the latest accepted update across all instances; earlier jobs are not
     * tracked.
     */
    public static Job updateJob;
    /** The one instance that is registered on EventBus; each broadcast reaches a new instance. */
    public static AnalogClockFiveWidget subscriber;
    /**
     * Volatile, paired with lock, for the double-checked injection below.
     */
    public volatile boolean isInjected;
    public final Object lock;
    /**
     * Milliseconds from SystemClock.elapsedRealtime of the last accepted update, 0 before any.
     */
    public static long lastUpdateTime;
    /**
     * Starts at -1 and returns to -1 on each ChangeEvent.
     */
    public static int cachedMinute = -1;
    public static Bitmap backBitmap;
    public static Bitmap frameBitmap;
    public static Canvas drawCanvas;

    public AnalogClockFiveWidget() {
        this.isInjected = false;
        this.lock = new Object();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }

    public final void injectDependencies(final Context context, final Intent intent) {
        // The first check avoids taking the lock once injected; the second stops two threads from
        // both fetching the repository.
        if (!this.isInjected) {
            synchronized (this.lock) {
                if (!this.isInjected) {
                    this.commonRepository = (repository.CommonRepository) ((AppComponent2) (AnalogClockFiveEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).clockRepositoryProvider.get();
                    this.isInjected = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(final android.content.Context context, final android.content.Intent intent) {
        this.injectDependencies(context, intent);
        // Ignore updates arriving within a second of the last handled one. Other broadcasts,
        // deletion included, are never dropped and do not restart the window.
        if (intent != null && "android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())) {
            // For instance, a stamp of 8000 and an update at 8999 gives 999 < 1000, so it is
            // dropped; at 9000 the difference is 1000 and it passes.
            if (SystemClock.elapsedRealtime() - lastUpdateTime < 1000L) {
                return;
            }
            lastUpdateTime = SystemClock.elapsedRealtime();
        }
        // Unlike the other receivers, these checks return explicitly, but a null intent or action
        // still ends the call after injection.
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "android.appwidget.action.APPWIDGET_UPDATE": {
                // A null context skips registration and the launch alike.
                if (context != null) {
                    final EventBus eventBus = EventBus.getDefault();
                    // register is called only when no instance of this class is registered, before
                    // the ids are checked, so it happens even with no widget placed. DELETED
                    // reverses it with unregister.
                    if (subscriber == null) {
                        subscriber = this;
                        eventBus.register(this);
                    }
                    final ComponentName componentName = new ComponentName(context, (Class) AnalogClockFiveWidget.class);
                    final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                    // Throws if getAppWidgetIds returned null; zero ids means no task is started.
                    Intrinsics.checkNotNull((Object)appWidgetIds);
                    if (appWidgetIds.length != 0) {
                        // The launch returns at once with the job; the refresh runs on a
                        // Default-dispatcher thread after onReceive ends.
                        updateJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FiveClockRefreshTask(this, context, appWidgetManager, componentName, null));
                        break;
                    }
                    break;
                }
                break;
            }
            case "android.appwidget.action.APPWIDGET_DELETED": {
                if (subscriber != null) {
                    // The registered instance is the one stored in subscriber, which can differ
                    // from the instance receiving this deletion.
                    EventBus.getDefault().unregister(subscriber);
                }
                // Reset so that a later accepted update registers a subscriber again.
                subscriber = null;
                final Job job;
                // Only the job from the latest update is cancelled; with no update yet, there is
                // nothing to cancel.
                if ((job = AnalogClockFiveWidget.updateJob) != null) {
                    job.cancel(null);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Runs on whatever thread posts the ChangeEvent, EventBus's default thread mode, and only
     * while an instance is registered.
     */
    @Subscribe
    public final void updateSetting(final ChangeEvent changeEvent) {
        Intrinsics.checkNotNullParameter(changeEvent, "changeEvent");
        AnalogClockFiveWidget.cachedMinute = -1;
    }

}
