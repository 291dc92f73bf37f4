package app.clock.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.internal.ads.g2_2;

import app.purchase.PurchaseManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

import kotlin.jvm.internal.Intrinsics;
import d5.PurchasesUpdatedHandler;
import repository.CommonRepository;

/**
 * Opens a billing connection in onCreate and closes it in onDestroy; the connection is stored on
 * the purchase listener.
 */
public final class BillingViewModel extends ViewModel implements DefaultLifecycleObserver {
    public final PurchaseManager purchaseListener;
    public final MutableLiveData mutablePurchases;
    public final MutableLiveData mutableProducts;
    public final CommonRepository repository;
    public final MutableLiveData purchases;
    public final MutableLiveData products;

    public BillingViewModel(Application application, PurchaseManager iapManagerListener, CommonRepository commonRepository) {
        super();
        Intrinsics.checkNotNullParameter(iapManagerListener, "iapManagerListener");
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.purchaseListener = iapManagerListener;
        this.repository = commonRepository;
        this.mutablePurchases = new MutableLiveData();
        this.purchases = mutablePurchases;
        this.mutableProducts = new MutableLiveData();
        this.products = mutableProducts;
    }

    @Override
    public final void onStart(LifecycleOwner owner) { }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // There is no connection before onCreate has run, and the null check makes onDestroy do
        // nothing then.
        BillingClient billingClient = this.purchaseListener.billingClient;
        if(billingClient != null) {
            billingClient.endConnection();
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        PurchaseManager iapManagerListener = this.purchaseListener;
        iapManagerListener.getClass();
        Context context = iapManagerListener.context;
        // The update handler receives both the manager and this view model. Both the listener and
        // pending-purchase support are required before a connection is built.
        BillingClient billingClient = BillingClient.newBuilder(context)
                .setListener(new PurchasesUpdatedHandler(iapManagerListener, this))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // The connection is stored before connect, so onDestroy can disconnect it even if setup has not
        // yet finished.
        iapManagerListener.billingClient = billingClient;
        // The connect callback receives both the manager and this view model.
        billingClient.startConnection(new g2_2(19, iapManagerListener, this));
    }

    @Override
    public final void onResume(LifecycleOwner owner) { }

    @Override
    public final void onPause(LifecycleOwner owner) { }

    @Override
    public final void onStop(LifecycleOwner owner) { }
}
