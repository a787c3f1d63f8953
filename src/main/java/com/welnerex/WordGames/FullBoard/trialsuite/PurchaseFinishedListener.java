/*
 * Reacts to the end of an in-app purchase by updating the shared trial activity's paid flag, its
 * persisted paid state and its open dialogs. A failure with response 7, which the message treats
 * as already owning the app, is handled like a purchase. Any other failure reports that no
 * purchase occurred. A success changes state only for the "extend_trial_features_indefinitely"
 * SKU. Every path works on fields of the activity passed in at construction, so the listener must
 * not outlive that activity.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import com.welnerex.billing.iab.util.BillingResult;
import com.welnerex.billing.iab.util.OnPurchaseFinishedListener;
import com.welnerex.billing.iab.util.Purchase;

/**
 * <p>Callback for when a purchase is finished</p>
 */
class PurchaseFinishedListener implements OnPurchaseFinishedListener {
    final FullBoardTrialSuiteActivity activity;

    PurchaseFinishedListener(final FullBoardTrialSuiteActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes the global and the visible UI upon purchase completion
     */
    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        // Failures split by response code: 7 marks the app as paid, and every other code leaves
        // the paid state untouched.
        if (result.isFailure()) {
            if ((result != null) && (result.getResponse() == 7)) {
                if (this.activity.iabAvailableDialog != null) {
                    this.activity.iabAvailableDialog.cancel();
                    this.activity.iabAvailableDialog = null;
                }
                if (this.activity.unpaidDialog != null) {
                    this.activity.unpaidDialog.cancel();
                    this.activity.unpaidDialog = null;
                }
                // Both nag dialogs were cancelled and nulled just above, so this test depends only
                // on purchaseDialog. With no purchase dialog the message is shown after 1500 ms
                // with flags false, true.
                if ((this.activity.iabAvailableDialog == null) && (this.activity.unpaidDialog == null)
                        && (this.activity.purchaseDialog == null)) {
                    this.activity
                            .showMessageAfterDelay(
                                    "You already own this app, probably by purchasing it from another device that uses the same account as this one.  Thank you for your purchase!  Sometimes it takes a little time for in-app payments to provide a new purchase to your various devices, but now that has occurred for this device.  Enjoy!",
                                    false, true, 1500L);
                } else {
                    // With a purchase dialog still open, the same message is shown at once with
                    // the flags reversed.
                    this.activity
                            .showMessageAfterDelay(
                                    "You already own this app, probably by purchasing it from another device that uses the same account as this one.  Thank you for your purchase!  Sometimes it takes a little time for in-app payments to provide a new purchase to your various devices, but now that has occurred for this device.  Enjoy!",
                                    true, false, 0L);
                }
                // The paid flag is set in memory and also saved through savePaidState, so it
                // outlasts this activity instance.
                this.activity.isPaid = true;
                FullBoardTrialSuiteActivity.savePaidState(this.activity, true);
            } else {
                // Here the nag dialogs may still be open, so all three dialog fields are checked.
                // Only when none is open is checkInstallDate called before the delayed message.
                if ((this.activity.iabAvailableDialog == null) && (this.activity.unpaidDialog == null)
                        && (this.activity.purchaseDialog == null)) {
                    this.activity.checkInstallDate();
                    this.activity.showMessageAfterDelay(
                            "No Purchase Occurred",
                            false, true, 1500L);
                } else {
                    this.activity.showMessageAfterDelay("No Purchase Occurred",
                            true, false, 0L);
                }
            }
        } else if (purchase.getSku()
                .equals("extend_trial_features_indefinitely")) {
            // A successful purchase of any other SKU falls through with no change. For this SKU
            // the app is marked paid both in memory and in storage, in the same way as the
            // response-7 path.
            this.activity.isPaid = true;
            FullBoardTrialSuiteActivity.savePaidState(this.activity, true);
            // The paid flag is set before the dialogs are cancelled, so any code their cancel
            // triggers already sees the app as paid.
            this.activity.cancelledOnCreate = true;
            assert this.activity.iabAvailableDialog != null;
            if (this.activity.iabAvailableDialog != null) {
                this.activity.iabAvailableDialog.cancel();
                this.activity.iabAvailableDialog = null;
            }
            if (this.activity.unpaidDialog != null) {
                this.activity.unpaidDialog.cancel();
                this.activity.unpaidDialog = null;
            }

            // Called last, once isPaid is true and both nag dialogs have been cleared.
            this.activity.refreshOptionsMenu();
        }
    }
}
