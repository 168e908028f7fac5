// Stand-in for the billing service's client: no Play Store is here. One in-memory store, in the
// static fields below, stands for the shop and the user's purchases; only tests set it. Unless a
// test sets paid, every billing flow ends cancelled (unpaid).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    public static int setupResponseCode = BillingResponseCode.OK;  // What startConnection reports
    public static Set<String> products = new HashSet<>();           // Ids the store sells
    public static List<Purchase> purchases = new ArrayList<>();     // What the user holds
    public static boolean paid = false;                             // Whether a billing flow is paid

    private PurchasesUpdatedListener listener;

    public static BillingClient newBuilder(Context context) { return new BillingClient(); }
    public BillingClient setListener(PurchasesUpdatedListener purchasesUpdatedListener) { listener = purchasesUpdatedListener; return this; }
    public BillingClient enablePendingPurchases(PendingPurchasesParams params) { return this; }
    public BillingClient enableAutoServiceReconnection() { return this; }
    public BillingClient build() { return this; }

    /**
     * Reports setup at once, on the calling thread, from setupResponseCode; the real client
     * connects to the Play Store and calls back later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(setupResponseCode));
    }

    public void endConnection() {}

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList)
            if (products.contains(product.productId))
                found.add(new ProductDetails(product.productId));
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), new QueryProductDetailsResult(found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(purchases));
    }

    /**
     * No purchase screen opens: the outcome goes to the purchases listener before this returns,
     * while the real client shows the flow and reports afterwards.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        for (Purchase held : purchases) {
            if (held.getProducts().contains(productId)) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null);
                return new BillingResult(BillingResponseCode.OK);
            }
        }
        if (!paid) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            Purchase purchase = new Purchase(productId, Purchase.PurchaseState.PURCHASED, false);
            purchases.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), List.of(purchase));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases)
            if (purchase.getPurchaseToken().equals(params.purchaseToken))
                purchase.acknowledged = true;
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
}
