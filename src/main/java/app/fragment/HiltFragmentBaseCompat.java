/*
 * Connects a view-binding fragment to Hilt with the same steps as HiltFragmentBase, but treats the
 * component as FragmentComponent and the fragment as MainFragmentInjector. generatedComponent()
 * builds a single FragmentComponentManager under a lock, and ensureComponentContext() wraps
 * super's context once. getContext() and onGetLayoutInflater() hand out wrapped contexts, and
 * getDefaultViewModelProviderFactory() puts Hilt's factory in front of super's. Either onAttach
 * overload does the component lookup, guarded by injected so it happens once.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.base.BindingFragment;

public abstract class HiltFragmentBaseCompat<B extends ViewBinding> extends BindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check in generatedComponent() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards only the creation of componentManager in generatedComponent().
     */
    public final Object componentLock = new Object();

    /**
     * Created once from super's context at the first attach and kept for the fragment's life.
     */
    public ContextWrapper componentContext;

    /**
     * True when Hilt's get-context fix flag is disabled for that context; getContext() then still
     * returns the wrapper after super's context is gone.
     */
    public boolean hasComponentContext;

    /**
     * Flips to true on the first attach, by whichever overload runs first, and stays true.
     */
    public boolean injected = false;

    // Double-checked lazy creation of the component manager.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two managers.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before any attach, both super's context and the flag are empty, so null is returned
        // without building a wrapper.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Super's factory is passed in as the delegate for view models that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext(), so the first call has to happen while the fragment is
            // attached.
            this .componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this .hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // When the fragment is hosted by an activity, this super call already runs
        // onAttach(Activity), which normally does the setup and sets injected, so the return below
        // is taken.
        super.onAttach(context);
        ensureComponentContext();
        if (injected) {
            return;
        }
        injected = true;
        // The component and the fragment are only type-checked; nothing is injected.
        FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
        MainFragmentInjector fragmentInjector = (MainFragmentInjector) this;
        fragmentComponent.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater handed out is a clone bound to a new context wrapper, never super's own.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // On a repeat attach, the existing wrapper must lead to this same activity, or checkState
        // throws with the message above.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (injected) return;
        injected = true;
        FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
        MainFragmentInjector fragmentInjector = (MainFragmentInjector) this;
        fragmentComponent.getClass();
    }
}
