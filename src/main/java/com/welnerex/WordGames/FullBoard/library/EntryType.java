/*
 * Says whether a step needs the user to type a letter.
 */
package com.welnerex.WordGames.FullBoard.library;

public enum EntryType {
	NO_USER_ENTRY_OF_LETTER_REQUIRED,
	USER_ENTRY_OF_LETTER_REQUIRED
}
