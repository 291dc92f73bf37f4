package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock;

import android.app.Application;

import app.di.AppComponent2;
import app.module.AppModule;

import com.google.firebase.FirebaseApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The application. It holds the one dependency graph (AppComponent2, built on first use) that
 * Hilt's component managers hand to activities, fragments, views, services and receivers, and it
 * starts the default FirebaseApp from the Firebase values in the resources.
 */
public final class AppSelfieClocks extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponent2(new AppModule(), new ApplicationContextModule(this)));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
