/*
 * Gives Hilt's view-model factory a map from view-model class to provider. Each instance creates
 * sixteen kind-1 ServiceProviders, indexes 0 to 15. getHiltViewModelMap keys them by position
 * against ActivityComponentImpl.VIEW_MODELS. Calling get() on an entry runs the matching case of
 * ServiceProvider's view-model switch, which builds a new view model on every call.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class ClockViewModelFactories implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * viewModelFactoryN builds view model index N; for example, viewModelFactory14 yields a
     * BillingViewModel and viewModelFactory0 a CommonViewModel.
     */
    public ServiceProvider viewModelFactory0;
    public ServiceProvider viewModelFactory1;
    public ServiceProvider viewModelFactory2;
    public ServiceProvider viewModelFactory3;
    public ServiceProvider viewModelFactory4;
    public ServiceProvider viewModelFactory5;
    public ServiceProvider viewModelFactory6;
    public ServiceProvider viewModelFactory7;
    public ServiceProvider viewModelFactory8;
    public ServiceProvider viewModelFactory9;
    public ServiceProvider viewModelFactory10;
    public ServiceProvider viewModelFactory11;
    public ServiceProvider viewModelFactory12;
    public ServiceProvider viewModelFactory13;
    public ServiceProvider viewModelFactory14;
    public ServiceProvider viewModelFactory15;

    /** The view-model component of one view model: Hilt's factory takes the view model from here. */
    public ClockViewModelFactories(AppComponent2 component) {
        this.viewModelFactory0 = new ServiceProvider(component, 0, 1);
        this.viewModelFactory1 = new ServiceProvider(component, 1, 1);
        this.viewModelFactory2 = new ServiceProvider(component, 2, 1);
        this.viewModelFactory3 = new ServiceProvider(component, 3, 1);
        this.viewModelFactory4 = new ServiceProvider(component, 4, 1);
        this.viewModelFactory5 = new ServiceProvider(component, 5, 1);
        this.viewModelFactory6 = new ServiceProvider(component, 6, 1);
        this.viewModelFactory7 = new ServiceProvider(component, 7, 1);
        this.viewModelFactory8 = new ServiceProvider(component, 8, 1);
        this.viewModelFactory9 = new ServiceProvider(component, 9, 1);
        this.viewModelFactory10 = new ServiceProvider(component, 10, 1);
        this.viewModelFactory11 = new ServiceProvider(component, 11, 1);
        this.viewModelFactory12 = new ServiceProvider(component, 12, 1);
        this.viewModelFactory13 = new ServiceProvider(component, 13, 1);
        this.viewModelFactory14 = new ServiceProvider(component, 14, 1);
        this.viewModelFactory15 = new ServiceProvider(component, 15, 1);
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The array lists the factories in index order. Entry i of VIEW_MODELS therefore has to
        // name the class that case i builds; otherwise that key returns an object of another
        // class.
        ServiceProvider[] factories = {viewModelFactory0, viewModelFactory1, viewModelFactory2, viewModelFactory3,
                viewModelFactory4, viewModelFactory5, viewModelFactory6, viewModelFactory7, viewModelFactory8,
                viewModelFactory9, viewModelFactory10, viewModelFactory11, viewModelFactory12, viewModelFactory13,
                viewModelFactory14, viewModelFactory15};
        // A new HashMap is built on every call. If VIEW_MODELS repeats a class, the later put
        // replaces the earlier provider and the map ends up with fewer than sixteen entries.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        for (int i = 0; i < factories.length; i++) {
            // The raw Provider cast skips generic checking, so nothing here verifies that an entry
            // yields a ViewModel until its get() result is used.
            map.put(ActivityComponentImpl.VIEW_MODELS.get(i), (Provider) factories[i]);
        }
        return map;
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
