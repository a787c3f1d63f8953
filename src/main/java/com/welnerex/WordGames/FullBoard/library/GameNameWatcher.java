/*
 * Keeps the dialog's Save button in step with the text of its name field.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the dialog's Save button only while the game name is not empty.
 */
class GameNameWatcher implements TextWatcher {
	final SaveGameDialog dialog;

	GameNameWatcher(SaveGameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Checked on every edit. A name made only of spaces still counts as non-empty, since the
		// text is not trimmed.
		dialog.saveButton.setEnabled(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
