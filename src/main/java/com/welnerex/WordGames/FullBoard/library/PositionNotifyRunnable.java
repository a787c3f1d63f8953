/*
 * Runnable that redraws the game display and, when a solution selector exists, refreshes its
 * display at the position given at construction.
 */
package com.welnerex.WordGames.FullBoard.library;

class PositionNotifyRunnable implements Runnable {
    final FullBoardLayout board;
    final int position;

    PositionNotifyRunnable(FullBoardLayout board, int position) {
        this.board = board;
        this.position = position;
    }

    @Override
    public void run() {
        board.refreshGameDisplay(true);
        if (board.solutionSelector != null)
            board.solutionSelector.updateDisplay(position);
    }

}
