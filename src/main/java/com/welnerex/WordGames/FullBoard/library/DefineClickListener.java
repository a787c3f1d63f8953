/*
 * Handles a tap on a Define button by finding the result word in focus and gathering the related
 * words that the board state reports for that position. With exactly one word, it goes straight to
 * SolutionSelectorView.showDefinition. With more than one, an AlertDialog lists them, and
 * WordChoiceDialogListener forwards the chosen entry to that same method. The candidates are kept
 * in the owner's shared selectedWords list.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.AlertDialog;
import android.view.View;

import com.welnerex.WordGames.wordlist.WordList;

import java.util.ArrayList;

class DefineClickListener implements View.OnClickListener {
	final SolutionSelectorView owner;
	DefineClickListener(SolutionSelectorView owner) {
		this.owner=owner;
	}
	public void onClick(final View currentView) {
		final FullBoardLayout view = owner.board;
		if(view != null) {
			PackedWord pw = owner.getCurrentWord();
			if(pw != null) {
				// The list is cleared first, so the focused word is always its first entry before
				// the board state appends further words.
				owner.selectedWords.clear();
				final String word = WordList.getInstance().getWord(pw.getWordIndex());
				owner.selectedWords.add(word);
				final BoardView gameState = view.getGameState();
				if(gameState != null) {
					// Make a list of words to display
					gameState.collectWordsAt(pw, owner.selectedWords);
					// Display a list of words
					if(owner.selectedWords.size() >= 1)
						if(owner.selectedWords.size() == 1)
							// Simply show single associated word, if unambiguous
							owner.showDefinition((String)owner.selectedWords.get(0));
						else {
							// This is the same list object as owner.selectedWords, so the dialog's
							// listener reads whatever that field holds at the moment an item is
							// tapped.
							final ArrayList words = owner.selectedWords;
							final AlertDialog.Builder builder = 
								new AlertDialog.Builder(owner.getContext());
							builder.setTitle("Select a Word to Define");
							builder.setItems(
									(CharSequence[])owner.selectedWords.toArray(new CharSequence[words.size()]),
									new WordChoiceDialogListener(this,words)
							);
							builder.create().show();
						}
				}
			}
		}
	}

};
