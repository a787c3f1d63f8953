/*
 * Holds the activities, saved state and message tag for later use. When drawing finishes, onDrawn
 * posts a DeferredPostRunnable built from this listener to the main handler, so that step runs
 * after the draw callback returns.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.os.Bundle;

class DeferredPostListener implements DrawListener {
	final main activity;
	final main parentActivity;
	final Bundle savedState;
	final String tag;
	boolean gameSetUp = false;

	DeferredPostListener( main activity ,
			main parentActivity ,
			Bundle activitySavedState ,
			String localMessageTag )
	{
		this.activity = activity;
		this.parentActivity = parentActivity;
		this.savedState = activitySavedState;
		this.tag = localMessageTag;
	}

	@Override
	public void onDrawn()
	{
		this.activity.mainHandler.post( new DeferredPostRunnable( this ) );
	}
}
