/*
 * STAND-IN for the in-app billing service client (not available here): see inapp/util/BillingHelper.
 */
package com.welnerex.billing.iab.util;

/** The same callback as the helper package's OnPurchaseFinishedListener, under this package's name. */
public interface OnPurchaseFinishedListener extends com.welnerex.billing.inapp.util.OnPurchaseFinishedListener {
}
