/*
 * Adds no behavior, so the delayed post and the plain scroll run exactly the same code.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.widget.ScrollView;

/**
 * The same scroll as ScrollRunnable, posted with a delay by HelpActivity.scrollTabTo.
 */
class DelayedScrollRunnable extends ScrollRunnable {

	DelayedScrollRunnable(HelpActivity activity, ScrollView scrollView, int scrollPos) {
		super(activity, scrollView, scrollPos);
	}
}
