/*
 * Builds a plain-text email from the help screen, with a blank area for the user's message
 * followed by the support details from ShareUtils. It then lets the user pick the mail app.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Intent;
import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Sends an email to the developers with the edition and device information, as
 * EmailClickListener does, without an attachment.
 */
class FullBoardEmailListener implements View.OnClickListener {
	final HelpActivity activity;

	FullBoardEmailListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = "Please write your question or comment below, and then send this message.\n-----\n\n\n\n-----\n"
				+ "We are a small company, but we will try to respond within 24 hours.\n"
				+ ShareUtils.getSupportInfo(activity) + "\n(Sent from Help)";

		// EXTRA_EMAIL takes an array, even for a single recipient.
		String[] recipients = new String[] { "app_support@wordgames.example" };
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		email.putExtra(Intent.EXTRA_EMAIL, recipients);
		email.putExtra(Intent.EXTRA_SUBJECT, "FullBoard Question or Comment");
		email.putExtra(Intent.EXTRA_TEXT, text);
		try {
			// A chooser is shown even when only one app can send. If starting it throws, the
			// dialog gives the address to write to by hand.
			activity.startActivity(Intent.createChooser(email, "Please choose an app to send email to Fullboard's developers:"));
		} catch (Exception e) {
			activity.showMessageDialog("Sorry!", "Your device does not appear to have an app that can send an email to Fullboard's developers.  "
					+ "Please send an email manually to app_support@wordgames.example.");
		}
	}
}
