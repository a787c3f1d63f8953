/*
 * Defines the tour step that has the user pick one of the standard word lists; it lists
 * SELECT_COMMON_WORD_LIST as its prerequisite, while SelectCommonWordListTip lists this step's
 * type in turn.
 */
package com.welnerex.WordGames.FullBoard.library;

class SelectDefaultWordListTip extends Task {
    final TourGuide host;

    public SelectDefaultWordListTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.SELECT_DEFAULT_WORD_LIST;
        hint = "Tap Select Word List on your device's options menu to PRACTICE selecting one of the (GREEN) word lists.  Color coding is GREEN: Normal for present game, YELLOW: Alternate list that is OK for present game, RED: Not recommended for this game, but allowed.";
        addDefaultMessage();
        prerequisites.add(TaskType.SELECT_COMMON_WORD_LIST);
    }

    /**
     * Available while the secondary list is selected and enabled otherwise; the two methods test
     * the same host query with opposite results.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (!host.host.isInSecondaryWordList()) {
            result = true;
        }
        return result;
    }
}
