/*
 * Dialog button handler that closes the dialog, finishes the activity and then ends the whole
 * process with System.exit(0).
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.DialogInterface;

class ExitClickListener implements android.content.DialogInterface.OnClickListener {
	final main activity;

	ExitClickListener( main exitActivity )
	{
		activity = exitActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		System.exit( 0 );		
	}
}
