/*
 * Each run rereads the activity's state and imports the newest screenshot path through
 * importScreenshot with the WordList singleton. It does nothing when any precondition fails.
 */
package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordList;

/**
 * Runs the latest-screenshot check of onResume again, once the game view is up.
 */
class RetryCheckRunnable implements Runnable {
	final main activity;

	RetryCheckRunnable( main checkActivity )
	{
		activity = checkActivity;
	}
	@Override
	public void run() {
		if( activity.gameView != null && main.isAnyGameSelected()
				&& activity.hasStoragePermission() )
		{
			String screenshotFile = activity.findLatestScreenshot();
			// A null or empty path means nothing was found, and no import starts.
			if( screenshotFile != null && screenshotFile.length() > 0 )
			{
				activity.importScreenshot( WordList.getInstance(), screenshotFile, false );
			}
		}
	}
}
