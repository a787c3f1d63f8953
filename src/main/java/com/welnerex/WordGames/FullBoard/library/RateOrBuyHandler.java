package com.welnerex.WordGames.FullBoard.library;

/**
 * Rate-or-buy button: a paid user is taken to this app's store listing to rate it, anyone else to
 * the listing of the paid app.
 */
class RateOrBuyHandler implements RateOrBuyListener {
	final main activity;

	RateOrBuyHandler( main rateActivity )
	{
		activity = rateActivity;
	}
	@Override
	public void onRateOrBuy() {
		if( activity.getStateSnapshot() )
			activity.openStoreListing();
		else
			activity.openPaidSuiteListing();
	}
}
