/*
 * Adapts OnRateListener to the activity: onAccept forwards straight to openStoreListing.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Yes on the rate-us dialog: opens this app's store listing.
 */
class RateListenerImpl implements OnRateListener {
	final main activity;

	RateListenerImpl( main rateActivity )
	{
		activity = rateActivity;
	}
	@Override
	public void onAccept() {
		activity.openStoreListing();
	}
}
