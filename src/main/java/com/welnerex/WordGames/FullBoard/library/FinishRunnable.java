package com.welnerex.WordGames.FullBoard.library;

class FinishRunnable implements Runnable {
	final main activity;

	FinishRunnable( main freezerActivity )
	{
		this.activity = freezerActivity;
	}
	@Override
	public void run() {
		// Finishes the given activity when run.
		this.activity.finish();
	}
}
