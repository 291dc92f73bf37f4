/*
 * Shows one clock page backed by BrushViewModel. The constructor stores only a ViewModelLazy, and
 * the first getValue() in onCreate resolves the model and calls init(). observeState subscribes a
 * StateObserverLambda to its state with the fragment as owner, and onDestroy releases the same
 * cached model after the fragment's own teardown.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.BrushViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 8 of the main pager: the Minimal clock, drawn by BrushViewModel (ids 18 and 19, factory 9). */
public final class OrdersFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public OrdersFragment() {
        // The inner OwnerProducerLambda wraps this fragment and the outer one wraps that;
        // ownerLazy computes the result once, on first read.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BrushViewModel.class), new ViewModelOwnerLambda(ownerLazy, 18),
                new DefaultFactoryLambda(this, ownerLazy, 9), new ViewModelOwnerLambda(ownerLazy, 19));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    @Override
    public final void observeState() {
        ((BrushViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(14, this), 14));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Each init() here is matched by one release() in onDestroy, since the fragment runs each
        // of those callbacks once.
        super.onCreate(savedInstanceState);
        ((BrushViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((BrushViewModel) this.viewModelLazy.getValue()).release();
    }
}
