/*
 * Defines the tour step for stepping through results one word at a time with the volume keys or
 * SeekBar arrows. It lists four prerequisites, including turning covering off, and builds its own
 * message list rather than calling addMessages.
 */
package com.welnerex.WordGames.FullBoard.library;

class MoveThroughResultsTip extends Task {
    final TourGuide host;

    public MoveThroughResultsTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.MOVE_THROUGH_RESULTS;
        showsHint = true;
        actionLabel = "moving through the current results";
        hint = "Close SOFT keyboard if open.  Move through result words by tapping (or holding) Vol +/- keys, or arrows on either side of \"SeekBar\" below rack.  Words appear on board (in ghostly white) and also on SeekBar (with scores).  Rack indicates tiles to be played for each word.";
        // Eight messages are added in a fixed order, starting with the empty-rack warning and
        // shrinking to repeated short prompts; the order is kept as written.
        messages.add("With no rack letters you'll have no results");
        messages.add("Use SeekBar below to examine result words");
        messages.add("Use SeekBar below to move through results");
        messages.add("Use SeekBar below to see results");
        messages.add("Use SeekBar below");
        messages.add("Use SeekBar below");
        messages.add("Use SeekBar below");
        messages.add("Use SeekBar below");
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.CHANGE_TO_SCORE_SORT);
        prerequisites.add(TaskType.RESET_COVERING_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * The opposite covering test from MoveThroughCoveringResultsTip: covering must be off. The
     * secondary-list, descending-score and more-than-3-solutions tests are the same.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            if (!host.host.hasCover()) {
                if (host.host.getSortMode() == SortOrder.DESCENDING_SCORE) {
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
