/*
 * Lists square bonus levels, from none through the letter multipliers up to the word multipliers.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Square bonus levels, in the order of the bonus layer (BoardCell.setBonusFromChar maps the codes).
 */
public enum BonusType {
	NO_BONUS,
	DOUBLE_LETTER,
	TRIPLE_LETTER,
	QUADRUPLE_LETTER,
	DOUBLE_WORD,
	TRIPLE_WORD,
	QUADRUPLE_WORD
}
