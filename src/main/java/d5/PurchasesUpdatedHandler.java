/*
 * Handles purchase updates from the billing client. With an OK response and a non-null list, every
 * purchased item whose products overlap the manager's product ids sets the isPremium preference.
 * The whole list is then posted to the view model. Any other response, or a null list, returns
 * before both steps.
 */
package d5;

import app.clock.viewmodel.BillingViewModel;
import app.purchase.PurchaseManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Collections;
import java.util.List;

/**
 * Receives the user's purchases: a bought "remove ads" product makes the user premium (the flag
 * CommonRepository.isPremium reads), and the list is published on the view model.
 */
public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {
    public final PurchaseManager manager;
    public final BillingViewModel viewModel;

    public PurchasesUpdatedHandler(PurchaseManager manager, BillingViewModel viewModel) {
        this.manager = manager;
        this.viewModel = viewModel;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending purchases fail the state check and grant nothing. disjoint is false when at
            // least one product matches, e.g. products [x] against ids [x, y] grants premium.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && !Collections.disjoint(purchase.getProducts(), manager.productIds.ids)) {
                // apply() writes in the background, and this code only ever sets the flag to true.
                viewModel.repository.preferences.sharedPreferences.edit().putBoolean("isPremium", true).apply();
            }
        }
        viewModel.mutablePurchases.postValue(purchases);
    }
}
