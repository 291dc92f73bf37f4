/*
 * Binds the screen layout to a BitmapClockViewModel that a ViewModelLazy creates on first access,
 * calling initialize() on it in onCreate and release() in onDestroy. The lazy gets the owner's
 * ViewModelStore and default CreationExtras from ViewModelOwnerLambda ids 2 and 3. It gets its
 * factory from DefaultFactoryLambda id 1, which falls back to this fragment's default factory when
 * the owner offers none.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.BitmapClockViewModel;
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

public final class ProfileFragment extends ProfileFragmentBase<FragmentScreenBinding> {
    /**
     * Creates the view model on the first getValue() and caches it for this fragment instance.
     */
    public final ViewModelLazy viewModelLazy;

    public ProfileFragment() {
        // The view model owner is this fragment, resolved lazily.
        OwnerProducerLambda ownerProducer = new OwnerProducerLambda(4, this);
        // Unsynchronized lazy: resolving the owner assumes a single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(5, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(BitmapClockViewModel.class);
        ViewModelOwnerLambda storeProducer = new ViewModelOwnerLambda(ownerLazy, 2);
        ViewModelOwnerLambda extrasProducer = new ViewModelOwnerLambda(ownerLazy, 3);
        DefaultFactoryLambda factoryProducer = new DefaultFactoryLambda(this, ownerLazy, 1);
        this. viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Fails fast on a null inflater before inflating.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentScreenBinding inflate = FragmentScreenBinding.inflate(inflater, container);
        return inflate;
    }

    @Override
    public final void observeState() {
        LiveData result = ((BitmapClockViewModel) this. viewModelLazy.getValue()).result;
        StateObserverLambda observer = new StateObserverLambda(6, this);
        // Bound to the fragment's lifecycle, the observer sees changes only while the fragment is
        // started or resumed, and it is dropped at destruction.
        result.observe(this, new LambdaObserver(observer, 6));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The first getValue() here creates or fetches the view model after super has set up the
        // created state.
        super.onCreate(savedInstanceState);
        ((BitmapClockViewModel) this. viewModelLazy.getValue()).initialize();
    }

    @Override
    public final void onDestroy() {
        // Runs after super.onDestroy, on the instance cached by the lazy.
        super.onDestroy();
        ((BitmapClockViewModel) this. viewModelLazy.getValue()).release();
    }
}
