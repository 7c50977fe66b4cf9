// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry serves.
// Billing answers unpaid: no purchase is ever owned.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** The stand-in store lists no products. */
public final class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList = new ArrayList<>();

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
