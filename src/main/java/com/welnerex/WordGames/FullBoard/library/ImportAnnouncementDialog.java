/*
 * Shows an announcement of screenshot import whose text and install button depend on the
 * GameVariants suffix flag and on which store listing locators are non-empty. The constructor
 * stores the board and casts the context to main. onCreate registers the dialog as the board's
 * secondHelpDialog and then builds the views. Clicks go through onClick: OK writes a preference
 * flag and closes, Remind Me Later closes, and the install button tries up to four listing
 * locators through ShareUtils.openUrl, falling back to a board message.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Announces screenshot import. OK records the announcement as seen; Remind Me Later only closes
 * the dialog.
 */
class ImportAnnouncementDialog extends TrackedDialog implements  OnClickListener {
	private Button remindLaterButton;
	private Button okButton;
	/**
	 * Receives this dialog as its secondHelpDialog in onCreate, and shows the message when no
	 * listing locator opens.
	 */
	final FullBoardLayout board;
	main mainActivity = null;

	public ImportAnnouncementDialog(FullBoardLayout board, Context context) {
		super(context);

		this.board = board;

		// The context must be the main activity, or this cast throws.
		mainActivity = (main)context;

		// Must come before setContentView, which initViews calls later from onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	   	if ( id == R.id.btnRemindMeLater )
	   	{
	   		// The preference is not written here, so the announcement can appear again.
	   		cancel();
	   	}

	   	if ( id == R.id.btnOkGotIt )
	   	{
			PreferenceStore preferenceStore = PreferenceStore.getInstance();
	 		// Storing YES under this key marks the announcement as shown. The key text must match
	 		// wherever the flag is read.
	 		preferenceStore.setString("FULLBOARD_GENERAL", "importFeatureHasBeenAnnouncedToUserForChumsAndWordfeudAndWwfFromSingleGameAppsForTrialOrSuite", "YES");
	 		cancel();
	   	}

	   	if ( id == R.id.btnAndroidFullVersionLink )
	   	{
			   // Try the trial store, trial web, paid store and paid web locators in that order
			   // and stop at the first that opens. The message appears only after all four fail,
			   // and the dialog stays open either way.
			   String fullGetUri = mainActivity.getString(R.string.trial_suite_store_app_listing_locator);
			   // The locators are read again on each click rather than taken from initViews, so
			   // the chain always begins at the trial store locator, even when initViews fell back
			   // to the paid one.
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

	private void initViews()
	{
		// initViews runs only from onCreate, and this layout must be set before any findViewById
		// below can find its views.
		setContentView(R.layout.announce_import_available_in_trial_or_suite_dialog);

		TextView tvIntroductoryText = (TextView)findViewById(R.id.tvIntroductoryText);

		// ***** Introductory text
		String introductoryText;
		// Suffix flag 1, flag 0 and any other value each pick a different introduction.
		int gameSuffix = GameVariants.getInstance().getSuffixFlag();

		if ( gameSuffix == 1 )
		{
			introductoryText = "NEW!  Our Words Solver 4 Friends + 10 app, which supports 11+ games, now supports IMPORTING LETTERS from SCREENSHOTS for WORDS WITH FRIENDS, WORD CHUMS and WORDFEUD (including RANDOM BOARDS)!";
		}
		else if ( gameSuffix == 0 )
		{
			introductoryText = "NEW!  Our Words Solver 4 Friends + Ten FREE TRIAL app, which supports 11+ games, now supports IMPORTING LETTERS from SCREENSHOTS for WORDS WITH FRIENDS, WORD CHUMS and WORDFEUD (including RANDOM BOARDS)!";
		}
		else
		{
			introductoryText = "NEW!  Our Words Solver 4 Friends + Ten FREE TRIAL app, which supports 11+ games, now supports IMPORTING LETTERS from RANDOM (or normal) WORDFEUD and WORD CHUMS SCREENSHOTS!  Please check it out!";
		}

		// The button is enabled and given its listener before its visibility is decided, so it
		// responds whenever it is shown.
		Button btnAndroidFullVersionLink = (Button)findViewById(R.id.btnAndroidFullVersionLink);
		btnAndroidFullVersionLink.setEnabled(true);
		btnAndroidFullVersionLink.setOnClickListener(this);

		// This read decides only the extra sentence and the button label.
		String fullGetUri = mainActivity.getString(R.string.trial_suite_store_app_listing_locator);

		// An empty trial store locator means no trial listing. Fall back to the paid listing, and
		// hide the button if that is empty too.
		if ( fullGetUri.length() > 0 )
		{
			// For example, with suffix flag 0 and a non-empty trial store locator, the text
			// becomes the free-trial introduction, a blank line, and then this install sentence.
			introductoryText += "\n\n" + "Tap below to install our flagship 11-game app as a FREE, FULL-FEATURED, TIME-LIMITED TRIAL.";
			btnAndroidFullVersionLink.setVisibility(View.VISIBLE);
			btnAndroidFullVersionLink.setText("Install Free Trial Supporting All 11 Games");
		}
		else
		{
			fullGetUri = mainActivity.getString(R.string.paid_suite_store_app_listing_locator);

			if ( fullGetUri.length() > 0 )
			{
				introductoryText += "\n\n" + "Tap below to install our flagship app supporting all 11 games.";
				btnAndroidFullVersionLink.setVisibility(View.VISIBLE);
				btnAndroidFullVersionLink.setText("Install App Supporting all 11 Games");
			}
			else
			{
				// With both store locators empty, the button takes no space and the introduction
				// stands alone.
				btnAndroidFullVersionLink.setVisibility(View.GONE);
			}
		}

		// Set once, after every branch has finished appending.
		tvIntroductoryText.setText(introductoryText);

		// ***** Remind me later and OK buttons
        remindLaterButton = (Button) findViewById(R.id.btnRemindMeLater);
		// Both buttons share this dialog as their listener, so onClick tells them apart from each
		// other and from the install button by view id.
		remindLaterButton.setEnabled(true);
		remindLaterButton.setOnClickListener(this);

	   	okButton = (Button) findViewById(R.id.btnOkGotIt);
	   	okButton.setEnabled(true);
	   	okButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The board keeps a reference to this dialog while it is showing.
		board.secondHelpDialog = this;
		// Runs after the board reference is stored, so the board already points at this dialog
		// while the views are built.
		initViews();
	}
}
