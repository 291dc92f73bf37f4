/*
 * Hooks a view-binding fragment into Hilt. It lazily builds one FragmentComponentManager, wraps
 * the fragment's context and layout inflater so Hilt can reach the fragment component, and routes
 * default view model creation through Hilt's fragment factory. The context wrapper is made once,
 * on the first attach, and then reused. The injected flag makes the component lookup in either
 * onAttach overload run once per instance.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.base.BindingFragment;

public abstract class HiltFragmentBase<B extends ViewBinding> extends BindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check in generatedComponent() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object used only for creating componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set on the first attach and never cleared, so re-attaching the same instance skips the
     * component lookup.
     */
    public boolean injected = false;
    public ContextWrapper componentContext;
    /**
     * Copied from the Hilt flag when the wrapper is made; while it is true, getContext() keeps
     * returning the wrapper even after super's context becomes null.
     */
    public boolean hasComponentContext;

    // Double-checked lazy creation of the component manager.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach; after detach, whether null comes back depends on
        // hasComponentContext.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes the view models it knows and hands the rest to super's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Must first run while super.getContext() is non-null, since the wrapper is built over it;
     * later calls change nothing.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // With an activity host, super.onAttach(context) itself calls onAttach(Activity), so the
        // work below usually runs there first and is found already done here.
        super.onAttach(context);
        this.ensureComponentContext();
        if (!injected) {
            injected = true;
            // The component and the fragment are only type-checked; nothing is injected.
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            HelpFragment fragment = (HelpFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A clone bound to a new context wrapper over super's inflater is returned, not super's inflater itself.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails with the given message if a wrapper already exists for a different activity; on
        // the first attach componentContext is null and the check passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            HelpFragment fragment = (HelpFragment) this;
            entryPoint.getClass();
        }
    }
}
