/*
 * Forwards rack callbacks to the owning FullBoardLayout, either refreshing its display or marking
 * its game data dirty and refreshing solutions.
 */
package com.welnerex.WordGames.FullBoard.library;

class GameActivityCallbacks implements RackCallback {

    final FullBoardLayout owner;

    GameActivityCallbacks(FullBoardLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onTileActionChanged() { this.owner.refreshGameDisplay(true); }

    @Override
    public void onRackChanged() {
        this.owner.gameDataDirty = true;
        // gameDataDirty is already true by the time refreshSolutions runs.
        this.owner.refreshSolutions();
    }
}
