package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.clock.viewmodel.BitmapClockViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

/**
 * Screen bound to BitmapClockViewModel. Its ids are 2 and 3 for store and extras, and 1 for the
 * factory, and they must match the switches in ViewModelOwnerLambda and DefaultFactoryLambda.
 */
public final class ProfileFragment extends ProfileFragmentBase<FragmentScreenBinding> {
    public final J4.E_2 viewModelLazy$delegate;

    public ProfileFragment() {
        // The view model owner is this fragment, resolved lazily.
        OwnerProducerLambda ownerProducer = new OwnerProducerLambda(4, this);
        s6.c_2 ownerLazy = k1.a_2.v(new OwnerProducerLambda(5, ownerProducer));
        F6.e_2 viewModelClass = F6.p_2.a(BitmapClockViewModel.class);
        // Store must use an even id and extras an odd one. Swapping 2 and 3 hands CreationExtras
        // to the store slot.
        ViewModelOwnerLambda storeProducer = new ViewModelOwnerLambda(ownerLazy, 2);
        ViewModelOwnerLambda extrasProducer = new ViewModelOwnerLambda(ownerLazy, 3);
        DefaultFactoryLambda factoryProducer = new DefaultFactoryLambda(this, ownerLazy, 1);
        this. viewModelLazy$delegate = new J4.E_2(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final P0.a_2 createViewBinding(LayoutInflater inflater, ViewGroup container) {
        F6.i_2.e(inflater, "inflater");
        FragmentScreenBinding inflate = FragmentScreenBinding.inflate(inflater, container);
        return inflate;
    }

    @Override
    public final void observeState() {
        androidx.lifecycle.F_2 result = ((BitmapClockViewModel) this. viewModelLazy$delegate.getValue()).result;
        StateObserverLambda observer = new StateObserverLambda(6, this);
        result.d(this, new LambdaObserver(observer, 6));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, then the view model is fetched and initialized.
        super.onCreate(savedInstanceState);
        ((BitmapClockViewModel) this. viewModelLazy$delegate.getValue()).initialize();
    }

    @Override
    public final void onDestroy() {
        // Paired with initialize in onCreate, so each fragment instance calls both exactly once.
        super.onDestroy();
        ((BitmapClockViewModel) this. viewModelLazy$delegate.getValue()).release();
    }
}
