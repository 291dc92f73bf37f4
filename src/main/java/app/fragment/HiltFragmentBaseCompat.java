package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import G3.b_2;
import H5.f_2;
import H5.j;
import app.base.BindingFragment;

/**
 * Same setup as HiltFragmentBase, but the attach casts need FragmentComponent and
 * MainFragmentInjector. A subclass that is not MainFragmentInjector fails on first attach.
 */
public abstract class HiltFragmentBaseCompat<B extends P0.a_2> extends BindingFragment<B> implements J5.b_2 {
    /**
     * Volatile so the unlocked first check in b() never sees a half-built manager.
     */
    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public j componentContext;

    public boolean hasComponentContext;

    public boolean injected = false;

    // Double-checked lazy creation of the component manager.
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Returns null only when neither a host context nor a component context exists. After
        // that, the wrapped context is returned.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Z4.l_2.p(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Created once and never replaced, so reattaching keeps the first host context.
        if (componentContext == null) {
            this .componentContext = new j(super.getContext(), this);
            this .hasComponentContext = android.support.v4.media.session.a_2.x(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Shared by both onAttach overloads so the component lookup happens once per instance.
        if (injected) {
            return;
        }
        injected = true;
        // The component and the fragment are only type-checked; nothing is injected.
        FragmentComponent fragmentComponentManager = (FragmentComponent) b();
        MainFragmentInjector fragmentInjector = (MainFragmentInjector) this;
        fragmentComponentManager.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater handed out is a clone bound to a new j, never super's own.
        return result.cloneInContext(new j(result, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        j componentContext = this .componentContext;
        // Skipped on first attach, when componentContext is null. On any later attach, the
        // activity must match the one stored first.
        b_2.b(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (injected) return;
        injected = true;
        FragmentComponent fragmentComponentManager = (FragmentComponent) b();
        MainFragmentInjector fragmentInjector = (MainFragmentInjector) this;
        fragmentComponentManager.getClass();
    }
}
