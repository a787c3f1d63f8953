/*
 * Runs the trial build. It works out from stored date stamps whether the trial period is over,
 * checks a signed paid flag kept in preferences, and drives in-app billing setup, inventory
 * queries and the purchase flow, with a dialog for each outcome. onCreate and onResume recompute
 * trialActive, and isPaid is refreshed from preferences when the activity is created and when
 * trialActive is set on resume. When trialActive is true, a BillingHelper is created or reused,
 * and its setup result picks the path: 0 leads to a purchase query, anything else to the
 * billing-unavailable dialog. Billing callbacks come back through listener objects built with this
 * activity. resultPending lets one onResume be skipped after a purchase result arrives before
 * billing exists.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.WindowManager;

import com.welnerex.WordGames.FullBoard.detectors.BoardGridDetector;
import com.welnerex.WordGames.FullBoard.imaging.LetterRecognizer;
import com.welnerex.WordGames.FullBoard.library.PreferenceStore;
import com.welnerex.WordGames.FullBoard.library.main;
import com.welnerex.WordGames.FullBoard.scan.BoardReader;
import com.welnerex.WordGames.FullBoard.scan2.BoardDetector;
import com.welnerex.billing.inapp.util.BillingHelper;
import com.welnerex.billing.inapp.util.OnPurchaseFinishedListener;
import com.welnerex.storage.DictionaryStore;
import com.welnerex.storage.HashUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class FullBoardTrialSuiteActivity extends main {

	// entry points used by the billing listeners
	static void forwardBillingResult(FullBoardTrialSuiteActivity activity, int requestCode, Intent data) {
		// A static entry point that passes a billing result to the private handleBillingResult.
		activity.handleBillingResult(requestCode, data);
	}

	static void savePaidState(FullBoardTrialSuiteActivity activity, boolean isPaid) {
		activity.setOrientationLocked(isPaid);
	}

	@Override
	public boolean isAdSupported() {
		return true;
	}

	@Override
	public boolean isPaidVersion() {
		// isAdSupported always returns true here, so this is true exactly when trialActive is set
		// and the signed paid flag is absent.
		return isAdSupported() && trialActive && !getStateSnapshot();
	}

	@Override
	public LetterRecognizer getLetterRecognizer(int whichDetector) {
		// Each recognizer is created on its first request and cached in its field; any number
		// other than 1, 2 or 3 returns null.
		LetterRecognizer recognizer = null;
		if (whichDetector == 2) {
			if (boardReader == null) boardReader = new BoardReader();
			recognizer = boardReader;
		}
		else if (whichDetector == 3) {
			if (gridDetector == null) gridDetector = new BoardGridDetector();
			recognizer = gridDetector;
		}
		else if (whichDetector == 1) {
			if (boardDetector == null) boardDetector = new BoardDetector();
			recognizer = boardDetector;
		}
		return recognizer;
	}

	BoardDetector boardDetector = null;
	BoardReader boardReader = null;
	BoardGridDetector gridDetector = null;

	@Override
	public Intent createMainIntent() {
		return new Intent(this, FullBoardTrialSuiteActivity.class);
	}

	/**
	 * The list is static and shared by all instances, and onCreate appends the product id on every
	 * creation.
	 */
	private static List skuList = new ArrayList<String>(1);

	@Override
	public boolean getStateSnapshot() {
		return isPaidInPrefs();
	}

	  @Override
	  public void onFirstLaunchFinished() {
		  // There are three cases. If the paid flag is stored, the user is marked paid with no
		  // billing call. If a helper already exists, details are queried again. Otherwise a
		  // helper is created whose setup completes into TrialRefreshListener.
		  if(getStateSnapshot()){
			  onPurchaseConfirmed();
          }
          else if (billingHelper != null) {
              startDetailQuery();
          }
          else {
              initBillingHelperDefault();
          }
	  }

	  // the paid state was confirmed from preferences at first launch: no billing query is needed
	  void onPurchaseConfirmed() {
		  isPaid = true;
	  }

	  @Override
	  public void onExtraAction() {
	  }

	  @Override
	  public PreferenceStore getPreferenceStore() {
		  return PreferenceStore.initialize(this);
	  }

	// cutoff date used by isTrialActive()
	public Date isHeapTooSmall() {
		// GregorianCalendar months are zero-based, hence the "- 1" in the month argument.
		return new GregorianCalendar(2019, 1 - 1, 14, 0, 0, 0).getTime();
	}

	// second cutoff date used by isTrialActive()
	public Date showGameSwitchNotification() {
		return new GregorianCalendar(2017, 11 - 1, 15, 0, 0, 0).getTime();
	}

	// inverts the low nibble of each byte, then decodes base64
	// assumed only ASCII
	private String decodeString(byte[] bytes) {

		{
			byte[] bytesTransposed = new byte[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				int highOrder = (bytes[i] & 0xF0);
				int lowOrder = ((~bytes[i]) & 0x0F);
				// Only the low four bits flip: 0x41 becomes 0x40 | 0x0E = 0x4E, and applying the
				// step again gives back 0x41.
				bytesTransposed[i] = (byte) (highOrder | lowOrder);
			}
			bytes = bytesTransposed;
		}

		{
			// Flag 0 is Base64.DEFAULT.
			byte[] bytesDecoded = Base64.decode(bytes, 0);
			bytes = bytesDecoded;
		}

		{
			StringBuilder theBuilder = new StringBuilder();
			for (byte b : bytes) {
				char c = (char) b;
				theBuilder.append(c);
			}
			String key = theBuilder.toString();
			theBuilder = null;
			return key;
		}
	}

	// encoded billing key (placeholder)
	private byte[] encodedKey = {};

	private com.welnerex.storage.DictionaryStore trialRecord = null;
	private DictionaryStore getTrialRecord() {
		// Created once, on first use, with the current variant, and then reused for every date and
		// signature operation.
		if (trialRecord == null) trialRecord = new com.welnerex.storage.DictionaryStore(this, variant);
		return trialRecord;
	}

	private BillingHelper billingHelper = null;

	/**
	 * Returns billingHelper with no other effect.
	 */
	public BillingHelper showGettingStartedIfNeeded(){
		return billingHelper;
	}

	/**
	 * The section and key under which the signed paid flag is stored; onCreate appends variant to
	 * the section when variant is above 0.
	 */
	private String prefsSection = "DENSITY_PARMS";
	private String prefsKey = "GRID_DENSITIES";
	/**
	 * Holds isTrialActive's result; true leads to the expired-trial billing path, and false to the
	 * "Free Trial in Progress" message.
	 */
	boolean trialActive = false;
	boolean isPaid = false;
	int variant = 0;
	boolean cancelledOnCreate = false;

	FreeTrialExpiredIabAvailableDialog iabAvailableDialog = null;
	TrialNagDialog unpaidDialog = null;
	FreeTrialExpiredIabUnavailableDialog iabUnavailableDialog = null;
	ShareDialog purchaseDialog = null;

	private boolean isTrialActive() {

		// Once the first cutoff date has passed, this returns true without reading any record.
		if (HashUtil.isPast(isHeapTooSmall())) return true;

		DictionaryStore trialRecord = getTrialRecord();
		String dateList = trialRecord.loadPreferenceValue();
		// Each store is tried in turn: preferences, then readAndroidDataStamp, then
		// readLostDirValue. Null from a store returns true at once, while an empty string means
		// the store holds no stamp and moves on to the next one.
		if (dateList == null) return true;


		Date startDate = null;
		Date endDate = null;
		if (dateList.length() > 0) {
			startDate = trialRecord.parseLeadingDate(dateList);
			endDate = trialRecord.parseTrailingDate(dateList);
		}
		else {
			dateList = trialRecord.readAndroidDataStamp();
			if (dateList == null) return true;
			if (dateList.length() > 0) {
				startDate = trialRecord.parseLeadingDate(dateList);
				endDate = trialRecord.parseTrailingDate(dateList);
			}
			else {
				dateList = trialRecord.readLostDirValue();
				if (dateList == null) { assert(false);	return true; }
				if (dateList.length() > 0) {
					startDate = trialRecord.parseLeadingDate(dateList);
					endDate = trialRecord.parseTrailingDate(dateList);
				}
				else if (hasLegacyData()) {
					return true;
				}
				else {
					// No stamp anywhere and no data from an earlier install is treated as a first
					// run, so both dates become today.
					startDate = endDate = HashUtil.today();
				}
			}
		}
		assert(startDate != null);
		assert(endDate != null);

		boolean outcome = true;

		// The day count is checked only when endDate is not in the future: a start 20 days ago
		// passes the 15 trialDays, so outcome is true. Before the second cutoff date has passed,
		// the result is forced to false.
		if (!HashUtil.isFuture(endDate)) {
			outcome = HashUtil.isPastAfterDays(startDate, trialDays);
			if (!HashUtil.isPast(showGameSwitchNotification())) outcome = false;
		}

		// A past endDate is moved up to today. Both dates are then written back to every store, so
		// endDate records the latest check.
		if (HashUtil.isPast(endDate)) endDate = HashUtil.today();

		trialRecord.refreshAll(startDate, endDate);
		return outcome;
	}

	public int trialDays = 15;

	// true when data from an earlier install is present
	private boolean hasLegacyData() {
		PreferenceStore prefsHelper = PreferenceStore.getInstance();

		int version = Build.VERSION.SDK_INT;
		// Below Android M, any of three general keys counts as earlier data; on every version,
		// saved games count too.
		if ((version < Build.VERSION_CODES.M)) {
			String appHasBeenRunAtLeastOnce = prefsHelper.getStoredString("FULLBOARD_GENERAL", "appHasBeenRunAtLeastOnce");
			if (appHasBeenRunAtLeastOnce.length() > 0) return true;
			String lastGameType = prefsHelper.getStoredString("FULLBOARD_GENERAL", "lastGameTypeSelected");
			if (lastGameType.length() > 0) return true;
			String lastWordList = prefsHelper.getStoredString("FULLBOARD_GENERAL", "lastWordListSelected");
			if (lastWordList.length() > 0) return true;
		}
		java.util.List<String> gameList = prefsHelper.listKeys("SAVED_GAME");
		return gameList.size() > 0;
	}

	/**
	 * Stores a "PAID" signature from the trial record when isPaid is true, and removes the entry
	 * otherwise; savePaidState calls this method.
	 */
	private void setOrientationLocked(boolean isPaid) {
		PreferenceStore prefsHelper = PreferenceStore.getInstance();

		assert(prefsHelper != null);
		if (isPaid) {
			String value = getTrialRecord().makeSignature("PAID");
			prefsHelper.setString(prefsSection, prefsKey, value);
		}
		else {
			prefsHelper.remove(prefsSection, prefsKey);
		}
	}

	private boolean isPaidInPrefs() {

		PreferenceStore prefsHelper = PreferenceStore.getInstance();

		assert(prefsHelper != null);
		String value = getTrialRecord().makeSignature("PAID");
		String density = prefsHelper.getStoredString(prefsSection, prefsKey);
		assert(density != null);	// returns default if not present
		// The user counts as paid only when the stored string is non-empty and equals a freshly
		// computed signature; any other stored value counts as unpaid.
		if (density.length() > 0 && value.equals(density)) {
			return true;
		}
		return false;
	}


	protected void measureActionBar() {
		// The nag dialog is cancelled first, so the two are never open together.
		if (unpaidDialog != null) {
			unpaidDialog.cancel();
			unpaidDialog = null;
		}
		if (iabAvailableDialog == null) iabAvailableDialog = new FreeTrialExpiredIabAvailableDialog(this);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// The window's other attributes are kept; only the width is widened to fill the screen and
		// the height set to wrap the content.
		lp.copyFrom(iabAvailableDialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		iabAvailableDialog.show();
		iabAvailableDialog.getWindow().setAttributes(lp);
	}

	protected void resetActionBarTitle() {
		// Does nothing once the paid flag is stored.
		if ( ! isPaidInPrefs() ) {
			if (unpaidDialog == null) unpaidDialog = new TrialNagDialog(this);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(unpaidDialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			unpaidDialog.show();
			unpaidDialog.getWindow().setAttributes(lp);
		}
	}

	protected void showActionBar() {
		if (iabUnavailableDialog == null) iabUnavailableDialog = new FreeTrialExpiredIabUnavailableDialog(this, android.R.style.Theme_Dialog);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(iabUnavailableDialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		iabUnavailableDialog.show();
		iabUnavailableDialog.getWindow().setAttributes(lp);
	}

	protected void refreshOptionsMenu() {
		if (purchaseDialog == null) purchaseDialog = new ShareDialog(this, android.R.style.Theme_Dialog);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(purchaseDialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		purchaseDialog.show();
		purchaseDialog.getWindow().setAttributes(lp);
	}

private void queryPurchases() {
	assert(billingHelper != null);
	assert(billingHelper.getSetupResult() == 0);
	try {
		// The inventory query runs asynchronously and reports to PurchaseQueryListener. If the
		// call throws for a user who has not paid, the billing-available expired dialog is shown
		// instead.
		billingHelper.queryInventoryAsync(true, skuList, new PurchaseQueryListener(this));
	}
	catch(Exception e) {
		if (!isPaid) measureActionBar();
	}
}
private void queryDetails() {
	assert(billingHelper != null);
	assert(billingHelper.getSetupResult() == 0);
	try {
		// Works like queryPurchases, but reports to PurchaseQueryRetryListener and falls back to
		// the nag dialog.
		billingHelper.queryInventoryAsync(true, skuList, new PurchaseQueryRetryListener(this));
	}
	catch(Exception e) {
		if (!isPaid) resetActionBarTitle();
	}
}

private void handleDefaultBillingResult() {
	// -1 marks a call that carries no activity result to pass on.
	this.handleBillingResult(-1, null);
}

private void handleBillingResult(int requestCode, Intent data) {
	assert(billingHelper != null);

	// When setup failed, a user who has not paid gets the billing-unavailable dialog and no query
	// is made.
	if (billingHelper.getSetupResult() != 0) {
		if (!isPaid) showActionBar();
		return;
	}

	// A real request code is first handed to the helper with the purchase listener.
	if (requestCode >= 0) {
		billingHelper.handleActivityResult(requestCode, data, purchaseListener);
	}

	if (trialActive) {
		queryPurchases();
	}
}

private void startBillingSetupDefault() {
	startBillingSetup(-1, null);
}
private void startBillingSetup(int requestCode, Intent data) {

	assert(billingHelper == null);

	billingHelper = new BillingHelper(this, decodeString(encodedKey));
	billingHelper.enableDebugLogging(false);
	// The setup listener is given the request code and data, so a result that arrived before the
	// helper existed can be handled once setup ends.
	billingHelper.startSetup(new ActivityResultForwarder(this, requestCode, data));
}

private void initBillingHelperDefault() {
    assert(billingHelper == null);

    billingHelper = new BillingHelper(this, decodeString(encodedKey));
    billingHelper.enableDebugLogging(false);
    // Unlike startBillingSetup, this setup completes into TrialRefreshListener and carries no
    // activity result.
    billingHelper.startSetup(new TrialRefreshListener(this));
}

final void startDetailQuery() {
    assert(billingHelper != null);
    queryDetails();
}

    @Override
    protected void onResume(){
        super.onResume();

        PreferenceStore prefsHelper = PreferenceStore.getInstance();

        // onActivityResult sets resultPending when it has to start billing setup itself, so the
        // next resume skips the checks once.
        if (this.resultPending) this.resultPending = false;
        else {
            trialActive = false;
            // Without storage permission trialActive stays false and no records are read.
            if (hasStoragePermission()) trialActive = isTrialActive();

            if (trialActive) {
                isPaid = isPaidInPrefs();
                if (billingHelper != null) handleDefaultBillingResult();
                else startBillingSetupDefault();
            }
            else {
                if (iabAvailableDialog != null) {
                    iabAvailableDialog.cancel();
                    iabAvailableDialog = null;
                }
                if (iabUnavailableDialog != null) {
                    iabUnavailableDialog.cancel();
                    iabUnavailableDialog = null;
                }

                // dateOfInstallation holds the time of the last check in milliseconds, and it is
                // rechecked at most once a day. If 25 hours have passed, elapsed exceeds
                // dayLength, so details are queried again and the current time is stored. If the
                // stored value is missing, unparseable or zero, the current time is simply stored.
                String oldTime = prefsHelper.getStoredString("FULLBOARD_GENERAL", "dateOfInstallation");
                long dayCount = 0;
                if(oldTime.length() > 0)
                    try {
                        dayCount = Long.parseLong(oldTime);
                    }
                    catch(Exception e) {

                    }

                long currentTime = System.currentTimeMillis();
                String storedTime = Long.toString(currentTime);

                if (dayCount > 0) {

                    long dayLength = HashUtil.getMillisPerDay();
                    long elapsed = currentTime - dayCount;

                    // Within a day the method returns without updating the stored time. A negative
                    // elapsed value, meaning the clock moved backwards, does not return early.
                    if ( (elapsed >= 0) && (elapsed <= dayLength) ) return;

                    if (billingHelper != null) startDetailQuery();
                    else initBillingHelperDefault();

                    prefsHelper.setString("FULLBOARD_GENERAL", "dateOfInstallation", storedTime);
                }
                else prefsHelper.setString("FULLBOARD_GENERAL", "dateOfInstallation", storedTime);
            }
        }
    }

    @Override
    public void onDisplayReady() {
        if (!trialActive && !isPaidInPrefs()) {
            this.showMessageAfterDelay("Free Trial in Progress", false, true, 1000L);
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		boolean firstRun = false;
		super.onCreate(savedInstanceState);

		cancelledOnCreate = false;

		// The product id must be in skuList before any inventory query runs.
		skuList.add("extend_trial_features_indefinitely");

		// The variant suffix is applied before the first read of the paid flag.
		if (variant > 0) prefsSection = prefsSection + Integer.toString(variant);
		isPaid = isPaidInPrefs();

        trialActive = false;
        if (hasStoragePermission()) trialActive = isTrialActive();

		// A first run is either a start with no saved state or saved state that lacks the
		// "NotTheFirstTimeAppWasRun" flag.
		if (savedInstanceState != null) {
			boolean hasState = savedInstanceState.getBoolean("NotTheFirstTimeAppWasRun");
			if (!hasState) {
                firstRun = true;
            }
		}
		else {
            firstRun = true;
        }
		Intent startIntent = this.getIntent();

		if(startIntent != null) {
			// The value returned by getAction is not used.
			startIntent.getAction();

			// a screenshot path in the intent starts the game with that image
			String path=getScreenshotPathFromIntent(startIntent);

			// A screenshot import skips scheduleRetryCheck even on a first run.
			if (path != null && path.length() > 0) {
				super.setScreenshotImportPending(true);
				this.startGameWithState(savedInstanceState, path);
			}
			else {
				if (firstRun) scheduleRetryCheck();
				this.startGame(savedInstanceState);
			}
		}
		else {
			if (firstRun) scheduleRetryCheck();
			this.startGame(savedInstanceState);
		}
	}


	final static int REQUEST_CODE_PURCHASE_UPGRADE = 10001;
	@Override
	protected void onActivityResult(
		    int requestCode, int resultCode, Intent data) {

		// Only purchase results are handled here; every other request code goes to the superclass.
		if (requestCode != REQUEST_CODE_PURCHASE_UPGRADE) {
			super.onActivityResult(requestCode, resultCode, data);
		}
		else if (billingHelper != null) {
			boolean handled = billingHelper.handleActivityResult(
					resultCode, data, purchaseListener);
					assert(handled);
		}
		else {
			// With no helper yet, the result is kept by starting setup with it. resultPending
			// stops the next onResume from rerunning the trial checks.
			isPaid = isPaidInPrefs();
			resultPending = true;
			startBillingSetup(resultCode, data);
		}
	}

	boolean resultPending = false;
	OnPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);


	public void applyOrientation() {
		// Called from the billing-available dialog's cancel, so this activity never holds a
		// dismissed dialog.
		iabAvailableDialog = null;
	}

	public void clearUnpaidDialog() {
		unpaidDialog = null;
	}

	/**
	 * Applies the same once-a-day rule as onResume, but it requires billingHelper to exist
	 * already.
	 */
	final void checkInstallDate() {
		PreferenceStore prefsHelper = PreferenceStore.getInstance();

		String oldTime = prefsHelper.getStoredString("FULLBOARD_GENERAL", "dateOfInstallation");
		long dayCount = 0;
		if(oldTime.length() > 0)
		try {
			dayCount = Long.parseLong(oldTime);
			}
		catch(Exception e) {

		}

		long currentTime = System.currentTimeMillis();
		String storedTime = Long.toString(currentTime);

		if (dayCount > 0) {

			long dayLength = HashUtil.getMillisPerDay();
			long elapsed = currentTime - dayCount;

			if ( (elapsed >= 0) && (elapsed <= dayLength) ) return;

			assert(billingHelper != null);

			startDetailQuery();

			prefsHelper.setString("FULLBOARD_GENERAL", "dateOfInstallation", storedTime);
		}
		else prefsHelper.setString("FULLBOARD_GENERAL", "dateOfInstallation", storedTime);
	}

        /** Starts the purchase flow for the given product. */
        public void computeStringHash(String purchaseId) {
                assert(billingHelper != null);
                try {
                        billingHelper.launchPurchaseFlow(
                                this, purchaseId, REQUEST_CODE_PURCHASE_UPGRADE, purchaseListener);
                }
                catch (IllegalStateException e) {
                        if (billingHelper != null) {
                                billingHelper.endAsyncOperation();
				}

			String message = "Unfortunately, Google Play did not get back to us during a prior request.  We're assuming that the prior operation has failed, and will now stop waiting for it to finish.  Therefore, please try your purchase again; if there are further difficulties, you might need to reboot your device.";
			// With no purchase-related dialog reference held, the message appears after a
			// 1.5-second delay; otherwise it is shown at once with the other flag settings.
			if ((this.iabAvailableDialog == null) && (this.unpaidDialog == null) && (this.purchaseDialog == null)) {
				this.showMessageAfterDelay(message, false, true, 1500L);
			}
			else {
				this.showMessageAfterDelay(message, true, false, 0L);
			}
		}
		catch (Exception e) {

			if (billingHelper != null) billingHelper.endAsyncOperation();
			String message = "Unfortunately, we encountered a problem while processing your purchase; please try your purchase again.";
			if ((this.iabAvailableDialog == null) && (this.unpaidDialog == null) && (this.purchaseDialog == null)) {
				this.showMessageAfterDelay(message, false, true, 1500L);
			}
			else {
				this.showMessageAfterDelay(message, true, false, 0L);
			}

			String exceptionMessage = e.getLocalizedMessage();
			if(exceptionMessage != null) {
			}
			else {
			}
		}
	}


	@Override
	public void onDestroy() {
		if (iabAvailableDialog != null) {
			iabAvailableDialog.cancel();
			iabAvailableDialog = null;
		}

		PreferenceStore prefsHelper = PreferenceStore.getInstance();
		if (unpaidDialog != null) {
			unpaidDialog.cancel();
			unpaidDialog = null;
			try {
				// Storing "1" makes the next check parse dayCount as 1. Elapsed time is then far
				// beyond a day, so details are queried again.
				prefsHelper.setString("FULLBOARD_GENERAL", "dateOfInstallation", "1");
			} catch(Exception e) {
			}
		}
		super.onDestroy();

		// The helper is disposed after super.onDestroy and the field set to null, so the next
		// setup's null assertion holds.
		if (billingHelper != null) billingHelper.dispose();
		billingHelper = null;
	}



	/**
	 * Never returns null: both a null and an empty appName become "".
	 */
	public String getAppName() {
		String s = appName;
		if (s == null) {
			return "";
		}
		else if (s.length() <= 0) {
			return "";
		}
		else {
			return s;
		}
	}
	public String appName = "";


}
