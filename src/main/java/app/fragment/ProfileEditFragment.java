/*
 * Shows one clock page backed by OverlayViewModel. A ViewModelLazy built at construction defers
 * the lookup until onCreate, which fetches the model and runs init(). observeState routes the
 * model's state through a LambdaObserver to a StateObserverLambda bound to this fragment.
 * onDestroy calls release() on the instance cached since onCreate.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.OverlayViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 1 of the main pager: the Two clock, drawn by OverlayViewModel (ids 4 and 5, factory 2). */
public final class ProfileEditFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public ProfileEditFragment() {
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        // The same ownerLazy feeds the store producer, the DefaultFactoryLambda factory producer
        // and the extras producer, in ViewModelLazy's parameter order.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OverlayViewModel.class), new ViewModelOwnerLambda(ownerLazy, 4),
                new DefaultFactoryLambda(this, ownerLazy, 2), new ViewModelOwnerLambda(ownerLazy, 5));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    @Override
    public final void observeState() {
        ((OverlayViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(7, this), 7));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Once the model exists, every read of viewModelLazy, here, in observeState or in
        // onDestroy, returns that one cached instance.
        super.onCreate(savedInstanceState);
        ((OverlayViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((OverlayViewModel) this.viewModelLazy.getValue()).release();
    }
}
