// Stand-in for the billing service's product details answer (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> list) { productDetailsList = list; }

    public List<ProductDetails> getProductDetailsList() { return productDetailsList; }
}
