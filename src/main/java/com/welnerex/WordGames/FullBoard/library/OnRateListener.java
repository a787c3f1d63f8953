/*
 * A callback that RateUsDialog calls when the user taps the button agreeing to rate.
 */
package com.welnerex.WordGames.FullBoard.library;

public interface OnRateListener {
	public void onAccept();
}
