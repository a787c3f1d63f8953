/*
 * Shows the expired-trial dialog used when in-app billing works. The user cannot dismiss it by
 * back press or by touching outside it, and it has no title. Its one button starts the purchase
 * through the owning activity. The constructor builds the layout at once, and onCreate builds it
 * again. Cancelling the dialog makes the activity drop its reference, so the next request creates
 * a new dialog.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welnerex.billing.inapp.util.BillingHelper;

class FreeTrialExpiredIabAvailableDialog extends Dialog
	implements View.OnClickListener {
	
	public FreeTrialExpiredIabAvailableDialog(Context activityContext) {
		super(activityContext, android.R.style.Theme_Dialog);
		// The cast throws ClassCastException unless the dialog is created from a
		// FullBoardTrialSuiteActivity.
		activity = (FullBoardTrialSuiteActivity)activityContext;
		setActivity(activity);
	}
	
	public void setActivity(FullBoardTrialSuiteActivity activity) {
		this.activity = activity;
		
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		buildLayout();
	}
	
	@Override
	public void cancel() {
		// applyOrientation sets the activity's iabAvailableDialog to null, so measureActionBar
		// builds a fresh dialog next time instead of reshowing this one.
		activity.applyOrientation();
		super.cancel();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btnViewPurchaseInformation:
			// This call returns the activity's billingHelper, which is null before billing setup
			// starts and after onDestroy; in that case the tap does nothing.
			BillingHelper billingHelper = activity.showGettingStartedIfNeeded();
			if (billingHelper != null) {
				// The purchase is launched only when setup reported 0, the value the activity's
				// own code treats as successful setup.
				if (billingHelper.getSetupResult() == 0) {
					activity.computeStringHash("extend_trial_features_indefinitely");
				}
			}
			break;
		}
	}

	public void buildLayout() {
		setContentView(R.layout.free_trial_expired_iab_available);
		TextView introductoryTextHandle = (TextView)findViewById(R.id.tvIntroductoryTextFreeTrialExpired);
		Button purchaseButton = (Button)findViewById(R.id.btnViewPurchaseInformation);
		purchaseButton.setEnabled(true);
		purchaseButton.setOnClickListener(this);
		String appName = "";
		if (activity != null) appName = activity.getAppName();
		String buttonText;
		// getAppName never returns null, so in practice only an empty name selects the shorter
		// text below.
		if ( (appName != null) && (appName.length() > 0)) buttonText = "Buy this app to remove all time limits for " + appName + ", once I confirm in the next dialog.  My device is presently online.";
		else buttonText = "Buy this app to remove all time limits, once I confirm in the next dialog.  My device is presently online.";
		
		purchaseButton.setText(buttonText);
		introductoryTextHandle.setText("Thank you for trying FullBoard!  We hope that you have enjoyed your free trial of this, our premier word game helper suite.  To continue using this app, with all of your data intact, tap the button below, and then select \"Buy\".");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildLayout();
	}
	
	FullBoardTrialSuiteActivity activity = null;
}
