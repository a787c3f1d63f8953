/*
 * Click handler for a HelpActivity button. ShareUtils.openUrl is tried first with the store
 * locator string. The web locator is tried only when that call returns false. Only when both
 * return false does the activity show an apology dialog telling the user to search the store
 * themselves.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Opens the store listing of all the publisher's apps, or its web listing when no store app
 * takes it.
 */
class AllPublisherAppsListener implements View.OnClickListener {
	final HelpActivity activity;

	AllPublisherAppsListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ShareUtils.openUrl(activity, activity.getString(StringIds.all_goalstate_store_app_listings_locator))
				&& !ShareUtils.openUrl(activity, activity.getString(StringIds.all_goalstate_web_app_listings_locator))) {
			activity.showMessageDialog("Sorry!", "We could not reach the app store listing page for our apps.  Please visit your app store in whatever manner is usual for you and search for Goalstate Software.");
		}
	}
}
