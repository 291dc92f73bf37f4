/*
 * Serves as the per-service dependency component and also as its own builder: service(Service)
 * records the service and returns this object, and build() returns that same object, so one
 * instance goes through the builder chain and comes out as the component. It holds only the parent
 * reference and the service. It declares no methods beyond the builder pair, so none of the
 * entry-point interfaces it implements has anything left for it to define.
 */
package app.di;

import android.app.Service;

import app.wallpaper.AnalogClockEightServiceEntryPoint;
import app.wallpaper.AnalogClockFiveServiceEntryPoint;
import app.wallpaper.AnalogClockFourServiceEntryPoint;
import app.wallpaper.AnalogClockNineServiceEntryPoint;
import app.wallpaper.AnalogClockOneServiceEntryPoint;
import app.wallpaper.AnalogClockSevenServiceEntryPoint;
import app.wallpaper.AnalogClockSixServiceEntryPoint;
import app.wallpaper.AnalogClockTenServiceEntryPoint;
import app.wallpaper.AnalogClockThreeServiceEntryPoint;
import app.wallpaper.AnalogClockTwoServiceEntryPoint;
import app.wallpaper.DigitalClockServiceEntryPoint;
import app.wallpaper.MinimalClockServiceEntryPoint;
import app.wallpaper.RomanClockServiceEntryPoint;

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
        implements ServiceComponent, ServiceComponentBuilder, AnalogClockOneServiceEntryPoint, AnalogClockTwoServiceEntryPoint, AnalogClockThreeServiceEntryPoint, AnalogClockFourServiceEntryPoint, AnalogClockFiveServiceEntryPoint, AnalogClockSixServiceEntryPoint, AnalogClockSevenServiceEntryPoint, AnalogClockEightServiceEntryPoint, AnalogClockNineServiceEntryPoint, AnalogClockTenServiceEntryPoint, DigitalClockServiceEntryPoint, MinimalClockServiceEntryPoint, RomanClockServiceEntryPoint, NotificationHelperEntryPoint, GeneratedComponent {
    public final AppComponent2 parentComponent;
    /**
     * Null until service() is called; build() does not set or check it, so service() must come
     * first for it to be filled.
     */
    public Service service;

    public AppComponent(AppComponent2 parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final ServiceComponentBuilder service(Service service) {
        // A second call replaces the stored service on the object that build() already returned.
        this.service = service;
        return this;
    }

    @Override
    public final ServiceComponent build() {
        return this;
    }
}
