/*
 * A tour task that prompts the user to type words onto the board. It is always enabled, and it
 * becomes available once the board holds letters.
 */
package com.welnerex.WordGames.FullBoard.library;

class TypeLettersToBoardTask extends Task {
	final TourGuide host;

	public TypeLettersToBoardTask(TourGuide host) {
		this.host = host;
		taskType = TaskType.TYPE_LETTERS_TO_BOARD;
		addMessages();
		actionLabel = "typing letters to the board";
		showsHint = true;
		hint = "Tap a BOARD square, and type to enter words.  These would normally be the words already played in your game.  You can TYPE OVER existing LETTERS, including white SOLUTION word letters; the app will build new words around what you type!  Use spacebar to toggle TYPING DIRECTION.";

	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isAvailable() {
		// Once it is available, a rank walk that reaches this task stops here.
		return !host.host.isBoardEmpty();
	}

}
