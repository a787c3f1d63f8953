/*
 * Click handler for a HelpActivity button. openUrl gets the store locator first and the web
 * locator only if the store attempt returns false. If both fail, a dialog asks the user to search
 * their store for FullBoard.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Opens this app's store listing, or its web listing when no store app takes it.
 */
class AndroidThisAppListener implements View.OnClickListener {
	final HelpActivity activity;

	AndroidThisAppListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ShareUtils.openUrl(activity, activity.getString(StringIds.this_app_store_app_listing_locator))
				&& !ShareUtils.openUrl(activity, activity.getString(StringIds.this_app_web_app_listing_locator))) {
			activity.showMessageDialog("Sorry!", "We could not reach the app store listing page for this app.  Please visit your app store in whatever manner is usual for you and search for FullBoard.");
		}
	}
}
