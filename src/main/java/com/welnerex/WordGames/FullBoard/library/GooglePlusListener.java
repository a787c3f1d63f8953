/*
 * Shares a post built from the current variant's hashtag and a template, followed by the listing.
 * It tries the network's own app first and then its web share page.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Shares the trial listing (else the paid one) to Google Plus, as ShareDialog's branch does.
 */
class GooglePlusListener implements View.OnClickListener {
	final HelpActivity activity;

	GooglePlusListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String sorry = "We were unable to share to Google Plus directly from FullBoard.  Please try sharing the app manually by going to the Google Plus app or site and posting in your usual manner.";
		// The hashtag is read on every click from the current game variant.
		String shareTeaser = GameVariants.getInstance().getCurrentHashtag();
		String shareUri = activity.getString(StringIds.trial_suite_web_app_listing_locator);
		String intentText;
		// The last flag to pickPostTemplate is false for the trial listing and true for the paid one.
		if (shareUri.length() > 0) {
			intentText = ShareUtils.pickPostTemplate(activity, true, shareTeaser, true, 1000, false);
		} else {
			shareUri = activity.getString(StringIds.paid_suite_web_app_listing_locator);
			// With no listing at all there is nothing to share, so the method stops after the
			// apology.
			if (shareUri.length() <= 0) {
				activity.showMessageDialog("Sorry!", sorry);
				return;
			}
			intentText = ShareUtils.pickPostTemplate(activity, true, shareTeaser, true, 1000, true);
		}
		// The app gets the full post text, while the fallback web page gets only the encoded
		// listing.
		if (!ShareUtils.shareText(activity, intentText + " " + shareUri, "com.google.android.apps.plus",
				"https://plus.google.com/share?url=" + ShareUtils.urlEncode(shareUri))) {
			activity.showMessageDialog("Sorry!", sorry);
		}
	}
}
