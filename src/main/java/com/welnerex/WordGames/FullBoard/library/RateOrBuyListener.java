/*
 * Callback run when the user taps the dialog's rate-or-buy button.
 */
package com.welnerex.WordGames.FullBoard.library;

public interface RateOrBuyListener {
	public void onRateOrBuy();
}
