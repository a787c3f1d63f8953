/*
 * STAND-IN for the in-app billing service client (not available here): see inapp/util/BillingHelper.
 */
package com.welnerex.billing.iab.util;

public interface OnInventoryQueryListener {
    void onInventoryQueried(InventoryResult inventory);
}
