/*
 * Click handler for a HelpActivity button that opens the FullBoard 11-game app's listing. The &&
 * chain short-circuits, so each later locator is tried only when every earlier openUrl call has
 * returned false. When all four fail, the activity shows an apology dialog instead.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Tries the trial store, trial web, paid store and paid web listings of the 11-game app in that
 * order, as NeedTheSuiteDialog does, and stops at the first that opens.
 */
class AndroidFullVersionListener implements View.OnClickListener {
	final HelpActivity activity;

	AndroidFullVersionListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ShareUtils.openUrl(activity, activity.getString(StringIds.trial_suite_store_app_listing_locator))
				&& !ShareUtils.openUrl(activity, activity.getString(StringIds.trial_suite_web_app_listing_locator))
				&& !ShareUtils.openUrl(activity, activity.getString(StringIds.paid_suite_store_app_listing_locator))
				&& !ShareUtils.openUrl(activity, activity.getString(StringIds.paid_suite_web_app_listing_locator))) {
			activity.showMessageDialog("Sorry!", "We could not reach the app store listing page for the FullBoard 11-game app.  Please visit your app store in whatever manner is usual for you and search for Goalstate Software to find that app.");
		}
	}
}
