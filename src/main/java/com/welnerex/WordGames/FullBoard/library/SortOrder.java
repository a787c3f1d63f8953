package com.welnerex.WordGames.FullBoard.library;

/**
 * Orders in which results can be sorted.
 */
enum SortOrder
{
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	DESCENDING_SCORE,
	POSITION,
	ALPHA,
	LENGTH;
}
