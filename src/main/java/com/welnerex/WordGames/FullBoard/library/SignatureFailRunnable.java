/*
 * Adds nothing to ShowPendingMessageRunnable; it only passes the activity to the parent
 * constructor.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Posted when the signing certificate is not one of ours: shows the pending message before the
 * delayed finish.
 */
class SignatureFailRunnable extends ShowPendingMessageRunnable {
	SignatureFailRunnable( main activity )
	{
		super( activity );
	}
}
