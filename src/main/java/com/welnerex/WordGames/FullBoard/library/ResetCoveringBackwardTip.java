/*
 * Defines a hidden tour step that asks the user to turn covering off; other tips list it as a
 * prerequisite through RESET_COVERING_BACKWARD_CHAINING_ONLY.
 */
package com.welnerex.WordGames.FullBoard.library;

class ResetCoveringBackwardTip extends Task {
    final TourGuide host;

    public ResetCoveringBackwardTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.RESET_COVERING_BACKWARD_CHAINING_ONLY;
        hidden = true;
        hint = "Long-press the board square CURRENTLY SELECTED for covering to TURN OFF covering.";
        addMessages();
    }

    /**
     * Exact complement of isEnabled below: true only while no square is covered, so for any single
     * hasCover answer exactly one of the two methods returns true.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        if (!host.host.hasCover()) {
            result = true;
        }
        return result;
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
