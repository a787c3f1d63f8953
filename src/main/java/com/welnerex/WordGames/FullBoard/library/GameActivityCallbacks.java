package com.welnerex.WordGames.FullBoard.library;

class GameActivityCallbacks implements StateCallback {

    final FullBoardLayout owner;

    GameActivityCallbacks(FullBoardLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onHide() { this.owner.refreshGameDisplay(true); }

    @Override
    public void onShow() {
        // Set before refreshSolutions, so it is already true when that runs.
        this.owner.gameDataDirty = true;
        this.owner.refreshSolutions();
    }
}
