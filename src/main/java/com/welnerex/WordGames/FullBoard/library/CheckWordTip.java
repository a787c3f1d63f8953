/*
 * Defines the tour step that teaches checking a typed word against the selected word list; it
 * starts out marked completed, shows its hint with an action label, and its isEnabled returns true
 * in every app state.
 */
package com.welnerex.WordGames.FullBoard.library;

class CheckWordTip extends Task {
    final TourGuide host;

    public CheckWordTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.CHECK_A_WORD;
        showsHint = true;
        actionLabel = "checking words vs. your current word list";
        completed = true;
        hint = "Tap \"Check Word\" field and type a word.  A green checkmark appears if it's in your selected word list; otherwise, a red X.  Line under mark goes solid if no LONGER words start with the entered letters.";
        addDefaultMessage();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
