/*
 * Shows one clock page backed by HistogramViewModel. The constructor builds the owner lazy and a
 * ViewModelLazy over it without evaluating either. onCreate performs the first lookup and starts
 * the model with init(), and observeState subscribes to the model's state with this fragment as
 * owner. onDestroy releases the cached model.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.HistogramViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 4 of the main pager: the Four clock, drawn by HistogramViewModel (ids 10 and 11, factory 5). */
public final class SearchFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public SearchFragment() {
        // With LazyThreadSafetyMode.NONE the value is computed on first read and kept, without
        // locking, so reads belong on one thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HistogramViewModel.class), new ViewModelOwnerLambda(ownerLazy, 10),
                new DefaultFactoryLambda(this, ownerLazy, 5), new ViewModelOwnerLambda(ownerLazy, 11));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    @Override
    public final void observeState() {
        ((HistogramViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(10, this), 10));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HistogramViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        // release() follows super.onDestroy and reuses the instance cached at onCreate rather than
        // looking it up anew.
        super.onDestroy();
        ((HistogramViewModel) this.viewModelLazy.getValue()).release();
    }
}
