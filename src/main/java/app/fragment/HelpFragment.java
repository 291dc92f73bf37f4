/*
 * Shows one clock page driven by PreviewViewModel. A ViewModelLazy set up in the constructor
 * defers the lookup. onCreate fetches the model and starts it with init(), and observeState wires
 * its state to a StateObserverLambda through a LambdaObserver. onDestroy calls release() on the
 * cached model, and the layout is the shared FragmentScreenBinding.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.PreviewViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 11 of the main pager: the Nine clock, drawn by PreviewViewModel (ids 22 and 23, factory 11). */
public final class HelpFragment extends HiltFragmentBase<FragmentScreenBinding> {
    /**
     * Holds the lazy rather than the model; getValue() creates or looks up the model on first use
     * and returns that cached instance afterwards.
     */
    public final ViewModelLazy viewModelLazy;

    public HelpFragment() {
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PreviewViewModel.class), new ViewModelOwnerLambda(ownerLazy, 22),
                new DefaultFactoryLambda(this, ownerLazy, 11), new ViewModelOwnerLambda(ownerLazy, 23));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    @Override
    public final void observeState() {
        ((PreviewViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(16, this), 16));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PreviewViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        // Here getValue() returns the model cached in onCreate rather than looking it up again.
        super.onDestroy();
        ((PreviewViewModel) this.viewModelLazy.getValue()).release();
    }
}
