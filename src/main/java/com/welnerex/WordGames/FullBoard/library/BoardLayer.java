/*
 * Five named board layers, ordered from tile background to text cursors.
 */
package com.welnerex.WordGames.FullBoard.library;

public enum BoardLayer {
	TILE_BACKGROUND_LAYER_INDEX,
	LETTER_TILE_OVERLAYS_LAYER_INDEX,
	SCORES_LAYER_INDEX,
	TOGGLES_LAYER_INDEX,
	TEXT_CURSORS_LAYER_INDEX
}
