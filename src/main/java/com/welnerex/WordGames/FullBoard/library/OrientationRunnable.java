/*
 * Stores the new mode on the activity, passes it to the game view's setLayoutMode, and then
 * requests a layout pass so the change is measured and drawn.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Re-applies the wide or stacked layout after the orientation has changed.
 */
class OrientationRunnable implements Runnable {
	final main activity;
	final boolean landscape;

	OrientationRunnable( main boardActivity, boolean landscape )
	{
		activity = boardActivity;
		this.landscape = landscape;
	}
	@Override
	public void run() {
		this.activity.landscapeMode = this.landscape;
		this.activity.gameView.setLayoutMode( this.landscape );
		this.activity.gameView.requestLayout();
	}
}
