/*
 * Runnable that asks the board to lay itself out again when it is run.
 */
package com.welnerex.WordGames.FullBoard.library;

class LayoutRunnable implements Runnable {
    final FullBoardLayout board;

    LayoutRunnable(FullBoardLayout board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.requestLayout();
    }

}
