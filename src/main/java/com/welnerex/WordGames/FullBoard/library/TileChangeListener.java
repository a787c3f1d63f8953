package com.welnerex.WordGames.FullBoard.library;

/**
 * Callbacks for a rack tile's action change and a touch on one of its edges.
 */
public interface TileChangeListener {
	void onActionChanged(RackTileView tile, TileAction oldState, TileAction newState);
	void onEdgeTouched(RackTileView tile, boolean rightEdge);
}
