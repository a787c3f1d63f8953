package com.welnerex.WordGames.FullBoard.trialsuite;

import com.welnerex.billing.iab.util.InventoryResult;
import com.welnerex.billing.iab.util.OnInventoryQueryListener;
import com.welnerex.billing.iab.util.ProductDetails;
import com.welnerex.billing.iab.util.Purchase;

/**
 * Listener that's called when we finish querying the items and subscriptions we own
 */
class PurchaseQueryListener implements OnInventoryQueryListener {
    /** Pointer to the activity that this listener is attached to */
    final FullBoardTrialSuiteActivity activity;

    PurchaseQueryListener(final FullBoardTrialSuiteActivity activity) {
        this.activity = activity;
    }

    /** Handles results from a purchase query and updates UI accordingly */
    @Override
    public void onInventoryQueried(final InventoryResult inventory) {
        // Assertions are normally disabled on Android, so a null inventory would fail at the next
        // call instead.
        assert inventory != null;

        // Is it a failure?
        int queryResult = inventory.getPurchasesResponse();
        // A product title replaces the app name whenever the details query succeeds, even if the
        // purchases query failed. A null or empty title keeps the previous name.
        if (inventory.getDetailsResponse() == 0) {
            ProductDetails prodDetails = inventory.getProductDetails(
                    "extend_trial_features_indefinitely");
            if (prodDetails != null) {
                String storedAppName = prodDetails.getTitle();
                if ((storedAppName != null) && (storedAppName.length() > 0)) {
                    this.activity.appName = storedAppName;
                }
            }
        }
        if (queryResult == 0) {
            // Does the user own the upgrade?
            Purchase purchase =
                    inventory
                            .getPurchase("extend_trial_features_indefinitely");
            // Only the upgrade with a purchase state of 0 marks the app paid. Nothing here ever
            // clears isPaid.
            if ((purchase != null) && (purchase.getPurchaseState() == 0)) {
                this.activity.isPaid = true;
                FullBoardTrialSuiteActivity.savePaidState(this.activity, true);
            }
        }

        // Close the nag dialogs once the app is paid for
        if (this.activity.isPaid) {
            // isPaid may already be true from earlier, in which case open nag dialogs close even
            // if this query failed.
            if (this.activity.iabAvailableDialog != null) {
                this.activity.iabAvailableDialog.cancel();
                this.activity.iabAvailableDialog = null;
            }
            if (this.activity.unpaidDialog != null) {
                this.activity.unpaidDialog.cancel();
                this.activity.unpaidDialog = null;
            }
        } else {
            // When the app is still unpaid, the action bar is measured again.
            this.activity.measureActionBar();
        }
    }
}
