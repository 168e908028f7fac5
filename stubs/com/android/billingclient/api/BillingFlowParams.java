// Stand-in for the billing service's purchase flow request (see BillingClient). Each builder is the
// object it builds.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    List<ProductDetailsParams> productDetailsParamsList;

    public static BillingFlowParams newBuilder() { return new BillingFlowParams(); }
    public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) { productDetailsParamsList = list; return this; }
    public BillingFlowParams build() { return this; }

    public static class ProductDetailsParams {
        ProductDetails productDetails;

        public static ProductDetailsParams newBuilder() { return new ProductDetailsParams(); }
        public ProductDetailsParams setProductDetails(ProductDetails details) { productDetails = details; return this; }
        public ProductDetailsParams build() { return this; }
    }
}
