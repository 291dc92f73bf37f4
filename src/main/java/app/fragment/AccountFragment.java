/*
 * Shows one clock page whose view model is a ThumbnailViewModel. The constructor only wires a
 * ViewModelLazy. onCreate is the first place the model is fetched, and it starts the model with
 * init(). observeState feeds the model's state to a StateObserverLambda, and onDestroy releases
 * the same cached instance.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.ThumbnailViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 9 of the main pager: the Roman clock, drawn by ThumbnailViewModel (ids 20 and 21, factory 10). */
public final class AccountFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public AccountFragment() {
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        // ViewModelLazy takes the store producer, the factory producer and the creation-extras
        // producer in that order; all three read ownerLazy, so they resolve against one owner.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThumbnailViewModel.class), new ViewModelOwnerLambda(ownerLazy, 20),
                new DefaultFactoryLambda(this, ownerLazy, 10), new ViewModelOwnerLambda(ownerLazy, 21));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    @Override
    public final void observeState() {
        ((ThumbnailViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(15, this), 15));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate goes first; the getValue() below is the first fetch, and later calls
        // return the cached model.
        super.onCreate(savedInstanceState);
        ((ThumbnailViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((ThumbnailViewModel) this.viewModelLazy.getValue()).release();
    }
}
