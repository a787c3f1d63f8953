/*
 * STAND-IN for the in-app billing service client (not available here): see inapp/util/BillingHelper.
 */
package com.welnerex.billing.iab.util;

public class ProductDetails {
    private final String title;

    public ProductDetails(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
