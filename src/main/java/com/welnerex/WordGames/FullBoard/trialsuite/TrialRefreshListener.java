/*
 * Billing-result callback that ignores the result and asks the activity to start its product
 * detail query. Its only state is the activity reference captured at construction.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import com.welnerex.billing.iab.util.BillingResult;
import com.welnerex.billing.iab.util.OnBillingResultListener;

/** Starts the product detail query once the billing result arrives */
class TrialRefreshListener implements OnBillingResultListener {
    final FullBoardTrialSuiteActivity activity;
    TrialRefreshListener(final FullBoardTrialSuiteActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBillingResult(BillingResult result) {
        this.activity.startDetailQuery();
    }
};
