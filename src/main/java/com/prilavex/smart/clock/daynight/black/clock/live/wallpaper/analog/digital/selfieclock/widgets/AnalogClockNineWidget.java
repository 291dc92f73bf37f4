/*
 * Receives app-widget broadcasts for one clock widget class. onReceive injects a CommonRepository
 * from Hilt, then drops update broadcasts less than a second after the previous accepted one. An
 * accepted update makes sure one instance is registered on EventBus and, when widgets of this
 * class are on screen, launches NineClockRefreshTask on a Default-dispatcher coroutine. A deletion
 * unregisters that instance and cancels the stored job. Posting a ChangeEvent resets the
 * class-wide cachedMinute to -1.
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

import analogclock.update.AnalogClockNineEntryPoint;
import analogclock.update.NineClockRefreshTask;

/**
 * App widget receiver. The static stamp, bitmaps, canvas and cachedMinute are class-wide and
 * shared by all instances.
 */
public final class AnalogClockNineWidget extends ClockWidgetBase {
    /**
     * Last accepted update time in elapsed-realtime milliseconds; 0 before any update.
     */
    public static long lastUpdateTime;
    /**
     * -1 when the class loads and after each ChangeEvent.
     */
    public static int cachedMinute = -1;
    public static Bitmap backBitmap;
    public static Bitmap frameBitmap;
    public static Canvas drawCanvas;
    /**
     * Volatile so that the fast-path read outside the lock in injectDependencies is reliable.
     */
    public volatile boolean isInjected;
    public final Object lock;
    /**
     * A separate scope for each instance, on Dispatchers.Default.
     */
    public final CoroutineScope scope;
    public repository.CommonRepository commonRepository;
    /**
     * Static: each accepted update replaces it, so a deletion reaches only the latest job.
     */
    public static Job updateJob;
    /** The one instance that is registered on EventBus; each broadcast reaches a new instance. */
    public static AnalogClockNineWidget subscriber;

    public AnalogClockNineWidget() {
        this.isInjected = false;
        this.lock = new Object();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }

    public final void injectDependencies(final android.content.Context context, final android.content.Intent intent) {
        // Checked twice, outside and inside the lock, so the repository is fetched at most once
        // per instance.
        if (!this.isInjected) {
            synchronized (this.lock) {
                if (!this.isInjected) {
                    this.commonRepository = (repository.CommonRepository) ((AppComponent2) (AnalogClockNineEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).clockRepositoryProvider.get();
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
            // Worked case: a stamp of 3000 and an update at 3500 give 500 < 1000, so the update is
            // dropped; an update at 4200 gives 1200 and is accepted.
            if (SystemClock.elapsedRealtime() - lastUpdateTime < 1000L) {
                return;
            }
            lastUpdateTime = SystemClock.elapsedRealtime();
        }
        // A missing intent or action leaves nothing to handle after injection.
        final String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case "android.appwidget.action.APPWIDGET_UPDATE": {
                    // Without a context, neither registration nor a refresh can happen.
                    if (context != null) {
                        final EventBus eventBus = EventBus.getDefault();
                        // register is called only when no instance of this class is registered. It
                        // runs before the id check, so it happens even with no widget placed;
                        // DELETED undoes it with unregister.
                        if (subscriber == null) {
                            subscriber = this;
                            eventBus.register(this);
                        }
                        final ComponentName componentName = new ComponentName(context, (Class) AnalogClockNineWidget.class);
                        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                        // Throws on a null result; with zero ids, the method returns without
                        // launching.
                        Intrinsics.checkNotNull((Object) appWidgetIds);
                        if (appWidgetIds.length != 0) {
                            // The task runs asynchronously in scope; updateJob keeps its handle so
                            // that deletion can cancel it.
                            updateJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NineClockRefreshTask(this, context, appWidgetManager, componentName, null));
                            return;
                        }
                        return;
                    }
                    return;
                }
                case "android.appwidget.action.APPWIDGET_DELETED": {
                    if (subscriber != null) {
                        // The registered receiver is the stored subscriber, not necessarily this
                        // instance, so that one is unregistered.
                        EventBus.getDefault().unregister(subscriber);
                    }
                    // Reset to null so that registration happens again on the next accepted
                    // update.
                    subscriber = null;
                    final Job job = AnalogClockNineWidget.updateJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    return;
                }
                // Other broadcast actions are ignored after injection.
                default: {
                    return;
                }
            }
        }
    }

    /**
     * EventBus invokes this on the posting thread by default, and only for the registered
     * subscriber.
     */
    @Subscribe
    public final void updateSetting(final ChangeEvent changeEvent) {
        Intrinsics.checkNotNullParameter(changeEvent, "changeEvent");
        AnalogClockNineWidget.cachedMinute = -1;
    }
}
