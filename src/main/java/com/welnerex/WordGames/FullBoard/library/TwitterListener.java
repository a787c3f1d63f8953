/*
 * Builds a tweet about the app from a template sized to fit, together with the trial listing link
 * or, failing that, the paid one. It hands both to ShareUtils.shareText. An apology dialog is
 * shown when neither link exists or sharing fails.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Tweets a short template with the trial listing (else the paid one), as ShareDialog's branch
 * does.
 */
class TwitterListener implements View.OnClickListener {
	final HelpActivity activity;

	TwitterListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String sorry = "We were unable to tweet your message directly from FullBoard.  Please try sharing the app manually by going to the Twitter app or site and tweeting in your usual manner.";
		// The current variant's hashtag is offered to the template picker.
		String shareTeaser = GameVariants.getInstance().getCurrentHashtag();
		String shareUri = activity.getString(StringIds.trial_suite_web_app_listing_locator);
		String intentText;
		// Picked with one less space than the tweet's room for text.
		if (shareUri.length() > 0) {
			intentText = ShareUtils.pickPostTemplate(activity, true, shareTeaser, true, ShareUtils.textLength - 1, false);
		} else {
			shareUri = activity.getString(StringIds.paid_suite_web_app_listing_locator);
			if (shareUri.length() <= 0) {
				activity.showMessageDialog("Sorry!", sorry);
				return;
			}
			// Identical to the trial call except for the last flag, which is true here for the
			// paid listing.
			intentText = ShareUtils.pickPostTemplate(activity, true, shareTeaser, true, ShareUtils.textLength - 1, true);
		}
		// shareText gets the plain text, the Twitter app package, and a web intent URL with text
		// and link URL-encoded. A false result shows the same apology.
		if (!ShareUtils.shareText(activity, intentText + " " + shareUri, "com.twitter.android",
				"https://twitter.com/intent/tweet?text=" + ShareUtils.urlEncode(intentText) + "&url=" + ShareUtils.urlEncode(shareUri))) {
			activity.showMessageDialog("Sorry!", sorry);
		}
	}
}
