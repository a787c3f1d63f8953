package com.welnerex.WordGames.FullBoard.library;

/**
 * Callbacks for a rack tile's action change and selection change.
 */
public interface TileChangeListener {
	void onMoveChanged(RackTileView tile, TileAction oldState, TileAction newState);
	void onSelectionChanged(RackTileView tile, boolean selected);
}
