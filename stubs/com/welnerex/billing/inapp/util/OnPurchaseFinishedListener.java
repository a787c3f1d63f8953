/*
 * STAND-IN for the in-app billing service client (not available here): see inapp/util/BillingHelper.
 */
package com.welnerex.billing.inapp.util;

import com.welnerex.billing.iab.util.BillingResult;
import com.welnerex.billing.iab.util.Purchase;

public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
