/*
 * Holds the board and calls refreshGameDisplay with true each time run is invoked.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Lets a full game display refresh be queued instead of run inline.
 */
class RefreshDisplayRunnable implements Runnable {
    final FullBoardLayout board;

    RefreshDisplayRunnable(FullBoardLayout board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.refreshGameDisplay(true);
    }

}
