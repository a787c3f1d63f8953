/*
 * Shows an untitled dialog that cannot be cancelled and whose text may be extended with a message.
 * Its two buttons hand off to the activity's openStoreListing and openTrialSuiteListing.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Full-width dialog shown when the app was not installed from an app store: buttons to this app's
 * store listing and to the free trial's.
 */
class MessageDialog extends Dialog implements View.OnClickListener {
	final main activity;
	final String message;

	MessageDialog( main activity, int theme, String message )
	{
		super( activity, theme );
		this.activity = activity;
		this.message = message;
		// With cancelling disabled, Back and outside touches do not close it, and onClick never
		// dismisses it either.
		setCancelable( false );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setupViews();
	}

	private void setupViews()
	{
		setContentView( LayoutRes.app_must_be_reinstalled_from_app_store );
		// setupViews runs in the constructor and again in onCreate, and each setContentView
		// inflates a fresh text view, so the message is appended once to the text that is shown.
		if( message != null && message.length() > 0 )
		{
			TextView tv = (TextView) findViewById( IdRes.tvAppWasNotInstalledFromAppStore );
			tv.setText( tv.getText() + "\n\n(" + message + ")" );
		}
		findViewById( IdRes.btnAndroidThisAppsStorePage ).setOnClickListener( this );
		findViewById( IdRes.btnAndroidFreeTrialStorePage ).setOnClickListener( this );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setupViews();
	}

	@Override
	public void onClick( View v )
	{
		if( v.getId() == IdRes.btnAndroidThisAppsStorePage )
			activity.openStoreListing();
		else if( v.getId() == IdRes.btnAndroidFreeTrialStorePage )
			activity.openTrialSuiteListing();
	}
}
