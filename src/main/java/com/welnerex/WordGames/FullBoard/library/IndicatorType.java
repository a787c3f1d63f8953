/*
 * Three states for a board cell: off the type-in line, on its row, or on its column.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Type-in indicator levels: BoardCell draws level 1 as the row and level 2 as the column being
 * typed along.
 */
public enum IndicatorType {
	NOT_ON_TYPEIN_ROW_OR_COLUMN,
	ON_TYPEIN_ROW,
	ON_TYPEIN_COLUMN
}
