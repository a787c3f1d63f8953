/*
 * A runnable that finishes the stored activity when it is run.
 */
package com.welnerex.WordGames.FullBoard.library;

class FinishRunnable implements Runnable {
	final main activity;

	FinishRunnable( main activity )
	{
		this.activity = activity;
	}
	@Override
	public void run() {
		this.activity.finish();
	}
}
