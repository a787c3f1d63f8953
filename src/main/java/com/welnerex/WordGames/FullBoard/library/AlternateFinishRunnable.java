package com.welnerex.WordGames.FullBoard.library;

class AlternateFinishRunnable implements Runnable {
	final main activity;
	final main alternateActivity;

	AlternateFinishRunnable( main movementActivity ,
			main localVariable )
	{
		activity = movementActivity;
		alternateActivity = localVariable;
	}
	@Override
	public void run() {
		// Finishes alternateActivity, the second constructor argument.
		alternateActivity.finish();
	}
}
