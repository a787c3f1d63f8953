/*
 * Shows the expired-trial dialog used when in-app billing cannot be used. Its image button sends
 * the user to the paid app's listing through the activity. The dialog cannot be cancelled and has
 * no title. Its layout is built in the constructor and again in onCreate. The activity keeps one
 * instance, and onResume cancels it and clears the reference once trialActive turns false.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

class FreeTrialExpiredIabUnavailableDialog extends Dialog
implements View.OnClickListener {

    FullBoardTrialSuiteActivity activity = null;

    /**
     * The theme is passed straight to Dialog; the activity always supplies
     * android.R.style.Theme_Dialog.
     */
    public FreeTrialExpiredIabUnavailableDialog(FullBoardTrialSuiteActivity activity, int themeNumber) {
        super(activity, themeNumber);
        this.activity = activity;
        this.setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildLayout();
    }

    @Override
    public void cancel() {
        // Unlike the billing-available dialog, this cancel leaves the activity's reference in
        // place; onResume clears it after cancelling.
        super.cancel();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnAndroidFullVersionLinkFreeTrialExpiredIabNotAvailable:
                // Nothing here dismisses the dialog, so it stays on screen after the tap.
                activity.openPaidSuiteListing();
                break;
        }
    }

    public void buildLayout() {
        setContentView(R.layout.free_trial_expired_iab_not_available);
        TextView introductoryTextHandle = (TextView)findViewById(R.id.tvIntroductoryTextFreeTrialExpiredIabNotAvailable);
        introductoryTextHandle.setText("Thank you for trying FullBoard!  We hope that you have enjoyed your free trial of this, our premier word game helper suite.\n\nTo continue using FullBoard, please visit the page for the paid version of this app on the Google Play store by tapping the image below.  That app has no time limits, and is otherwise identical to this trial.");

        ImageButton fullVersionButton = (ImageButton)findViewById(R.id.btnAndroidFullVersionLinkFreeTrialExpiredIabNotAvailable);
        fullVersionButton.setEnabled(true);
        fullVersionButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildLayout();
    }
}
