/*
 * Builds an HTML email about the app that contains the store listing link, and offers it through a
 * chooser. The trial locator is used first, then the paid one. If both are empty, or no app can
 * send the intent, an apology dialog is shown instead.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Intent;
import android.text.Html;
import android.view.View;

/**
 * Pre-fills an email to friends with the trial listing (else the paid one), as ShareDialog's
 * branch does.
 */
class ShareByEmailListener implements View.OnClickListener {
	final HelpActivity activity;

	ShareByEmailListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String shareUri = activity.getString(StringIds.trial_suite_web_app_listing_locator);
		// An empty trial locator falls back to the paid one; both empty means there is nothing to
		// share.
		if (shareUri.length() == 0) {
			shareUri = activity.getString(StringIds.paid_suite_web_app_listing_locator);
		}
		if (shareUri.length() == 0) {
			activity.showMessageDialog("Sorry!", "We were unable to share by email directly from FullBoard.  Please try sharing the app by manually sending an email to your friends.");
			return;
		}
		Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
		shareAppIntent.setType("text/html");
		// The recipient is a placeholder that the user overwrites in their email app.
		shareAppIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"<Please replace this with addresses of your friends>"});
		shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Free Trial of FullBoard Word Game Training Tool for Android");
		// fromHtml yields styled text, so the link and italics survive in clients that keep
		// formatting. shareUri is inserted as both the href and the visible text.
		shareAppIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>While most word game helpers are intended for cheating, this one seems genuinely useful " +
				"for learning to play a better game:<br/><br/><a href=\"" + shareUri + "\">" + shareUri +
				"</a><br/><br/>It's for use <i>after</i> you commit to your play, to see how you might have done better.<br/><br/>" +
				"There's a 'heat map' that lights up every square to which a word might have been played, with the squares to which " +
				"the highest scoring words could be played shown in 'hot' colors like red.<br/><br/>While looking at this 'map,' you " +
				"can just put your finger down anywhere on the board (long press) to see all the words that you might have played to " +
				"that location.  It also helps you learn how to balance your rack by showing you all the words that include, or do not " +
				"include, certain letters that you identify by long-pressing them on the rack within the app.<br/><br/>Please have a " +
				"look and let me know what you think!</p>"));
		// Any exception from startActivity, such as having no matching app, is caught and reported
		// as having no email app.
		try {
			activity.startActivity(Intent.createChooser(shareAppIntent, "Please choose an app with which to send email your friends:"));
		} catch (Exception e) {
			activity.showMessageDialog("Sorry!", "Your device does not appear to have an app (e.g., GMail) that can send an email.  " +
					"Please send an email manually to tell friends about this app.");
		}
	}
}
