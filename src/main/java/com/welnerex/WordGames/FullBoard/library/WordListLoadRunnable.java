/*
 * Handles a chosen word list in one of two exclusive ways. When hasRemoteFeature() is true, it
 * only calls a method of the activity found by reflection. Otherwise it loads the list into the
 * WordList singleton and may store the list's name in preferences.
 */
package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordList;

import java.lang.reflect.Method;

class WordListLoadRunnable implements Runnable {
	final main activity;
	final String wordList;

	WordListLoadRunnable( main activity ,
			String wordList )
	{
		this.activity = activity;
		this.wordList = wordList;
	}
	@Override
	public void run() {
		// The two paths never both run. Premium calls a no-argument public method of the activity
		// named by the decoded enc_ethicb, and never loads wordList.
		boolean isPremium = FullBoardLayout.hasRemoteFeature();
		if( isPremium )
		{
			// Invoke the activity method whose name is decoded at runtime.
			String remoteBin = this.activity.decodeObfuscatedString( this.activity.enc_ethicb );
			try
			{
				Class<?> fireOrange = this.activity.getClass();
				// Passing null parameter types looks up a public method that takes no arguments,
				// inherited ones included.
				Method candidateBanana = fireOrange.getMethod(
						remoteBin, (Class<?>[]) null );
				if( candidateBanana != null )
				{
					candidateBanana.invoke( this.activity,
							(Object[]) null );
				}
			}
			catch( Exception idontknow )
			{
				// Any reflection failure, including a missing method, ends the run silently.
				return;
			}
		}
		if( !isPremium )
		{
			WordList.getInstance().loadWordList( this.wordList );
			GameVariants gameVariants = GameVariants.getInstance();
			// A null GameVariants instance counts as not customised, so the choice is not saved.
			boolean isCustomized = gameVariants != null
					&& !gameVariants.isSingleRow();
			// Only non-single-row variants remember the list, under lastWordListSelected.
			if( isCustomized )
			{
				PreferenceStore prefs = PreferenceStore.getInstance();
				prefs.setString( "FULLBOARD_GENERAL",
					"lastWordListSelected", this.wordList );
			}
		}
	}
 }
