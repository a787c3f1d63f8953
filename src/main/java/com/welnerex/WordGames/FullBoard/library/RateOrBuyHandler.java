/*
 * Routes the rate-or-buy action through the activity, using getStateSnapshot to choose between two
 * of its methods.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Rate-or-buy button: a paid user is asked to rate the app (the rate-us dialog), anyone else is
 * taken to the listing of the paid app.
 */
class RateOrBuyHandler implements RateOrBuyListener {
	final main activity;

	RateOrBuyHandler( main rateActivity )
	{
		activity = rateActivity;
	}
	@Override
	public void onRateOrBuy() {
		// The choice is made on every call, so a change in that state takes effect on the next
		// tap.
		if( activity.getStateSnapshot() )
			activity.showRateUsDialog();
		else
			activity.openPaidSuiteListing();
	}
}
