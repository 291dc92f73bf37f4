/*
 * A pager page that shows the pictures of a GalleryViewModel: the view model is resolved lazily on
 * first use, init runs in onCreate and release in onDestroy, and observeState feeds each state
 * value through LambdaObserver into StateObserverLambda, which draws it into the inflated
 * FragmentScreenBinding.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.clock.viewmodel.GalleryViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** Page 2 of the main pager: the Digital clock, drawn by GalleryViewModel (ids 6 and 7, factory 3). */
public final class SettingsFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final ViewModelLazy viewModelLazy;

    public SettingsFragment() {
        // Tracing OwnerProducerLambda: type 3 is odd, so it invokes its inner producer; type 2 is
        // even, so that one returns this fragment. NONE skips locking, so the owner should be
        // resolved on the main thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducerLambda(3, new OwnerProducerLambda(2, this)));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GalleryViewModel.class), new ViewModelOwnerLambda(ownerLazy, 6),
                new DefaultFactoryLambda(this, ownerLazy, 3), new ViewModelOwnerLambda(ownerLazy, 7));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentScreenBinding.inflate(inflater, container);
    }

    @Override
    public final void observeState() {
        ((GalleryViewModel) this.viewModelLazy.getValue()).state.observe(this, new LambdaObserver(new StateObserverLambda(8, this), 8));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // getValue here creates the view model on first use, after super.onCreate has run.
        super.onCreate(savedInstanceState);
        ((GalleryViewModel) this.viewModelLazy.getValue()).init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((GalleryViewModel) this.viewModelLazy.getValue()).release();
    }
}
