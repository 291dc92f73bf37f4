package app.clock.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.G_2;

import com.google.android.gms.internal.ads.g2_2;

import F6.Intrinsics;
import P3.BillingClientBuilder;
import d5.IapManager;
import d5.PurchasesUpdatedHandler;
import j1.BillingConnection;
import j1.ExtendedBillingConnection;
import o5.CommonRepository;
import l4.EnumValueSource;

/**
 * Opens a billing connection in d and closes it in c; the connection is stored on the purchase
 * listener.
 */
public final class BillingViewModel extends androidx.lifecycle.a_2 implements androidx.lifecycle.f_2 {
    public final IapManager purchaseListener;
    public final G_2 mutablePurchases;
    public final G_2 mutableProducts;
    public final CommonRepository repository;
    public final G_2 purchases;
    public final G_2 products;

    public BillingViewModel(Application application, IapManager iapManagerListener, CommonRepository commonRepository) {
        super();
        Intrinsics.checkNotNullParameter(iapManagerListener, "iapManagerListener");
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.purchaseListener = iapManagerListener;
        this.repository = commonRepository;
        this.mutablePurchases = new G_2();
        this.purchases = mutablePurchases;
        this.mutableProducts = new G_2();
        this.products = mutableProducts;
    }

    @Override
    public final void a(androidx.lifecycle.w_2 owner) { }

    @Override
    public final void c(androidx.lifecycle.w_2 owner) {
        // There is no connection before d has run, and the null check makes c do nothing then.
        BillingConnection billingClient = this.purchaseListener.billingClient;
        if(billingClient != null) {
            billingClient.disconnect();
        }
    }

    @Override
    public final void d(androidx.lifecycle.w_2 owner) {
        IapManager iapManagerListener = this.purchaseListener;
        iapManagerListener.getClass();
        Context context = iapManagerListener.context;
        BillingClientBuilder builder = new BillingClientBuilder(context);
        // The update handler receives both the manager and this view model.
        builder.listener = new PurchasesUpdatedHandler(iapManagerListener, this);
        builder.pendingPurchases = new EnumValueSource(20);
        // Both the listener and pending-purchase support are required before a connection is
        // built.
        if ((PurchasesUpdatedHandler) builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if ((EnumValueSource) builder.pendingPurchases == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        ((EnumValueSource) builder.pendingPurchases).getClass();
        BillingConnection billingClient;
        if ((PurchasesUpdatedHandler) builder.listener != null) {
            EnumValueSource pendingPurchases = (EnumValueSource) builder.pendingPurchases;
            PurchasesUpdatedHandler purchasesUpdatedListener = (PurchasesUpdatedHandler) builder.listener;
            // useExtendedConnection chooses the connection class; both kinds get the same pending
            // purchases and listener.
            if (builder.useExtendedConnection()) {
                billingClient = new ExtendedBillingConnection(pendingPurchases, context, purchasesUpdatedListener);
            } else {
                billingClient = new BillingConnection(pendingPurchases, context, purchasesUpdatedListener);
            }
        } else {
            EnumValueSource pendingPurchases = (EnumValueSource) builder.pendingPurchases;
            if (builder.useExtendedConnection()) {
                billingClient = new ExtendedBillingConnection(pendingPurchases, context);
            } else {
                billingClient = new BillingConnection(pendingPurchases, context);
            }
        }
        // The connection is stored before connect, so c can disconnect it even if setup has not
        // yet finished.
        iapManagerListener.billingClient = billingClient;
        // The connect callback receives both the manager and this view model.
        billingClient.connect(new g2_2(19, iapManagerListener, this));
    }

    @Override
    public final void i(androidx.lifecycle.w_2 owner) { }

    @Override
    public final void j(androidx.lifecycle.w_2 owner) { }

    @Override
    public final void k(androidx.lifecycle.w_2 owner) { }
}
