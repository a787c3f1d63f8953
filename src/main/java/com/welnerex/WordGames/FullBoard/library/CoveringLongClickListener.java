/*
 * Toggles covering priority for one board square on a long press. If this square is already
 * selected, covering is turned off; otherwise this square is set as the cover. A message is shown
 * in either case.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

class CoveringLongClickListener implements View.OnLongClickListener {
    final BoardCell squareView;

    CoveringLongClickListener(BoardCell squareView) { this.squareView = squareView; }

    @Override
    public boolean onLongClick(View view) {
        BoardView board = (BoardView)this.squareView.getParent();
        // While a drag is in progress, false is returned, so the long press is not consumed and
        // nothing toggles.
        if (board.isDragging()) return false;

        main context = (main) this.squareView.getContext();
        FullBoardLayout display = context.getGameView();
        String message;
        if (this.squareView.isSelectedForCovering()) {
            message = "COVERING OFF: NOT prioritizing words that cover any square." +
                    "  Long-press a square to toggle on.";
            display.showMessage(message, false, true);
            board.clearCover();
        } else {
            message = "COVERING ON: Prioritizing words that cover long-pressed square." +
                    "  Long-press the square to toggle off.";
            display.showMessage(message, false, true);
                board.setCover(this.squareView);
        }
        return true;
    }
}
