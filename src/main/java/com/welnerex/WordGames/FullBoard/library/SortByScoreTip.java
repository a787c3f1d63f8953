/*
 * Defines the tour step that has the user select score sort; it lists no prerequisites, and both
 * of its checks depend only on the host's sort mode.
 */
package com.welnerex.WordGames.FullBoard.library;

class SortByScoreTip extends Task {
    final TourGuide host;

    public SortByScoreTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.CHANGE_TO_SCORE_SORT;
        hint = "Tap the sort control, and select Sort by Score (as opposed to Pos, Alpha or Len).  This is the most common and useful sorting order.";
        addMessages();
    }

    /**
     * Available in score sort and enabled in any other sort mode; the two methods test the same
     * value with opposite results.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        if (host.host.getSortMode() == SortOrder.DESCENDING_SCORE) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.getSortMode() != SortOrder.DESCENDING_SCORE) {
            result = true;
        }
        return result;
    }
}
