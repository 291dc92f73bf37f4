/*
 * Shows one clock page backed by CropViewModel. The view model is reached only through the
 * ViewModelLazy built in the constructor. onCreate fetches it and calls init(), and observeState
 * hands its state to a StateObserverLambda. onDestroy calls release() on that cached instance, so
 * start and release reach one object.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.CropViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 6 of the main pager: the Six clock, drawn by CropViewModel (ids 14 and 15, factory 7). */
public final class NotificationsFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public NotificationsFragment() {
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CropViewModel.class), new ViewModelOwnerLambda(ownerLazy, 14),
                new DefaultFactoryLambda(this, ownerLazy, 7), new ViewModelOwnerLambda(ownerLazy, 15));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    /**
     * Passing this as owner ties the subscription to the fragment, not its view; observeState only
     * subscribes and starts nothing on the model.
     */
    @Override
    public final void observeState() {
        ((CropViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(12, this), 12));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CropViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        // Teardown order: the fragment's own onDestroy runs first, then release() on the model
        // fetched in onCreate.
        super.onDestroy();
        ((CropViewModel) this.viewModelLazy.getValue()).release();
    }
}
