/*
 * Both methods take no arguments, so implementers must read the new rack state themselves.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Callbacks from the rack: its letters changed, or a tile's action changed.
 */
interface RackCallback {
    public void onRackChanged();

    public void onTileActionChanged();
}
