// Stand-in for the billing service's pending purchases setting (see BillingClient). The builder is
// the object it builds.
package com.android.billingclient.api;

public class PendingPurchasesParams {
    public static PendingPurchasesParams newBuilder() { return new PendingPurchasesParams(); }
    public PendingPurchasesParams enableOneTimeProducts() { return this; }
    public PendingPurchasesParams build() { return this; }
}
