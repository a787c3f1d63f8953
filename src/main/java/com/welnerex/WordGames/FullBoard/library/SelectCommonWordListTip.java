/*
 * Defines the tour step that has the user switch to the alternate common word list; it lists
 * SELECT_DEFAULT_WORD_LIST as a prerequisite and reads the list state from the TourGuide's host.
 */
package com.welnerex.WordGames.FullBoard.library;

class SelectCommonWordListTip extends Task {
    final TourGuide host;

    public SelectCommonWordListTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.SELECT_COMMON_WORD_LIST;
        hint = "Tap Select Word List on your device's options menu to PRACTICE selecting the alternate YELLOW (Common) word list.  We'll ask you to switch back to a standard list soon.";
        addDefaultMessage();
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * Available while the primary list is selected; isEnabled below is its exact negation, so the
     * two methods always return opposite values for the same host state.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        if (host.host.isInPrimaryWordList()) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (!host.host.isInPrimaryWordList()) {
            result = true;
        }
        return result;
    }
}
