/*
 * Tour task for the CHANGE_BOARD_TYPEIN_DIRECTION step. The constructor sets its type, a hint
 * about switching the board entry direction, and the default message.
 */
package com.welnerex.WordGames.FullBoard.library;

class BoardDirectionTask extends Task {
    final TourGuide host;

    public BoardDirectionTask(TourGuide _host) {
        super();

        host = _host;

        taskType = TaskType.CHANGE_BOARD_TYPEIN_DIRECTION;

        hint = "Tap a board square and try toggling between horizontal and vertical board entry by using the spacebar, OR by tapping AGAIN on the presently-selected square.";

        addDefaultMessage();
    }

    /**
     * Always enabled, so this task can be selected whenever the tour's ordering puts it first.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
