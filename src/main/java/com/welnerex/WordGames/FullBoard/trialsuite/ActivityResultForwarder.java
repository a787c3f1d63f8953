/*
 * Defers an activity result until billing reports back. The request code and result Intent are
 * captured at construction, and when the billing result arrives they go to the activity's static
 * forwardBillingResult. The BillingResult itself is never read.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import android.content.Intent;

import com.welnerex.billing.iab.util.BillingResult;
import com.welnerex.billing.iab.util.OnBillingResultListener;

class ActivityResultForwarder implements OnBillingResultListener {
    final FullBoardTrialSuiteActivity activity;
    final int requestCode;
    final Intent data;

    ActivityResultForwarder(final FullBoardTrialSuiteActivity activity, final int requestCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void onBillingResult(BillingResult result) {
        // The result argument is ignored, so a failed billing outcome forwards the same request
        // code and data as a successful one.
        FullBoardTrialSuiteActivity.forwardBillingResult(this.activity, requestCode, data);
    }
}
