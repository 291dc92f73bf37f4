/*
 * Shows one clock page whose content comes from FilterViewModel. The page inflates the shared
 * screen layout, subscribes to the model's state, and brackets the model's work between init() on
 * create and release() on destroy. Model lookup is deferred through a ViewModelLazy built in the
 * constructor.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.FilterViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 5 of the main pager: the Five clock, drawn by FilterViewModel (ids 12 and 13, factory 6). */
public final class FavoritesFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public FavoritesFragment() {
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        // By ViewModelLazy's parameter order, the first ViewModelOwnerLambda supplies the store
        // and the last supplies the creation extras, with DefaultFactoryLambda between them as the
        // factory.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FilterViewModel.class), new ViewModelOwnerLambda(ownerLazy, 12),
                new DefaultFactoryLambda(this, ownerLazy, 6), new ViewModelOwnerLambda(ownerLazy, 13));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    @Override
    public final void observeState() {
        ((FilterViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(11, this), 11));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The model is fetched and started only after the fragment's own onCreate has run.
        super.onCreate(savedInstanceState);
        ((FilterViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((FilterViewModel) this.viewModelLazy.getValue()).release();
    }
}
