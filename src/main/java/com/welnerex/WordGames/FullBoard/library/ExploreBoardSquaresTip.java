/*
 * Defines the tour step that invites long-pressing board squares to list the words covering them,
 * shown with an action label and hint, after the letter-typing, score-sort and word-list steps.
 */
package com.welnerex.WordGames.FullBoard.library;

class ExploreBoardSquaresTip extends Task {
    final TourGuide host;

    public ExploreBoardSquaresTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.SELECT_COVERING_FOR_BOARD_SQUARE;
        showsHint = true;
        actionLabel = "long-pressing squares to explore the board";
        hint = "Close SOFT keyboard if open.  Long-press any board square to see words that cover it (if any).  After each long press, use Vol +/- keys, or arrow buttons of SeekBar to advance through solution words for that square.  When there are no more words for that square, you will see words that do NOT cover that square.";
        addMessages();
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.CHANGE_TO_SCORE_SORT);
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * True as soon as the host reports any covered square.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        if (host.host.hasCover()) {
            result = true;
        }
        return result;
    }

    /**
     * Needs the secondary word list, descending-score sort and at least 30 solutions; unlike the
     * move-through tips it does not test whether covering is on or off.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            if (host.host.getSortMode() == SortOrder.DESCENDING_SCORE) {
                int count = host.host.getSolutionCount();
                if (count >= 30) {
                    result = true;
                }
            }
        }
        return result;
    }
}
