/*
 * A runnable that, when run, finishes the second activity it was given; the first is only stored.
 */
package com.welnerex.WordGames.FullBoard.library;

class AlternateFinishRunnable implements Runnable {
	final main activity;
	final main alternateActivity;

	AlternateFinishRunnable( main activity ,
			main alternateActivity )
	{
		this.activity = activity;
		this.alternateActivity = alternateActivity;
	}
	@Override
	public void run() {
		alternateActivity.finish();
	}
}
