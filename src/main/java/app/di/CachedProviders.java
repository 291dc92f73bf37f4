package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** The cached providers of AppComponent2's app-wide bindings. */
public final class CachedProviders {
    /** The cached provider of AppComponent2's app-wide binding at index. */
    public static Provider of(AppComponent2 component, int index) {
        return DoubleCheck.provider(new ServiceProvider(component, index, 0));
    }
}
