/*
 * Marks whether a board square is drawn highlighted or plain.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Levels of the square highlight layer (the single row is highlighted in single-row mode).
 */
public enum HighlightType {
	NO_HIGHLIGHT,
	HIGHLIGHTED
}
