/*
 * Defines the tour step that asks the user to clear the board and rack, listed after the steps for
 * typing letters to both; each check reads board and rack state through the TourGuide's host
 * object.
 */
package com.welnerex.WordGames.FullBoard.library;

class ClearBoardTip extends Task {
    final TourGuide host;

    public ClearBoardTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.CLEAR_BOARD;
        hint = "Select \"Clear Board\" from device's options menu to clear board AND rack.  If your present board is not saved, you'll be prompted to save it.";
        addDefaultMessage();
        prerequisites.add(TaskType.TYPE_LETTERS_TO_BOARD);
        prerequisites.add(TaskType.TYPE_LETTERS_TO_RACK);
    }

    /**
     * Reports true only when the board is empty and the rack length is zero, which is the state a
     * clear leaves behind.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        int count = host.host.getRackLength();
        if (host.host.isBoardEmpty() && count == 0) {
            result = true;
        }
        return result;
    }

    /**
     * Requires the secondary word list, a non-empty board and at least one rack letter; if either
     * the board or the rack is empty, the result stays false.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            int count = host.host.getRackLength();
            if (host.host.isBoardEmpty() || count <= 0) {
                // no-op
            } else {
                result = true;
            }
        }
        return result;
    }
}
