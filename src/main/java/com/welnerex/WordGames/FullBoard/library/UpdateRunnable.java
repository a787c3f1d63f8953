/*
 * Runnable that has the board recompute its layout height when it is run.
 */
package com.welnerex.WordGames.FullBoard.library;

class UpdateRunnable implements Runnable {
    final FullBoardLayout board;

    UpdateRunnable(FullBoardLayout board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.adjustLayoutHeight();
    }

}
