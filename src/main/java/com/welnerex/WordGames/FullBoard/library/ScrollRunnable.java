/*
 * Scrolls a ScrollView to a saved vertical offset when run, with the horizontal offset always 0.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.widget.ScrollView;

/**
 * Scrolls a help tab's ScrollView to a saved vertical position.
 */
class ScrollRunnable implements Runnable {
	final HelpActivity activity;
	final ScrollView scrollView;
	final int scrollPos;

	ScrollRunnable(HelpActivity activity, ScrollView scrollView, int scrollPos) {
		this.activity = activity;
		this.scrollView = scrollView;
		this.scrollPos = scrollPos;
	}

	@Override
	public void run() {
		scrollView.scrollTo(0, scrollPos);
	}
}
