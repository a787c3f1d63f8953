/*
 * Defines the tour step for stepping through the words that cover a long-pressed square, without
 * the heat-map condition that MoveThroughCoveringHeatMapTip adds; it needs the letter-typing,
 * covering, score-sort and word-list steps first.
 */
package com.welnerex.WordGames.FullBoard.library;

class MoveThroughCoveringResultsTip extends Task {
    final TourGuide host;

    public MoveThroughCoveringResultsTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.MOVE_THROUGH_RESULTS_WHILE_COVERING;
        showsHint = true;
        actionLabel = "moving through the words that can cover your long-pressed square";
        hint = "Close SOFT keyboard if open.  Move through result words that cover a selected square by tapping (or holding) Vol +/- keys, or arrows on either side of \"SeekBar\" below rack.  Words appear on board (in ghostly white) and also on SeekBar (with scores).";
        addMessages();
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.SELECT_COVERING_FOR_BOARD_SQUARE);
        prerequisites.add(TaskType.CHANGE_TO_SCORE_SORT);
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * Enabled with the secondary list, descending-score sort, a covered square and more than 3
     * solutions; for example, a covered square with exactly 3 solutions still returns false.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            if (host.host.getSortMode() == SortOrder.DESCENDING_SCORE) {
                boolean covering = host.host.hasCover();
                int count = host.host.getSolutionCount();
                if (covering && count > 3) {
                    result = true;
                }
            }
        }
        return result;
    }
}
