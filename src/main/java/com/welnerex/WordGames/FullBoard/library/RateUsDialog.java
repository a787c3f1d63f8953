/*
 * A modal dialog asking the user to rate the app, built from the please_rate_us_dialog layout with
 * three buttons handled in onClick. "Yes" passes control to the OnRateListener. "Already rated"
 * stores a preference flag and shows a thank-you message. Each of these choices, and "ask me
 * later", then cancels the dialog. A static reference to the started dialog lets other code close
 * it through dismissCurrent.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class RateUsDialog extends TrackedDialog implements View.OnClickListener {

	private main activity = null;
	private FullBoardLayout game = null;
	private OnRateListener listener = null;

	public RateUsDialog(main activity, int theme, OnRateListener listener) {
		super(activity, theme);
		this.activity = activity;
		this.game = this.activity.getGameView();
		this.listener = listener;
		// The dialog cannot be dismissed with back or by tapping outside it, so one of the three
		// buttons has to end it.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setupViews() {
		setContentView(LayoutRes.please_rate_us_dialog);
		((Button) findViewById(IdRes.btnYesIWillRateTheApp))
				.setOnClickListener(this);
		((Button) findViewById(IdRes.btnAskMeLater)).setOnClickListener(this);
		((Button) findViewById(IdRes.btnAlreadyRatedIt)).setOnClickListener(this);
	}

	// the dialog currently shown, closed on request
	private static RateUsDialog current = null;
	/**
	 * Closes the dialog last started, if it is still open.
	 */
	public static void dismissCurrent() {
		if (current != null) {
			current.cancel();
		}
	}

	@Override
	protected void onStart() {
			super.onStart();
            // Kept so dismissCurrent can reach it until the dialog stops.
            current = this;
                
	}
	@Override
	protected void onStop() {
		super.onStop();
		// This check stops a dialog that closes late from clearing the reference to a newer one
		// that has since started.
		if (current == this) current = null;
	}
	@Override
	public void cancel() {
        super.cancel();
        // Clearing here makes a later dismissCurrent call a no-op instead of cancelling this
        // dialog again.
        current = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupViews looks up the buttons, so it has to run after the content view is set in
		// onCreate.
		setupViews();
	}

	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		if (viewId == IdRes.btnYesIWillRateTheApp) {
			// With no listener, the "Yes" tap does nothing and the dialog stays open.
			if (listener != null) {
				listener.onAccept();
				cancel();
			}
		} else if (viewId == IdRes.btnAskMeLater) {
			cancel();
		} else if (viewId == IdRes.btnAlreadyRatedIt) {
			// user has chosen not to rate because they already have
			PreferenceStore.getInstance().setString("FULLBOARD_GENERAL", "userHasRatedApp", "YES");

			// The message is shown before cancel, which closes the dialog.
			game.showMessage(
					"Thank you!  Your rating helps others to learn about the app, and that supports us as we work to improve it!" +
							"\n\nWe won't ask again unless you re-install.  Ratings can be left or changed at any time by tapping the ? button and selecting 'Tap to Rate and +1 Us!'."
					, true, true);

			cancel();
		}
	}
}
