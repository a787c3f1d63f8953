/*
 * STAND-IN for the in-app billing service client (not available here): see inapp/util/BillingHelper.
 */
package com.welnerex.billing.iab.util;

/** An owned item; purchase state 0 is purchased. */
public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return 0;
    }
}
