/*
 * Binds a screen layout to a ClockViewModel that is fetched lazily, started when the fragment is
 * created and released when it is destroyed. The constructor only wires producers into a
 * ViewModelLazy, and nothing is created until getValue() is first called, which onCreate does.
 * Through ViewModelOwnerLambda ids 0 and 1 the lazy draws the owner's ViewModelStore and default
 * CreationExtras, and through DefaultFactoryLambda id 0 it gets its factory.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.ClockViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class DashboardFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    /**
     * Holds the view model's lazy; getValue() builds the view model on first use and returns the
     * same instance after that.
     */
    public final ViewModelLazy viewModelLazy;

    public DashboardFragment() {
        // The view model owner is this fragment, resolved lazily.
        OwnerProducerLambda ownerProducer = new OwnerProducerLambda(2, this);
        // NONE skips locking, so the owner must be resolved on a single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ClockViewModel.class);
        ViewModelOwnerLambda storeProducer = new ViewModelOwnerLambda(ownerLazy, 0);
        ViewModelOwnerLambda extrasProducer = new ViewModelOwnerLambda(ownerLazy, 1);
        DefaultFactoryLambda factoryProducer = new DefaultFactoryLambda(this, ownerLazy, 0);
        this. viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentScreenBinding inflate = FragmentScreenBinding.inflate(inflater, container);
        return inflate;
    }

    @Override
    public final void observeState() {
        LiveData result = ((ClockViewModel) this. viewModelLazy.getValue()).result;
        StateObserverLambda observer = new StateObserverLambda(5, this);
        // The fragment is the lifecycle owner here, so updates arrive only while it is at least
        // started, and the observer is removed when it is destroyed.
        result.observe(this, new LambdaObserver(observer, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the fragment is in its created state before the first
        // getValue() creates or reuses the view model.
        super.onCreate(savedInstanceState);
        ((ClockViewModel) this. viewModelLazy.getValue()).initialize();
    }

    @Override
    public final void onDestroy() {
        // release runs on the same cached instance that initialize ran on, so each fragment
        // instance pairs one initialize with one release even if the store hands a later instance
        // the same view model.
        super.onDestroy();
        ((ClockViewModel) this. viewModelLazy.getValue()).release();
    }
}
