/*
 * Shares the app's listing from the help screen. It tries the network's own app first and its web
 * sharer page second.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Shares just the trial listing (else the paid one) to Facebook, as ShareDialog's branch does.
 */
class FacebookListener implements View.OnClickListener {
	final HelpActivity activity;

	FacebookListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String sorry = "We were unable to share to Facebook directly from FullBoard.  Please try sharing the app manually by going to the Facebook app or site and posting in your usual manner.";
		String shareUri = activity.getString(StringIds.trial_suite_web_app_listing_locator);
		// An empty string resource means that listing does not exist, so the paid one is tried
		// next.
		if (shareUri.length() <= 0) {
			shareUri = activity.getString(StringIds.paid_suite_web_app_listing_locator);
		}
		if (shareUri.length() <= 0) {
			activity.showMessageDialog("Sorry!", sorry);
		} else if (!ShareUtils.shareText(activity, shareUri, "com.facebook.katana",
				"https://www.facebook.com/sharer/sharer.php?u=" + ShareUtils.urlEncode(shareUri))) {
			// Reached when neither the app nor the web page took the share; the same apology
			// covers a missing listing.
			activity.showMessageDialog("Sorry!", sorry);
		}
	}
}
