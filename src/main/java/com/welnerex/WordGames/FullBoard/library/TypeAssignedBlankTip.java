/*
 * Defines the tour step that teaches typing a blank-assigned letter to the board in upper case; it
 * lists no prerequisites and its isEnabled returns true in every state.
 */
package com.welnerex.WordGames.FullBoard.library;

class TypeAssignedBlankTip extends Task {
    final TourGuide host;

    public TypeAssignedBlankTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.TYPE_ASSIGNED_BLANK_TO_BOARD;
        hint = "Type a letter assigned to a BLANK on the BOARD by using shift key to type letter in upper case.";
        addMessages();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
