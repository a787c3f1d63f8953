/*
 * Handles the button of the first-launch dialog. It records in preferences that the app has run
 * and that the import feature was announced, closes the dialog, clears the WebView cache and tells
 * the activity the first launch is over. It then builds an announcement from the current suffix
 * variant index and shows it, prefixed by a trial welcome when the activity is ad supported.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.DialogInterface;
import android.webkit.WebView;

class WhatsNewClickListener implements DialogInterface.OnClickListener {
	final main activity;
	final PreferenceStore prefs;
	final WebView webView;

	WhatsNewClickListener( main activity,
		PreferenceStore prefs, WebView webView )
	{
		this.activity = activity;
		this.prefs = prefs;
		this.webView = webView;
	}
	@Override
	public void onClick(DialogInterface dialogRef, int which)
	{
		this.prefs.setString( "FULLBOARD_GENERAL",
				"appHasBeenRunAtLeastOnce",
			"YES" );
		dialogRef.dismiss();
		// Passing true also removes the cache files on disk, not only the in-memory cache.
		this.webView.clearCache( true );
		this.activity.onFirstLaunchFinished();
		
		int activeVariantIndex = 
		GameVariants.getInstance().getSuffixVariantIndex();
		String sMessage = "";
		// Announce screenshot import for the current game type (-1: all types).
		if (activeVariantIndex == -1) {
			sMessage += "NEW!\n\nWe now support IMPORTING LETTERS from screenshots for WORDS WITH FRIENDS, WORD CHUMS, and WORDFEUD (including RANDOM boards)!";
		} else if ( activeVariantIndex == 2) {
			sMessage += "NEW!\n\nWe now support IMPORTING LETTERS from a WORD CHUMS game SCREENSHOT!";
		} else if ( activeVariantIndex == 3) {
			sMessage += "NEW!\n\nWe now support IMPORTING LETTERS from a RANDOM (or normal) WORDFEUD game SCREENSHOT!";
		} else if ( activeVariantIndex == 1) {
			sMessage += "NEW!\n\nWe now support IMPORTING LETTERS from a WORDS WITH FRIENDS game SCREENSHOT!";
		}
		
		// The disclaimer is added only for index -1; an index other than -1, 1, 2 or 3 leaves the
		// announcement empty.
		if (activeVariantIndex == -1) {
			sMessage +=
			"\n\nAlthough we have no connection to WORDS WITH FRIENDS, WORDFEUD or WORD CHUMS, they are GREAT GAMES!  If you haven't tried them, be sure to check them out!";
		}

		this.prefs.setString( "FULLBOARD_GENERAL",
		"importFeatureHasBeenAnnouncedToUser3",
		"YES" );
		
		// Ad-supported activities always show a message, at least the welcome; others show one
		// only when the announcement is not empty.
		if( this.activity.isAdSupported() ){			
			String firstString = "WELCOME to your FREE TRIAL!\n\nThis is a full-featured, time-limited, free trial of our flagship 11-game helper app.\nNOTE: If you've already bought the app using your account, it will be made available on this device if it has the latest Google Play.";
			
			if( sMessage.length() > 0 ){
				sMessage = firstString + "\n\n" + sMessage;
			}
			else{
				sMessage = firstString;
			}
			this.activity.gameView.showMessage( sMessage, true, false );
		}
		
		else if( sMessage.length() > 0 )
		{ 
			this.activity.gameView.showMessage( sMessage, true, false );
		}
	}
}
