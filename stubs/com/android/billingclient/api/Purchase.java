// Stand-in for the billing service's purchase record (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String productId;
    private final int purchaseState;
    boolean acknowledged;

    public Purchase(String productId, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() { return List.of(productId); }
    public int getPurchaseState() { return purchaseState; }
    public boolean isAcknowledged() { return acknowledged; }
    /**
     * The token is built from the product id here; Play issues real ones.
     */
    public String getPurchaseToken() { return "token-" + productId; }
}
