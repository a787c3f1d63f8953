package com.welnerex.WordGames.FullBoard.library;

class ScheduledMessageRunnable implements Runnable {
	final main activity;
	final String message;
	final boolean modal;
	final boolean cancelable;

	ScheduledMessageRunnable( main timerActivity, String localMsg,
			boolean timerModal, boolean timerCancellable )
	{
		activity = timerActivity;
		message = localMsg;
		modal = timerModal;
		cancelable = timerCancellable;
	}
	@Override
	public void run() {
		// The final false differs from ShowPendingMessageRunnable, which passes true.
		activity.gameView.showMessageWithTimeout( this.message,
				this.modal, this.cancelable, false );
	}
}
