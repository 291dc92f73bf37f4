package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets;

import F6.i_2;

import O6.A_2;
import O6.E_2;
import O6.d0_2;
import O6.x_2;

import T6.e_2;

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

import s5.ClockWidgetBase;

import analogclock.update.AnalogClockOneEntryPoint;
import C5.OneClockRefreshTask;

/**
 * App widget receiver. Its static stamp, bitmaps, canvas and cachedSetting are shared across all
 * instances of the class.
 */
public final class AnalogClockOneWidget extends ClockWidgetBase {
    public static long lastUpdateTime;
    public static int cachedSetting = -1;
    public static Bitmap frontBitmap;
    public static Bitmap backBitmap;
    public static Canvas drawCanvas;
    public volatile boolean initialized;
    public final Object lock;
    public final e_2 scope;
    public repository.CommonRepository commonRepository;
    public A_2 updateJob;

    public AnalogClockOneWidget() {
        this.initialized = false;
        this.lock = new Object();
        this.scope = x_2.b(E_2.a);
    }

    /**
     * Double-checked init: the volatile flag guarantees a thread reading true also sees
     * commonRepository. It is fetched once per instance, and intent is not used.
     */
    public final void ensureRepository(final android.content.Context context, final android.content.Intent intent) {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    this.commonRepository = (repository.CommonRepository) ((AppComponent2) (AnalogClockOneEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).clockRepositoryProvider.get();
                    this.initialized = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(final android.content.Context context, final android.content.Intent intent) {
        this.ensureRepository(context, intent);
        // Ignore broadcasts arriving within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastUpdateTime < 1000L) {
            return;
        }
        // The stamp is set before the action is read, so null or unhandled actions also restart
        // the window.
        lastUpdateTime = SystemClock.elapsedRealtime();
        final String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case "android.appwidget.action.APPWIDGET_UPDATE": {
                    if (context != null) {
                        final EventBus eventBus = EventBus.getDefault();
                        // register runs only when isRegistered(this) is false, before the ids are checked, so it
                        // happens even with no widget. DELETED undoes it with unregister.
                        if (!eventBus.isRegistered((Object) this)) {
                            eventBus.register((Object)this);
                        }
                        final ComponentName componentName = new ComponentName(context, (Class)AnalogClockOneWidget.class);
                        final AppWidgetManager instance = AppWidgetManager.getInstance(context);
                        final int[] appWidgetIds = instance.getAppWidgetIds(componentName);
                        i_2.b((Object)appWidgetIds);
                        // Unlike the other clock widgets, this task receives the widget ids
                        // themselves rather than the component name.
                        if (appWidgetIds.length != 0) {
                            // Replaces the stored job, so DELETED cancels only the most recent
                            // launch.
                            this.updateJob = x_2.k(this.scope, null, new OneClockRefreshTask(this, context, appWidgetIds, instance, null), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                case "android.appwidget.action.APPWIDGET_DELETED": {
                    EventBus.getDefault().unregister((Object)this);
                    final d0_2 updateJob = this.updateJob;
                    if (updateJob != null) {
                        updateJob.c(null);
                    }
                    return;
                }
                default: {
                    return;
                }
            }
        }
    }

    @Subscribe
    public final void updateSetting(final ChangeEvent changeEvent) {
        i_2.e(changeEvent, "changeEvent");
        // Returns the shared cache to its initial -1.
        AnalogClockOneWidget.cachedSetting = -1;
    }
}
