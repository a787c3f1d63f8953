/*
 * Re-applies the game view layout for the current landscape mode, requests a layout pass, then
 * tells the activity the display is ready.
 */
package com.welnerex.WordGames.FullBoard.library;

class RefreshBoardRunnable implements Runnable {
	final main activity;

	RefreshBoardRunnable( main boardActivity )
	{
		activity = boardActivity;
	}
	@Override
	public void run() {
		this.activity.gameView.applyLayout( this.activity.landscapeMode,
				true );
		this.activity.gameView.requestLayout();
		this.activity.onDisplayReady();
	}
}
