/*
 * Shows an untitled dialog saying that this build supports only the game named by the GameVariants
 * suffix label. An OK button closes it, and the text and visibility of an install button depend on
 * which store listing locators are non-empty. The constructor stores the board, casts the context
 * to main and reads the label. onCreate registers the dialog as the board's firstHelpDialog before
 * building the views. The install button tries up to four locators through ShareUtils.openUrl and
 * falls back to a board message.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Explains that this single-game build supports one game, and offers a link to the 11-game app.
 */
class NeedTheSuiteDialog extends Dialog implements  OnClickListener {
	private Button okButton;
	final FullBoardLayout board;

	/**
	 * Starts empty and is overwritten in the constructor, before onCreate builds the text that
	 * uses it.
	 */
	String currentGameName = "";
	main mainActivity = null;

	public NeedTheSuiteDialog(FullBoardLayout board, Context context) {
		super(context);

		this.board = board;

		// The context must be a main activity, or this cast throws ClassCastException; it is used
		// to read string resources and to open locators.
		mainActivity = (main)context;

		// Must come before setContentView, which setupViews calls later from onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The label is read once here and used in the text built in setupViews.
		currentGameName = GameVariants.getInstance().getSuffixLabel();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	   	// OK only cancels and stores nothing, unlike the OK button of ImportAnnouncementDialog.
	   	if ( id == R.id.btnOK )
	   	{
	   		cancel();
	   	}


	   	if ( id == R.id.btnAndroidFullVersionLink )
	   	{
			// Try the trial store, trial web, paid store and paid web locators in that order. The
			// message appears only if none opens, and the dialog stays open either way.
			String fullGetUri = mainActivity.getString(R.string.trial_suite_store_app_listing_locator);
			// The locators are read again on each click rather than taken from setupViews, so the
			// chain always starts at the trial store locator.
			boolean success = ShareUtils.openUrl(mainActivity, fullGetUri );

			if ( ! success )
			{
				fullGetUri = mainActivity.getString(R.string.trial_suite_web_app_listing_locator);
				success = ShareUtils.openUrl(mainActivity, fullGetUri );
			}

			if ( ! success )
			{
				fullGetUri = mainActivity.getString(R.string.paid_suite_store_app_listing_locator);
				success = ShareUtils.openUrl(mainActivity, fullGetUri );
			}

			if ( ! success )
			{
				fullGetUri = mainActivity.getString(R.string.paid_suite_web_app_listing_locator);
				success = ShareUtils.openUrl(mainActivity, fullGetUri );
			}

			if ( ! success )
			{
				board.showMessage("Sorry, we could not reach the app store listing page for the FullBoard 11-game app.  Please visit your app store in whatever manner is usual for you and search for Goalstate Software to find that app.", true, true);
			}

		}

	}

	private void setupViews()
	{
		// The layout must be set first because every findViewById below reads from it.
		setContentView(R.layout.need_the_suite_dialog);

		// ***** Introductory text
		TextView tvIntroductoryText = (TextView)findViewById(R.id.tvIntroductoryText);

		// The text names only the game this build supports, not the game that was chosen.
		String introductoryText = "This single-game version of FullBoard supports only the " + currentGameName + " game and its word lists.  Other games (marked in red in the select game dialog) may not be selected in this version, and their word lists are not shown.";

		Button btnAndroidFullVersionLink = (Button)findViewById(R.id.btnAndroidFullVersionLink);
		btnAndroidFullVersionLink.setEnabled(true);
		btnAndroidFullVersionLink.setOnClickListener(this);
		// This read decides both the extra paragraphs and the button label.
		String fullGetUri = mainActivity.getString(R.string.trial_suite_store_app_listing_locator);

		// An empty trial store locator means no trial listing. Fall back to the paid listing, and
		// hide the button if that is empty too.
		if ( fullGetUri.length() > 0 )
		{
			// For example, with a non-empty trial store locator, two paragraphs are appended, each
			// after a blank line, and the button gets the free-trial label.
			introductoryText += "\n\n" + "To find words for the game you selected, tap below to install our flagship 11-game app as a FREE, FULL-FEATURED, TIME-LIMITED TRIAL.";

			introductoryText += "\n\nNEW:  Free trial now supports IMPORTING LETTERS from SCREENSHOTS for WORDS WITH FRIENDS, WORD CHUMS and WORDFEUD (including RANDOM BOARDS)!";

			btnAndroidFullVersionLink.setVisibility(View.VISIBLE);
			btnAndroidFullVersionLink.setText("Install Free Trial Supporting All 11 Games");
		}
		else
		{
			fullGetUri = mainActivity.getString(R.string.paid_suite_store_app_listing_locator);

			if ( fullGetUri.length() > 0 )
			{
				introductoryText += "\n\n" + "To find words for the game you selected, tap below to install our flagship app supporting all 11 games.";

				introductoryText += "\n\nNEW:  Our 11-game app now supports IMPORTING LETTERS from SCREENSHOTS for WORDS WITH FRIENDS, WORD CHUMS and WORDFEUD (including RANDOM BOARDS)!";

				btnAndroidFullVersionLink.setVisibility(View.VISIBLE);
				btnAndroidFullVersionLink.setText("Install App Supporting all 11 Games");
			}
			else
			{
				// With both store locators empty, only the single-game paragraph is shown and the
				// button takes no space.
				btnAndroidFullVersionLink.setVisibility(View.GONE);
				btnAndroidFullVersionLink.setText("Install FullBoard for all 11 Games");
			}
		}


		// Set once, after every branch has finished appending.
		tvIntroductoryText.setText(introductoryText);

		// ***** OK button
	   	okButton = (Button) findViewById(R.id.btnOK);
	   	// OK shares this dialog as its listener with the install button, so onClick separates the
	   	// two by view id.
	   	okButton.setEnabled(true);
	   	okButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The board keeps a reference to this dialog while it is showing.
		board.firstHelpDialog = this;
		setupViews();
	}

}
