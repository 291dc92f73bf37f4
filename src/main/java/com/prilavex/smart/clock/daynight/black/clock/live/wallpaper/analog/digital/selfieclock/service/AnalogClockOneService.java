/*
 * Runs a live wallpaper whose engines are ClockWallpaperEngine instances, a new one on each
 * onCreateEngine() call. onCreate() gets a CommonRepository from the lazily built Hilt component
 * and keeps it for getCommonRepository(). cachedState starts at -1 and goes back to -1 on each
 * configuration change and on each ChangeEvent that EventBus delivers.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;

import app.di.AppComponent;

import org.greenrobot.eventbus.Subscribe;

import app.wallpaper.AnalogClockOneServiceEntryPoint;

import app.wallpaper.ClockWallpaperEngine;

import app.ui.helpers.GestureTapListener;

import event.ChangeEvent;

import repository.CommonRepository;

public final class AnalogClockOneService extends WallpaperService implements GeneratedComponentManager<Object> {
    /**
     * Held only while the first componentManager is created; nothing else in this class locks on
     * it.
     */
    public final Object componentLock = new Object();
    public boolean initialized = false;
    public volatile ServiceComponentManager componentManager = null;
    public GestureTapListener gestureTapListener;
    public CommonRepository commonRepository;
    /**
     * -1 is both the starting value and the only value this class writes.
     */
    public int cachedState = -1;

    /**
     * Returns null until onCreate() has run, because that is the only place the field is assigned.
     */
    public final CommonRepository getCommonRepository() {
        return commonRepository;
    }

    @Override
    public Object generatedComponent() {
        // After the manager exists, the volatile read lets callers skip the lock. The second check
        // inside the lock ensures only one manager is ever built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }

        // Every call after the first goes through the same manager instance.
        return componentManager.generatedComponent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        cachedState = -1;
    }

    @Override
    public void onCreate() {
        // Runs once, before super.onCreate(). generatedComponent() must return an AnalogClockOneServiceEntryPoint,
        // otherwise the cast throws.
        if (!initialized) {
            initialized = true;
            // Reaches the repository through parentComponent; a component that is not also an
            // AppComponent makes this cast chain throw ClassCastException.
            this.commonRepository =
                    ((CommonRepository) ((AppComponent) (AnalogClockOneServiceEntryPoint) generatedComponent()).parentComponent.clockRepositoryProvider.get());
        }
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        return new ClockWallpaperEngine(this);
    }

    /**
     * EventBus calls this only while the service is registered with a bus on which a ChangeEvent
     * is posted.
     */
    @Subscribe
    public void onSettingUpdateEvent(ChangeEvent changeEvent) {
        cachedState = -1;
    }

}
