/*
 * Restores a saved scroll offset of the instructions tab at most once. HelpActivity.scrollPos
 * holds the pending offset, and -1 means there is none.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.widget.ScrollView;
import android.widget.TabHost;

/**
 * When the instructions tab is opened while a restored scroll offset is still pending (the
 * activity came back on another tab), scrolls it there once.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
	final HelpActivity activity;

	TabChangeListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		if (activity.tabHost.getCurrentTab() == 0 && activity.scrollPos >= 0) {
			ScrollView sv = (ScrollView) activity.findViewById(IdRes.svInstructions);
			// Posted to the ScrollView rather than scrolled at once, so the scroll runs after the
			// tab change has been handled.
			sv.post(new ScrollRunnable(activity, sv, activity.scrollPos));
			// Setting -1 stops later returns to tab 0 from jumping back to the old offset.
			activity.scrollPos = -1;
		}
	}
}
