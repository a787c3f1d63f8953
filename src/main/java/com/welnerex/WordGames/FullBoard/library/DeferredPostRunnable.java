/*
 * Runs the loaded-game setup through the listener's activity, passing on the parent activity,
 * saved state and tag the listener holds.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Sets up the loaded game once, after the splash screen has been drawn. SplashLayout reports every
 * redraw, so later runs do nothing.
 */
class DeferredPostRunnable implements Runnable {
	final DeferredPostListener listener;

	DeferredPostRunnable( DeferredPostListener listener )
	{
		this.listener = listener;
	}

	@Override
	public void run() {
		if( listener.gameSetUp )
			return;
		// The flag is set before the call, so a run that starts while setup is still going also
		// returns early.
		listener.gameSetUp = true;
		listener.activity.setUpLoadedGame( listener.parentActivity,
				listener.savedState, listener.tag );
	}
}
