/*
 * STAND-IN for the in-app billing service client (not available here): see inapp/util/BillingHelper.
 */
package com.welnerex.billing.iab.util;

import java.util.Map;

/** Answer of an inventory query: the owned items and the product details of the queried SKUs. */
public class InventoryResult {
    private final int response;
    private final Map<String, Purchase> purchases;
    private final Map<String, ProductDetails> details;

    public InventoryResult(int response, Map<String, Purchase> purchases, Map<String, ProductDetails> details) {
        this.response = response;
        this.purchases = purchases;
        this.details = details;
    }

    public int getPurchasesResponse() {
        return response;
    }

    public int getDetailsResponse() {
        return response;
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public ProductDetails getProductDetails(String sku) {
        return details.get(sku);
    }
}
