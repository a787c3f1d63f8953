/*
 * Defines the tour step that has the user type a blank onto the rack with the spacebar; it builds
 * its own message list and lists no prerequisites.
 */
package com.welnerex.WordGames.FullBoard.library;

class TypeBlankToRackTip extends Task {
    final TourGuide host;

    public TypeBlankToRackTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.TYPE_BLANK_TO_RACK;
        hint = "If you now have 7 rack letters, tap the rack and delete one (using the delete key) first.  THEN, use the keyboard's spacebar to enter a blank.  ";
        messages.add("Tap HERE and then tap spacebar to enter a blank");
        messages.add("Tap here, then tap spacebar");
        messages.add("Tap and use spacebar");
        messages.add("Use spacebar");
        messages.add("Use spacebar");
        messages.add("Use spacebar");
        messages.add("Use spacebar");
        messages.add("To Add, Delete 1st");
    }

    /**
     * Enabled only while the host reports no blanks, so entering one blank turns the step off.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (!host.host.hasBlanks()) {
            result = true;
        }
        return result;
    }
}
