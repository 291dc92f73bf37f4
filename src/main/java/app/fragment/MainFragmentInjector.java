/*
 * Shows one clock page backed by PrefsClockViewModel. The constructor only wires a ViewModelLazy.
 * onCreate starts the model with initialize(), observeState listens to the model's result with the
 * fragment as lifecycle owner, and onDestroy releases the cached model.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.PrefsClockViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 12 of the main pager: the Ten clock, drawn by PrefsClockViewModel (ids 24 and 25, factory 12). */
public final class MainFragmentInjector extends HiltFragmentBaseCompat<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public MainFragmentInjector() {
        // ownerLazy uses LazyThreadSafetyMode.NONE, so it computes its value without locking and
        // is meant for use on one thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PrefsClockViewModel.class), new ViewModelOwnerLambda(ownerLazy, 24),
                new DefaultFactoryLambda(this, ownerLazy, 12), new ViewModelOwnerLambda(ownerLazy, 25));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    @Override
    public final void observeState() {
        ((PrefsClockViewModel) this.viewModelLazy.getValue()).result.observe(this, new LambdaObserver(new StateObserverLambda(17, this), 17));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // initialize() comes after super.onCreate and makes the first getValue(), so this is where
        // the model is created or fetched.
        super.onCreate(savedInstanceState);
        ((PrefsClockViewModel) this.viewModelLazy.getValue()).initialize();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((PrefsClockViewModel) this.viewModelLazy.getValue()).release();
    }
}
