/*
 * Passes the activity to ShowPendingMessageRunnable; all of its behaviour is inherited.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Posted when no game variant can be selected: shows the pending message before the delayed
 * finish.
 */
class SwitchNotifyRunnable extends ShowPendingMessageRunnable {
	SwitchNotifyRunnable( main activity )
	{
		super( activity );
	}
}
