package com.welnerex.WordGames.FullBoard.trialsuite;

import com.welnerex.billing.iab.util.InventoryResult;
import com.welnerex.billing.iab.util.OnInventoryQueryListener;
import com.welnerex.billing.iab.util.ProductDetails;
import com.welnerex.billing.iab.util.Purchase;

/**
 * Listener that's called when a repeated query of the owned items finishes.
 */
class PurchaseQueryRetryListener implements OnInventoryQueryListener {
    /** Pointer to the activity that this listener is attached to */
    final FullBoardTrialSuiteActivity activity;

    PurchaseQueryRetryListener(final FullBoardTrialSuiteActivity activity) {
        this.activity = activity;
    }

    /**
     * Updates global and visible UI to reflect whether the user actually owns the app yet.
     */
    @Override
    public void onInventoryQueried(final InventoryResult inventory) {
        assert inventory != null;

        // Is it a failure?
        int queryResult = inventory.getPurchasesResponse();
        // The app name updates from the product title independently of the purchases result. An
        // empty title leaves the name unchanged.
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
            Purchase purchase =
                    inventory
                            .getPurchase("extend_trial_features_indefinitely");
            // Only an owned upgrade with purchase state 0 sets isPaid here; it is never reset to
            // false.
            if ((purchase != null) && (purchase.getPurchaseState() == 0)) {
                this.activity.isPaid = true;
                FullBoardTrialSuiteActivity.savePaidState(this.activity, true);
            }
        }

        // Close the nag dialogs once the app is paid for
        if (this.activity.isPaid) {
            // This also runs when isPaid was set before this retry, so a failed retry still closes
            // the nag dialogs.
            if (this.activity.unpaidDialog != null) {
                this.activity.unpaidDialog.cancel();
                this.activity.unpaidDialog = null;
            }
            if (this.activity.iabAvailableDialog != null) {
                this.activity.iabAvailableDialog.cancel();
                this.activity.iabAvailableDialog = null;
            }
        } else {
            // When the app is still unpaid, this retry resets the action bar title rather than
            // measuring the bar.
            this.activity.resetActionBarTitle();
        }
    }
}
