// Stand-in for Play Billing's product details (see BillingClient); the stand-in store has none.
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {
    }
}
