/*
 * Enumerates two cases: an underscore is either absent or present.
 */
package com.welnerex.WordGames.FullBoard.library;

public enum UnderscoreType {
	NO_UNDERSCORE,
	UNDERSCORE_PRESENT
}
