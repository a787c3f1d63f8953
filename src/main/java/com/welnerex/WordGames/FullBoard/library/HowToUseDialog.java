/*
 * Shows a help dialog with ways to start using the board: import a game from a screenshot, try the
 * basics, take a guided tour, open the full help screen, or rate or buy. The populate method
 * builds the content from whether a game is selected, the suffix variant, the showRate flag and
 * the device manufacturer. onCreate runs it first, and refreshIfShowing runs it again on the
 * dialog held in current between onStart and onStop or cancel. Clicks are passed to the game view,
 * and every button except import then closes the dialog.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

class HowToUseDialog extends TrackedDialog implements View.OnClickListener {

	/**
	 * Holds the dialog that has started and not yet stopped, so refreshIfShowing can reach it from
	 * static code.
	 */
	private static HowToUseDialog current = null;

	/**
	 * Kept so the dialog can read string resources and start the help activity. The game view is
	 * taken from it once, in the constructor.
	 */
	private main activity = null;
	private FullBoardLayout gameView = null;
	private RateOrBuyListener rateOrBuyListener = null;
	/**
	 * Picks the rate label or the buy label. The same listener handles either choice.
	 */
	private boolean showRate = false;

	public HowToUseDialog(
		main activity,
		int theme,
		RateOrBuyListener rateOrBuyListener,
		boolean showRate
	) {
		super(activity, theme);
		this.activity = activity;
		gameView = activity.getGameView();
		this.rateOrBuyListener = rateOrBuyListener;
		this.showRate = showRate;

		// This must happen before setContentView, which populate first calls from onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Taps outside do not close the dialog, so it closes through its buttons or back.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Does nothing when no dialog has started. Otherwise it rebuilds the visible dialog so its
	 * texts match the current game selection and variant.
	 */
	public static void refreshIfShowing() {
		if (current != null) {
			current.populate();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		current = this;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The identity check stops an older dialog that is stopping from clearing a newer one that
		// has already started.
		if (current == this) current = null;
	}

	@Override
	public void cancel() {
		super.cancel();
		// This clears the field unconditionally, unlike onStop.
		current = null;
	}

	/**
	 * Inflating the layout again on each call resets every view, so each conditional setting below
	 * is applied again and click listeners are bound again.
	 */
	public void populate() {
		setContentView(LayoutRes.how_to_use_fullboard_dialog);
		Button btnInitiateScreenshotImport = (Button)findViewById(IdRes.btnInitiateScreenshotImportFromFullBoard);
		TextView tvTapAndTypeGameLettersToRackAndBoard = (TextView)findViewById(IdRes.tvTapAndTypeGameLettersToRackAndBoard);
		TextView tvPlayableWordsAreComputed = (TextView)findViewById(IdRes.tvPlayableWordsAreComputed);
		TextView tvSamsungKeyboardWarning = (TextView)findViewById(IdRes.tvSamsungKeyboardWarning);
		if (main.isAnyGameSelected()) {
			btnInitiateScreenshotImport.setVisibility(View.VISIBLE);
			btnInitiateScreenshotImport.setOnClickListener(this);
			int variantIndex = GameVariants.getInstance().getSuffixVariantIndex();
			// These variants offer importing the game from a screenshot
			if (variantIndex == 2 || variantIndex == 3 || variantIndex == 1) {
				btnInitiateScreenshotImport.setText("Import your game from a screenshot");
				tvTapAndTypeGameLettersToRackAndBoard.setText("...and/or tap and type game letters to rack and board.");
			}
		} else {
			btnInitiateScreenshotImport.setVisibility(View.GONE);
			tvTapAndTypeGameLettersToRackAndBoard.setText("BASICS: Tap and type game letters to rack and board.");
			tvPlayableWordsAreComputed.setText("Playable words are computed as you type.");
		}
		Button btnTryBasicsInFullBoard = (Button)findViewById(IdRes.btnTryBasicsInFullBoard);
		btnTryBasicsInFullBoard.setOnClickListener(this);
		btnTryBasicsInFullBoard.requestFocus();
		Button btnGuidedTourAsYouUseFullBoard = (Button)findViewById(IdRes.btnGuidedTourAsYouUseFullBoard);
		btnGuidedTourAsYouUseFullBoard.setOnClickListener(this);
		Button btnRegularHelp = (Button)findViewById(IdRes.btnRegularHelp);
		btnRegularHelp.setOnClickListener(this);
		Button btnRateOrBuy = (Button)findViewById(IdRes.btnRateOrBuy);
		
		if (showRate) {
			btnRateOrBuy.setText(activity.getString(StringIds.tap_to_rate_and_1_us));
		} else {
			btnRateOrBuy.setText("Tap to Buy Now!");
		}
		// Lowercasing makes the manufacturer match case-insensitive.
		boolean isSamsung = ShareUtils.getBuildField("MANUFACTURER").toLowerCase().contains("samsung");
		if (isSamsung) {
			tvSamsungKeyboardWarning.setVisibility(View.VISIBLE);
		} else {
			tvSamsungKeyboardWarning.setVisibility(View.GONE);
		}

		btnRateOrBuy.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		populate();
	}

	@Override
	public void onClick(View v) {
		// Ids not matched below do nothing.
		int viewId = v.getId();
		if (viewId == IdRes.btnInitiateScreenshotImportFromFullBoard) {
			// The dialog stays open behind the import flow.
			gameView.showImportDialog();
		} else if (viewId == IdRes.btnTryBasicsInFullBoard) {
			gameView.setConfigBarCollapsed(false);
			cancel();
		} else if (viewId == IdRes.btnRateOrBuy) {
			if (rateOrBuyListener != null) {
				// With no listener the click still expands the config bar and closes the dialog.
				rateOrBuyListener.onRateOrBuy();
			}
			gameView.setConfigBarCollapsed(false);
			cancel();
		} else if (viewId == IdRes.btnGuidedTourAsYouUseFullBoard) {
			gameView.setGuidedTour(true);
			gameView.setConfigBarCollapsed(true);
			cancel();
		} else if (viewId == IdRes.btnRegularHelp) {
			Intent intent = activity.createHelpIntent();
			// The task flag is added before the activity is started.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_MAIN);
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// A failed launch only shows a message, and the dialog still closes.
				gameView.showMessage("Sorry, we were unable to launch the Help activity.  If this problem persists, please have a look at http://www.wordapp.example/products.html for some information regarding how to use this app.", true, true);
			}
			gameView.setConfigBarCollapsed(false);
			cancel();
		}
	}

}
