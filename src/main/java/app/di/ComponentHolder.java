/*
 * Acts as the view-level component: it keeps the AppComponent2 it is given in one final field and,
 * being typed as each injector interface it implements, can be cast to them.
 */
package app.di;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ViewClockInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import timer.TimerViewInjector;

public final class ComponentHolder
        implements ViewComponent, ViewClockInjector, TimerViewInjector, GeneratedComponent {

    public final AppComponent2 component;

    public ComponentHolder(AppComponent2 appComponent) {
        this.component = appComponent;
    }
}
