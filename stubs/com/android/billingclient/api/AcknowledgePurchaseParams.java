// Stand-in for the billing service's acknowledgement request (see BillingClient). The builder is
// the object it builds.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String purchaseToken;

    public static AcknowledgePurchaseParams newBuilder() { return new AcknowledgePurchaseParams(); }
    public AcknowledgePurchaseParams setPurchaseToken(String token) { purchaseToken = token; return this; }
    public AcknowledgePurchaseParams build() { return this; }
}
