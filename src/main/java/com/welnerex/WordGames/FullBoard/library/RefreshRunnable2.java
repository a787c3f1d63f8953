package com.welnerex.WordGames.FullBoard.library;

/**
 * Lets a full game display refresh be queued instead of run inline.
 */
class RefreshRunnable2 implements Runnable {
    final FullBoardLayout board;

    RefreshRunnable2(FullBoardLayout board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.refreshGameDisplay(true);
    }

}
