package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** The cached providers of AppComponent2's app-wide bindings. */
public final class CachedProviders {
    /** The cached provider of AppComponent2's app-wide binding at index i. */
    public static Provider of(AppComponent2 component, int i) {
        return DoubleCheck.provider(new ServiceProvider(component, i, 0));
    }
}
