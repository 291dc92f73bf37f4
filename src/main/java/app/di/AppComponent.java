package app.di;

import android.app.Service;

import app.wallpaper.DigitalClockModule;
import app.wallpaper.EightClockModule;
import app.wallpaper.FiveClockModule;
import app.wallpaper.FourClockModule;
import app.wallpaper.MinimalClockModule;
import app.wallpaper.NineClockModule;
import app.wallpaper.OneClockModule;
import app.wallpaper.SevenClockModule;
import app.wallpaper.SixClockModule;
import app.wallpaper.TenClockModule;
import app.wallpaper.ThreeClockModule;
import app.wallpaper.TwoClockModule;
import app.wallpaper.WallpaperApplicationComponent;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import notification.NotificationHelperEntryPoint;

/**
 * The service component: a service's generatedComponent() (Hilt's ServiceComponentManager). It
 * is its own builder (AppComponent2.serviceComponentBuilder); services read their dependencies
 * from parentComponent's providers.
 */
public final class AppComponent
        implements ServiceComponent, ServiceComponentBuilder, OneClockModule, TwoClockModule, ThreeClockModule, FourClockModule, FiveClockModule, SixClockModule, SevenClockModule, EightClockModule, NineClockModule, TenClockModule, DigitalClockModule, MinimalClockModule, WallpaperApplicationComponent, NotificationHelperEntryPoint, GeneratedComponent {
    public final AppComponent2 parentComponent;
    public Service service;

    public AppComponent(AppComponent2 parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final ServiceComponentBuilder service(Service service) {
        this.service = service;
        return this;
    }

    @Override
    public final ServiceComponent build() {
        return this;
    }
}
