/*
 * Handles home-screen widget broadcasts for this provider class and launches its update task in
 * the background. Each onReceive first resolves a CommonRepository through Hilt's
 * broadcast-receiver component. It then drops update broadcasts that arrive within a second of the
 * last one handled. An update registers one instance on EventBus, reads this class's widget ids
 * and launches the update task on the Default dispatcher, keeping its Job in updateJob; a deletion
 * unregisters that instance and cancels that Job.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets;

import analogclock.update.DigitalClockEntryPoint;
import analogclock.update.DigitalClockWidgetUpdate;

import kotlin.coroutines.EmptyCoroutineContext;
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

import repository.CommonRepository;

import widget.ClockWidgetBase;

public final class DigitalClockWidget extends ClockWidgetBase {
    public CommonRepository commonRepository;
    /**
     * Static: holds only the newest launched job, so a deletion can cancel that one alone.
     */
    public static Job updateJob;
    /** The one instance that is registered on EventBus; each broadcast reaches a new instance. */
    public static DigitalClockWidget subscriber;
    /**
     * Volatile, so a thread that reads true also sees the commonRepository written before it.
     */
    public volatile boolean isInjected = false;
    public final Object lock = new Object();
    /**
     * Each receiver instance builds its own scope, and onReceive returns without waiting for work
     * launched in it.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    
    // Resolves the settings repository from the app component only once
    public void injectDependencies(Context context, Intent intent) {
        // Lock-free fast path; the check is repeated under the lock so only one thread resolves
        // the repository.
        if (isInjected) {
            return;
        }
        
        synchronized (lock) {
            if (!isInjected) {
                // Both casts throw ClassCastException if the application component does not
                // implement these types.
                DigitalClockEntryPoint entryPoint = (DigitalClockEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
                commonRepository = (CommonRepository) ((AppComponent2) entryPoint).clockRepositoryProvider.get();
                isInjected = true;
            }
        }
    }
    
    /**
     * Static, so the one-second window is shared by every instance of this class.
     */
    public static long lastUpdateTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        injectDependencies(context, intent);
        // Ignore updates arriving within a second of the last handled one. Other broadcasts,
        // deletion included, are never dropped and do not restart the window.
        if (intent != null && AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            // Example: an update handled at 5000 ms stores 5000; one at 5600 ms gives 600 and is
            // dropped, one at 6000 ms gives 1000 and passes.
            if (SystemClock.elapsedRealtime() - lastUpdateTime < 1000) {
                return;
            }
            // Set before any work, so an update that later returns early still opens a new window.
            lastUpdateTime = SystemClock.elapsedRealtime();
        }
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE: {
                    if (context == null) return;
                    
                    EventBus eventBus = EventBus.getDefault();
                    // Only the first update after start or after a deletion registers an instance.
                    if (subscriber == null) {
                        subscriber = this;
                        eventBus.register(this);
                    }
                    
                    ComponentName componentName = new ComponentName(context, DigitalClockWidget.class);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    
                    int[] ids = appWidgetManager.getAppWidgetIds(componentName);
                    
                    // With no placed widgets nothing is launched, but the registration above
                    // stays.
                    if (ids.length == 0) return;
                    
                    DigitalClockWidgetUpdate updateTask = new DigitalClockWidgetUpdate(
                            this, 
                            context, 
                            appWidgetManager, 
                            componentName, 
                            null
                    );
                    updateJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, updateTask);
                    break;
                }
                
                // Runs on every deletion, whether or not other widgets of this class remain.
                case AppWidgetManager.ACTION_APPWIDGET_DELETED: {
                    if (subscriber != null) {
                        EventBus.getDefault().unregister(subscriber);
                    }
                    // Cleared so the next update registers again.
                    subscriber = null;
                    // Null when no update of this class has been started.
                    Job job = updateJob;
                    if (job != null) {
                        // updateJob is not cleared; cancelling a job that has already finished or
                        // been cancelled does nothing.
                        job.cancel(null);
                    }
                    break;
                }
            }
        }
    }
    
    public static int cachedMinute = -1;

    /**
     * With no thread mode given, EventBus calls this on the thread that posts the event.
     */
    @Subscribe
    public void updateSetting(ChangeEvent changeEvent) {
        // Invalidate cached state
        cachedMinute = -1;
    }

    public static Bitmap frameBitmap, backBitmap;
    public static Canvas drawCanvas;

}
