package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.clock.viewmodel.ClockViewModel;
import app.databinding.FragmentScreenBinding;
import app.lifecycle.OwnerProducerLambda;
import app.ui.StateObserverLambda;
import app.util.LambdaObserver;

/**
 * Screen bound to ClockViewModel. Its ids are 0 and 1 for store and extras, and 0 for the factory,
 * and they must match the switches in ViewModelOwnerLambda and DefaultFactoryLambda.
 */
public final class DashboardFragment extends DashboardFragmentBase<FragmentScreenBinding> {
    public final J4.E_2 viewModelLazy$delegate;

    public DashboardFragment() {
        // The view model owner is this fragment, resolved lazily.
        OwnerProducerLambda ownerProducer = new OwnerProducerLambda(2, this);
        s6.c_2 ownerLazy = k1.a_2.v(new OwnerProducerLambda(3, ownerProducer));
        F6.e_2 viewModelClass = F6.p_2.a(ClockViewModel.class);
        // An odd id here would yield CreationExtras where a ViewModelStore is expected.
        ViewModelOwnerLambda storeProducer = new ViewModelOwnerLambda(ownerLazy, 0);
        ViewModelOwnerLambda extrasProducer = new ViewModelOwnerLambda(ownerLazy, 1);
        DefaultFactoryLambda factoryProducer = new DefaultFactoryLambda(this, ownerLazy, 0);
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
        androidx.lifecycle.F_2 result = ((ClockViewModel) this. viewModelLazy$delegate.getValue()).result;
        StateObserverLambda observer = new StateObserverLambda(5, this);
        result.d(this, new LambdaObserver(observer, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, then the view model is fetched and initialized.
        super.onCreate(savedInstanceState);
        ((ClockViewModel) this. viewModelLazy$delegate.getValue()).initialize();
    }

    @Override
    public final void onDestroy() {
        // Paired with initialize in onCreate, so each fragment instance calls both exactly once.
        super.onDestroy();
        ((ClockViewModel) this. viewModelLazy$delegate.getValue()).release();
    }
}
