/*
 * Captures a message with its modal and cancelable flags, so it can be shown later through
 * showMessageWithTimeout with a final argument of false.
 */
package com.welnerex.WordGames.FullBoard.library;

class ScheduledMessageRunnable implements Runnable {
	final main activity;
	final String message;
	final boolean modal;
	final boolean cancelable;

	ScheduledMessageRunnable( main activity, String message,
			boolean modal, boolean cancelable )
	{
		this.activity = activity;
		this.message = message;
		this.modal = modal;
		this.cancelable = cancelable;
	}
	@Override
	public void run() {
		activity.gameView.showMessageWithTimeout( this.message,
				this.modal, this.cancelable, false );
	}
}
