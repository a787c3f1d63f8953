/*
 * Three edge positions: none, the left side or the right end.
 */
package com.welnerex.WordGames.FullBoard.library;

public enum EdgeSide {
	NONE,
	LEFT_SIDE,
	RIGHT_END
}
