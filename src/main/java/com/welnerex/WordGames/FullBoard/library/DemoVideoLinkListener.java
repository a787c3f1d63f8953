/*
 * Handles the demo video button in the help screen.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

/**
 * Opens the demo video in a browser or video app.
 */
class DemoVideoLinkListener implements View.OnClickListener {
	final HelpActivity activity;

	DemoVideoLinkListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A false result means no app took the locator, so a dialog asks the user to try again
		// later.
		if (!ShareUtils.openUrl(activity, activity.getString(R.string.demo_video_locator))) {
			activity.showMessageDialog("Sorry!", "Your device does not appear to have an app (e.g., a browser) that can show the video demo.  Please try again when you are online.");
		}
	}
}
