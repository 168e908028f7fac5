// Stand-in for the billing service's purchases query (see BillingClient). The builder is the
// object it builds.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static QueryPurchasesParams newBuilder() { return new QueryPurchasesParams(); }
    public QueryPurchasesParams setProductType(String productType) { return this; }
    public QueryPurchasesParams build() { return this; }
}
