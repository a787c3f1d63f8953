package com.welnerex.WordGames.FullBoard.library;

import android.app.Activity;

/**
 *  convenience class to exit this activity if the word list size exceeds the threshold
 *  
 */
class FinishActivityTask implements Runnable {
	final BoardStateHolder finder;
	final Activity activity;

	FinishActivityTask(BoardStateHolder finder, Activity activity) {
		this.finder = finder;
		this.activity = activity;
    }
    
	/**
	 * Finishes the activity passed in; find posts this to the UI thread.
	 */
	@Override
	public void run() {
			activity.finish();
    }
}
