/*
 * Starts a Google Play purchase. run reads the product list loaded by the billing view model. When
 * both products and a billing client exist, it launches a single billing flow that holds every
 * loaded product.
 */
package r4;

import app.clock.viewmodel.BillingViewModel;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** 6: the premium dialog's purchase: the billing flow for the products on sale (remove ads). */
public final class g_2 implements Runnable {
    public final int type;
    public final MainActivity activity;

    public g_2(int type, MainActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BillingViewModel billing = (BillingViewModel) activity.viewModel.getValue();
        List<?> products = (List<?>) billing.products.getValue();
        // Returns without feedback when the products are not loaded yet, the list is empty, or
        // there is no billing client, so a tap at those moments does nothing.
        if (products == null || products.isEmpty() || billing.purchaseListener.billingClient == null) {
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        // Wraps each product in its own ProductDetailsParams, so for example two loaded products
        // make a two-entry list in the same flow.
        for (Object product : products) {
            params.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) product).build());
        }
        billing.purchaseListener.billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build());
    }
}
