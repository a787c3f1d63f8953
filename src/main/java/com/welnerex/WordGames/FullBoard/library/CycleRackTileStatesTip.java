/*
 * Defines the tour step that has the user long-press a rack tile three times to cycle it through
 * its states. Four prerequisite steps are listed, and enabling depends on the word list, covering,
 * sort order and result count, all read from the TourGuide's host.
 */
package com.welnerex.WordGames.FullBoard.library;

class CycleRackTileStatesTip extends Task {
    final TourGuide host;

    public CycleRackTileStatesTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.CYCLE_THROUGH_RACK_TILE_STATES;
        hint = "Perform 3 STEPS: 1) Long-press a rack tile to change its state to KEEP; results  will update to show words NOT containing that tile FIRST.  2) REPEAT to change state to DUMP, showing words CONTAINING that tile.  3) REPEAT AGAIN to cycle state back to original PLAY (play tile normally).";
        addMessages();
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.CHANGE_TO_SCORE_SORT);
        prerequisites.add(TaskType.RESET_COVERING_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * Enabled only with the secondary word list active, no square covered, descending-score sort
     * and at least 20 solutions; for example, 19 solutions keeps it off and 20 turns it on.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            if (!host.host.hasCover()) {
                if (host.host.getSortMode() == SortOrder.DESCENDING_SCORE) {
                    int count = host.host.getSolutionCount();
                    if (count >= 20) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
