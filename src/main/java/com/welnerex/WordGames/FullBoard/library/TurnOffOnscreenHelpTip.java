/*
 * Defines the final tour step, which ends the tour from the ? button. It lists four prerequisites,
 * and isEnabled requires the same list, covering and sort state that those steps set up.
 */
package com.welnerex.WordGames.FullBoard.library;

class TurnOffOnscreenHelpTip extends Task {
    final TourGuide host;

    public TurnOffOnscreenHelpTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.TURN_OFF_ONSCREEN_HELP;
        // isEnabled below computes its result from host state and does not read this field.
        enabled = true;
        hint = "End your FullBoard Tour by tapping the ? button.  CONGRATULATIONS!  You've now experienced the most important FullBoard features.  If you want to review this Guided tour later, just tap the ? button again and select Guided Tour.  For additional information, tap the ? button and select Video Demo or Help.";
        addDefaultMessage();
        prerequisites.add(TaskType.CLEAR_BOARD);
        prerequisites.add(TaskType.CHANGE_TO_SCORE_SORT);
        prerequisites.add(TaskType.RESET_COVERING_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * Requires the secondary word list, no covered square and descending-score sort; unlike most
     * other steps, it has no solution-count test.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            if (!host.host.hasCover()) {
                if (host.host.getSortMode()==SortOrder.DESCENDING_SCORE) {
                    result = true;
                }
            }
        }
        return result;
    }
}
