/*
 * Shows a fixed help message about the keyboard keys for toggling orientation and re-mapping the
 * arrow keys.
 */
package com.welnerex.WordGames.FullBoard.library;

class ShowHelpRunnable implements Runnable
{
	final main activity;

	ShowHelpRunnable( main helperActivity )
	{
		this.activity = helperActivity;
	}

	@Override
	public void run()
	{
		String msg = "Use BACKSLASH key to toggle orientation"
				+ "\nUse Shift-Backslash to re-map arrow keys.";
		this.activity.gameView.showMessage( msg, false, true );
	}
}
