/*
 * Defines the tour step for stepping through the words that cover a long-pressed square while the
 * heat map is on. Its five prerequisites include selecting a covering square and turning the heat
 * map on, besides typing letters, score sort and the word list.
 */
package com.welnerex.WordGames.FullBoard.library;

class MoveThroughCoveringHeatMapTip extends Task {
    final TourGuide host;

    public MoveThroughCoveringHeatMapTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.MOVE_THROUGH_RESULTS_WHILE_COVERING_WITH_HEAT_MAP;
        showsHint = true;
        actionLabel = "moving through the words that can cover your long-pressed square";
        hint = "Close SOFT keyboard if open.  Move through result words for your \"covered\" square by tapping (or holding) Vol +/- keys, or arrows on either side of \"SeekBar\" below rack.  Words appear on board (in ghostly white) and also on SeekBar (with scores).  Rack indicates tiles to be played for each word.";
        addMessages();
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.SELECT_COVERING_FOR_BOARD_SQUARE);
        prerequisites.add(TaskType.CHANGE_TO_SCORE_SORT);
        prerequisites.add(TaskType.TURN_ON_HEAT_MAP);
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * Enabled when the secondary list is active, the heat map is on, the sort is descending score,
     * a square is covered and there are more than 3 solutions; 3 solutions keeps it off, 4 enables
     * it.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            // Checks isHeatMapOn, whereas ExploreHeatMapTip and TurnOffHeatMapTip check
            // isHeatMapDrawn; these are separate host queries.
            if (host.host.isHeatMapOn()) {
                if (host.host.getSortMode() == SortOrder.DESCENDING_SCORE) {
                    // Both values are read before the combined test, so getSolutionCount is
                    // queried even when no square is covered.
                    boolean covering = host.host.hasCover();
                    int count = host.host.getSolutionCount();
                    if (covering && count > 3) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
