/*
 * Confirms leaving the guided tour: it records the turn-off event on the board before switching
 * the tour off, so the event is recorded before the tour state changes, and then dismisses the
 * dialog.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.DialogInterface;

class ExitTourConfirmListener implements DialogInterface.OnClickListener {

    final GuidedTourToggleListener parentListener;
    final FullBoardLayout board;

    ExitTourConfirmListener(GuidedTourToggleListener parentListener, FullBoardLayout board) {
        this.parentListener = parentListener;
        this.board = board;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        board.recordTourEvent(TaskType.TURN_OFF_ONSCREEN_HELP);
        board.setGuidedTour(false);
        dialog.dismiss();
    }
}
