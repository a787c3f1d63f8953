/*
 * Defines the tour step that has the user switch the sort control from score to position, listed
 * after the letter-typing step.
 */
package com.welnerex.WordGames.FullBoard.library;

class SortByPositionTip extends Task {
    final TourGuide host;

    public SortByPositionTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.CHANGE_TO_NON_SCORE_SORT;
        hint = "Tap the sort control (currently labeled \"Score\"), and change it from Sort by Score to Sort by Pos[ition].  This orders results from top to bottom row and then left to right column.";
        addMessages();
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
    }

    /**
     * True whenever the sort mode is anything other than DESCENDING_SCORE, whichever other order
     * is chosen.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        if (host.host.getSortMode() != SortOrder.DESCENDING_SCORE) {
            result = true;
        }
        return result;
    }

    /**
     * Enabled only while still in score sort with at least 20 solutions; for example, 25
     * score-sorted solutions enables it, and switching to any other order disables it.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.getSortMode() == SortOrder.DESCENDING_SCORE) {
            int count = host.host.getSolutionCount();
            if (count >= 20) {
                result = true;
            }
        }
        return result;
    }
}
