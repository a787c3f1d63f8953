/*
 * STAND-IN for the in-app billing service client, which cannot be had here. It only answers, on
 * the main thread as the real client does: set-up succeeds, no item is owned, and a purchase flow
 * ends unpaid (response 1, cancelled). Nothing is paid unless a test's own call says so
 * (markBought), and a test may make billing unavailable (setAvailable(false)).
 */
package com.welnerex.billing.inapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.welnerex.billing.iab.util.BillingResult;
import com.welnerex.billing.iab.util.InventoryResult;
import com.welnerex.billing.iab.util.OnBillingResultListener;
import com.welnerex.billing.iab.util.OnInventoryQueryListener;
import com.welnerex.billing.iab.util.ProductDetails;
import com.welnerex.billing.iab.util.Purchase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingHelper {
    private static final Set<String> boughtSkus = new HashSet<String>();
    private static boolean available = true;

    /** For tests only: the user buys (and from then on owns) this SKU. */
    public static void markBought(String sku) {
        boughtSkus.add(sku);
    }

    /** For tests only: whether the billing service can be set up. */
    public static void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    /** For tests only: back to nothing bought, billing available. */
    public static void reset() {
        boughtSkus.clear();
        available = true;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int setupResult = -1;
    private boolean disposed = false;

    public BillingHelper(Context context, String publicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnBillingResultListener listener) {
        handler.post(new Runnable() {
            public void run() {
                if (disposed) return;
                setupResult = available ? 0 : 3;
                listener.onBillingResult(new BillingResult(setupResult));
            }
        });
    }

    public int getSetupResult() {
        return setupResult;
    }

    public void queryInventoryAsync(boolean details, final List skus, final OnInventoryQueryListener listener) {
        handler.post(new Runnable() {
            public void run() {
                if (disposed) return;
                HashMap<String, Purchase> owned = new HashMap<String, Purchase>();
                for (Object sku : skus) {
                    if (boughtSkus.contains(sku)) owned.put((String) sku, new Purchase((String) sku));
                }
                listener.onInventoryQueried(new InventoryResult(0, owned, new HashMap<String, ProductDetails>()));
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
            final OnPurchaseFinishedListener listener) {
        if (setupResult != 0) throw new IllegalStateException("billing not set up");
        handler.post(new Runnable() {
            public void run() {
                if (disposed) return;
                if (boughtSkus.contains(sku)) listener.onPurchaseFinished(new BillingResult(0), new Purchase(sku));
                else listener.onPurchaseFinished(new BillingResult(1), null);
            }
        });
    }

    /** No purchase flow here returns through onActivityResult, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, Intent data, OnPurchaseFinishedListener listener) {
        return false;
    }

    public void endAsyncOperation() {
    }

    public void dispose() {
        disposed = true;
    }
}
