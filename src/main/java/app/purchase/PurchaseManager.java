package app.purchase;

import android.content.Context;

import app.products.ProductIds;

import com.android.billingclient.api.BillingClient;

/** Holds the Play Billing connection that BillingViewModel opens and closes. */
public final class PurchaseManager {
    public final Context context;
    public final ProductIds productIds;
    public BillingClient billingClient;

    public PurchaseManager(Context context, ProductIds productIds) {
        this.context = context;
        this.productIds = productIds;
    }
}
