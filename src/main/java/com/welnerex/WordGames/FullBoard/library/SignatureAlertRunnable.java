/*
 * Adds no behaviour; its constructor hands both activities to AlternateFinishRunnable unchanged.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Posted when the signing certificate is not one of ours: finishes the second activity given.
 */
class SignatureAlertRunnable extends AlternateFinishRunnable {
	SignatureAlertRunnable( main activity, main alternateActivity )
	{
		super( activity, alternateActivity );
	}
}
