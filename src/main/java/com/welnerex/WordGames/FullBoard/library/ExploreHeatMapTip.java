/*
 * Defines the tour step that invites long-pressing squares in the heat map's hot areas, shown with
 * an action label and hint, after the letter-typing, score-sort and word-list steps.
 */
package com.welnerex.WordGames.FullBoard.library;

class ExploreHeatMapTip extends Task {
    final TourGuide host;

    public ExploreHeatMapTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.SELECT_COVERING_PER_HEAT_MAP;
        showsHint = true;
        actionLabel = "long-pressing squares to explore the areas highlighted by your heat map";
        hint = "Close SOFT keyboard if open.  Try long-pressing squares in \"hot\" areas of heat map to see words for those squares.  After each long press, use Vol +/- keys, or arrow buttons to advance through solution words for that square.  When there are no more words for that square, you will see words that do NOT cover that square.";
        addMessages();
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.CHANGE_TO_SCORE_SORT);
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * Tests run outermost first: secondary word list, then descending-score sort, then a drawn
     * heat map, then the solution count; the first failing test leaves the result false.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            if (host.host.getSortMode() == SortOrder.DESCENDING_SCORE) {
                // Adds isHeatMapDrawn to the ExploreBoardSquaresTip rule; like it, needs at least
                // 30 results, skips the covering check, and has no isAvailable override.
                if (host.host.isHeatMapDrawn()) {
                    int count = host.host.getSolutionCount();
                    if (count >= 30) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
