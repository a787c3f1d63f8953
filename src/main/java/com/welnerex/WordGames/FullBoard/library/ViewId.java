/*
 * The first constant fills ordinal 0, so the other four take ordinals 1 to 4.
 */
package com.welnerex.WordGames.FullBoard.library;

public enum ViewId {
	ZERO_NOT_USED_FOR_IDS,
	GAME_BOARD_GRID,
	LETTER_RACK,
	SOLUTION_WORD_SELECTOR,
	CONFIGURATION_BAR;
}
