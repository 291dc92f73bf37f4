/*
 * Handles app-widget broadcasts for one clock widget class. Each broadcast triggers Hilt injection
 * of a CommonRepository. Updates are throttled to one per second; an accepted update registers one
 * instance on EventBus and, if any widgets are placed, launches OneClockRefreshTask on a
 * Default-dispatcher coroutine. Unlike the other receivers' tasks, OneClockRefreshTask is given
 * the widget id array rather than the ComponentName. A deletion broadcast unregisters the
 * subscriber and cancels the job in updateJob, and a ChangeEvent resets the shared cachedMinute to
 * -1.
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

import analogclock.update.AnalogClockOneEntryPoint;
import analogclock.update.OneClockRefreshTask;

/**
 * App widget receiver. Its static stamp, bitmaps, canvas and cachedMinute are shared across all
 * instances of the class.
 */
public final class AnalogClockOneWidget extends ClockWidgetBase {
    /**
     * Elapsed-realtime milliseconds of the last accepted update; it starts at 0.
     */
    public static long lastUpdateTime;
    /**
     * Initialised to -1 and reset to -1 by every ChangeEvent.
     */
    public static int cachedMinute = -1;
    public static Bitmap backBitmap;
    public static Bitmap frameBitmap;
    public static Canvas drawCanvas;
    /**
     * Volatile so that the check before the lock observes a completed injection.
     */
    public volatile boolean isInjected;
    public final Object lock;
    /**
     * A per-instance scope on Dispatchers.Default, in which the refresh task is launched.
     */
    public final CoroutineScope scope;
    public repository.CommonRepository commonRepository;
    /**
     * Overwritten by every accepted update across instances, so a deletion can cancel only the
     * latest job.
     */
    public static Job updateJob;
    /** The one instance that is registered on EventBus; each broadcast reaches a new instance. */
    public static AnalogClockOneWidget subscriber;

    public AnalogClockOneWidget() {
        this.isInjected = false;
        this.lock = new Object();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }

    public final void injectDependencies(final android.content.Context context, final android.content.Intent intent) {
        // The double check keeps the repository fetch to once per instance, even under concurrent
        // calls.
        if (!this.isInjected) {
            synchronized (this.lock) {
                if (!this.isInjected) {
                    this.commonRepository = (repository.CommonRepository) ((AppComponent2) (AnalogClockOneEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).clockRepositoryProvider.get();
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
            // Example: a stamp of 12000 and an update at 12900 give 900 < 1000 and it is ignored;
            // at 13100 the gap is 1100 and the stamp moves to 13100.
            if (SystemClock.elapsedRealtime() - lastUpdateTime < 1000L) {
                return;
            }
            lastUpdateTime = SystemClock.elapsedRealtime();
        }
        // If the intent or its action is null, nothing further happens after injection.
        final String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case "android.appwidget.action.APPWIDGET_UPDATE": {
                    // A null context skips both the EventBus registration and the refresh.
                    if (context != null) {
                        final EventBus eventBus = EventBus.getDefault();
                        // register runs only when no instance of this class is registered, before
                        // the ids are checked, so it happens even with no widget. DELETED undoes it
                        // with unregister.
                        if (subscriber == null) {
                            subscriber = this;
                            eventBus.register(this);
                        }
                        final ComponentName componentName = new ComponentName(context, (Class)AnalogClockOneWidget.class);
                        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                        // checkNotNull throws if the ids array is null; an empty array launches
                        // nothing.
                        Intrinsics.checkNotNull((Object)appWidgetIds);
                        if (appWidgetIds.length != 0) {
                            // Passes the ids just read, so the task works on the widgets that
                            // existed at this moment; onReceive does not wait for it.
                            updateJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OneClockRefreshTask(this, context, appWidgetIds, appWidgetManager, null));
                            return;
                        }
                        return;
                    }
                    return;
                }
                case "android.appwidget.action.APPWIDGET_DELETED": {
                    if (subscriber != null) {
                        // Unregisters whichever instance registered earlier, which may not be this
                        // one.
                        EventBus.getDefault().unregister(subscriber);
                    }
                    // Cleared so that a later accepted update registers again.
                    subscriber = null;
                    final Job job = AnalogClockOneWidget.updateJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    return;
                }
                // Other actions end here after injection.
                default: {
                    return;
                }
            }
        }
    }

    /**
     * Called by EventBus on the posting thread, the default thread mode, and only while an
     * instance is registered.
     */
    @Subscribe
    public final void updateSetting(final ChangeEvent changeEvent) {
        Intrinsics.checkNotNullParameter(changeEvent, "changeEvent");
        AnalogClockOneWidget.cachedMinute = -1;
    }
}
