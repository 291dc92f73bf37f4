/*
 * Billing setup listener that switches on type; only type 19 has a body, and any other type throws
 * AssertionError when setup finishes. For 19, first is the PurchaseManager and second the
 * BillingViewModel; on an OK result it starts two asynchronous queries on the manager's client:
 * owned in-app purchases go to PurchasesUpdatedHandler and product details are posted to the view
 * model.
 */
package com.google.android.gms.internal.ads;

import app.clock.viewmodel.BillingViewModel;
import app.purchase.PurchaseManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import d5.PurchasesUpdatedHandler;

import java.util.ArrayList;

/**
 * Merged lambdas; type picks the body. 19: BillingViewModel's connection listener, which reads the
 * purchases the user owns and the products on sale once billing is set up.
 */
public final class g2_2 implements BillingClientStateListener {
    public final int type;
    public final Object first;
    public final Object second;

    public g2_2(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        switch (type) {
            case 19: {
                PurchaseManager manager = (PurchaseManager) first;
                BillingViewModel viewModel = (BillingViewModel) second;
                // Any other response code returns here: nothing is queried or posted.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                BillingClient billingClient = manager.billingClient;
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        new PurchasesUpdatedHandler(manager, viewModel)::onPurchasesUpdated);
                ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
                // Builds one INAPP Product per id, in list order.
                for (String id : manager.productIds.ids) {
                    products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                            .setProductType(BillingClient.ProductType.INAPP).build());
                }
                // postValue hands the list to observers on the main thread from whatever thread
                // runs this callback; the result code is not inspected.
                billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                        (result, productDetails) -> viewModel.mutableProducts.postValue(productDetails));
                return;
            }
            default:
                throw new AssertionError(type);
        }
    }

    /**
     * A disconnect is ignored and no reconnect is tried here.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
