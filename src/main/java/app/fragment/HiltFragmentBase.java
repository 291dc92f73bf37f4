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
 * Base for a fragment whose context, layout inflater and default view model factory all go through
 * the component. Both onAttach overloads cast this to HelpFragment, so any other subclass fails on
 * first attach.
 */
public abstract class HiltFragmentBase<B extends P0.a_2> extends BindingFragment<B> implements J5.b_2 {
    /**
     * Volatile so the unlocked first check in b() never sees a half-built manager.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public j componentContext;
    public boolean hasComponentContext;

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
        // With no host context and no component context yet, this answers null like a detached
        // fragment. Once hasComponentContext is true, the wrapped context is returned even while
        // super has none.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Z4.l_2.p(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Built only once, so later calls keep the first host context.
        if (componentContext == null) {
            componentContext = new j(super.getContext(), this);
            hasComponentContext = android.support.v4.media.session.a_2.x(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        // The injected flag guards both onAttach overloads, so the lookup runs once per instance
        // whichever overload fires first.
        if (!injected) {
            injected = true;
            // The component and the fragment are only type-checked; nothing is injected.
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) b();
            HelpFragment fragment = (HelpFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A clone bound to a new j over super's inflater is returned, not super's inflater itself.
        return inflater.cloneInContext(new j(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j componentContext = this.componentContext;
        // The first attach skips the comparison because componentContext is still null. A later
        // attach must reach the same activity.
        b_2.b(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) b();
            HelpFragment fragment = (HelpFragment) this;
            entryPoint.getClass();
        }
    }
}
