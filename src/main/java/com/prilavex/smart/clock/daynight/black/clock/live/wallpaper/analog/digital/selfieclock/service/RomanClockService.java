/*
 * Provides a live wallpaper whose engines are ClockWallpaperEngine instances, each built with a
 * reference to this service. In onCreate the service fetches its CommonRepository from the
 * dependency component once, before the framework's own onCreate runs, so engines can read it
 * through getCommonRepository. cachedState starts at -1 and is put back to -1 on each
 * configuration change and on each ChangeEvent delivered to onSettingUpdateEvent.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;

import app.di.AppComponent;

import app.ui.helpers.GestureTapListener;

import app.wallpaper.ClockWallpaperEngine;

import app.wallpaper.RomanClockServiceEntryPoint;

import org.greenrobot.eventbus.Subscribe;

import repository.CommonRepository;

import event.ChangeEvent;

public final class RomanClockService extends WallpaperService implements GeneratedComponentManager<Object> {
    public boolean initialized;

    public CommonRepository commonRepository;
    /**
     * Built lazily by generatedComponent; volatile so the unlocked null check sees a fully
     * constructed manager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public int cachedState = -1;

    public GestureTapListener gestureTapListener;

    public RomanClockService() {
        initialized = false;
    }

    public final CommonRepository getCommonRepository() {
        return commonRepository;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is null, and the second
        // check inside it stops two first callers from building two managers.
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
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        cachedState = -1;
    }

    @Override
    public final void onCreate() {
        // The flag keeps a repeated onCreate on this instance from reading the component again.
        if (!this.initialized) {
            this.initialized = true;
            AppComponent appComponent = (AppComponent)
                    ((RomanClockServiceEntryPoint) generatedComponent());
            this.commonRepository = (CommonRepository) appComponent.parentComponent.clockRepositoryProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final Engine onCreateEngine() {
        return new ClockWallpaperEngine(this);
    }

    @Subscribe
    public final void onSettingUpdateEvent(ChangeEvent changeEvent) {
        cachedState = -1;
    }
}
