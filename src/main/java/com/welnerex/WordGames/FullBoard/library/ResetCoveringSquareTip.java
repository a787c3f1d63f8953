/*
 * Defines a visible tour step with the same turn-off-covering hint as ResetCoveringBackwardTip; it
 * is enabled while a square is covered and does not override isAvailable.
 */
package com.welnerex.WordGames.FullBoard.library;

class ResetCoveringSquareTip extends Task {
    final TourGuide host;

    public ResetCoveringSquareTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.RESET_COVERING_FOR_BOARD_SQUARE;
        hint = "Long-press the board square CURRENTLY SELECTED for covering to TURN OFF covering.";
        addMessages();
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.hasCover()) {
            result = true;
        }
        return result;
    }
}
