/*
 * Shows one clock page backed by StickerViewModel, whose use here runs from init() in onCreate to
 * release() in onDestroy. The ViewModelLazy built in the constructor resolves nothing until the
 * first getValue() and then keeps the instance, so observeState, onCreate and onDestroy all act on
 * one model.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.StickerViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 7 of the main pager: the Seven clock, drawn by StickerViewModel (ids 16 and 17, factory 8). */
public final class CheckoutFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public CheckoutFragment() {
        // LazyThreadSafetyMode.NONE skips locking, so ownerLazy must be read from a single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StickerViewModel.class), new ViewModelOwnerLambda(ownerLazy, 16),
                new DefaultFactoryLambda(this, ownerLazy, 8), new ViewModelOwnerLambda(ownerLazy, 17));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    /**
     * The fragment itself, not its view, is the lifecycle owner passed to observe, so the
     * subscription follows the fragment's lifecycle.
     */
    @Override
    public final void observeState() {
        ((StickerViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(13, this), 13));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((StickerViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        // release() runs after super.onDestroy, on the instance cached since onCreate.
        super.onDestroy();
        ((StickerViewModel) this.viewModelLazy.getValue()).release();
    }
}
