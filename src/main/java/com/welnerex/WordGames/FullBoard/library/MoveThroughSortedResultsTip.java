/*
 * Defines the tour step for sliding through results after switching away from score sort; its
 * prerequisites replace the score-sort step with the non-score-sort step.
 */
package com.welnerex.WordGames.FullBoard.library;

class MoveThroughSortedResultsTip extends Task {
    final TourGuide host;

    public MoveThroughSortedResultsTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.MOVE_THROUGH_RESULTS_WITH_NON_SCORE_SORT;
        showsHint = true;
        actionLabel = "moving through the current results in this sort order";
        hint = "Close SOFT keyboard if open.  Move through newly-sorted result words by sliding finger along SeekBar.  When you get to a board area of interest, use Vol +/- keys, or arrow buttons to examine one word at a time.";
        addMessages();
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.CHANGE_TO_NON_SCORE_SORT);
        prerequisites.add(TaskType.RESET_COVERING_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * Mirrors MoveThroughResultsTip with the sort test inverted: any sort mode other than
     * DESCENDING_SCORE passes, as long as covering is off and there are more than 3 solutions.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            if (!host.host.hasCover()) {
                if (host.host.getSortMode() != SortOrder.DESCENDING_SCORE) {
                    int count = host.host.getSolutionCount();
                    if (count > 3) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
