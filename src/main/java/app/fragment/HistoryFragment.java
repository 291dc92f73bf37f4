/*
 * Shows one clock page backed by ColorPickerViewModel. Construction only prepares a ViewModelLazy
 * over a shared owner lazy. The model is first obtained in onCreate and started with init(), and
 * its state is observed with the fragment as lifecycle owner. The same instance gets release() in
 * onDestroy.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.ColorPickerViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 3 of the main pager: the Three clock, drawn by ColorPickerViewModel (ids 8 and 9, factory 4). */
public final class HistoryFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public HistoryFragment() {
        // ownerLazy is built once and handed to all three producers below, so the owner chain is
        // computed a single time however many of them ask.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ColorPickerViewModel.class), new ViewModelOwnerLambda(ownerLazy, 8),
                new DefaultFactoryLambda(this, ownerLazy, 4), new ViewModelOwnerLambda(ownerLazy, 9));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    /**
     * observe is given this fragment, so delivery tracks the fragment's lifecycle rather than its
     * view's.
     */
    @Override
    public final void observeState() {
        ((ColorPickerViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(9, this), 9));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ColorPickerViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((ColorPickerViewModel) this.viewModelLazy.getValue()).release();
    }
}
