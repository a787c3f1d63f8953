/*
 * Handles the user's pick in the define dialog by opening the definition of the word at that
 * position. The list it reads is the owner's selectedWords, passed in at construction.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.DialogInterface;

import java.util.ArrayList;

class WordChoiceDialogListener  implements DialogInterface.OnClickListener {
	final DefineClickListener parentListener;
	final ArrayList words;
	WordChoiceDialogListener(DefineClickListener parentListener,ArrayList words) {
		this.parentListener=parentListener;
		this.words=words;
	}
	public void onClick(final DialogInterface dialog, final int position) {
		parentListener.owner.showDefinition((String)words.get(position));
	}
}
