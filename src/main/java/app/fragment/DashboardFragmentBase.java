/*
 * Gives the clock pages a Hilt component and a view-model factory: generatedComponent makes one
 * FragmentComponentManager per fragment on first call and returns its component.
 */
package app.fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BindingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt base of the clock pages: their component and view models come from the activity's. */
public abstract class DashboardFragmentBase<B extends ViewBinding> extends BindingFragment<B> implements GeneratedComponentManager<Object> {
    public FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Created lazily, so the manager exists only once a component is first requested; later
        // calls reuse it.
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps super's default factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
