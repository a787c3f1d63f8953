/*
 * Defines the tour step that walks the user through leaving for their word game, coming back, and
 * using the PEEK button to copy a word. It shows its hint with an action label, lists no
 * prerequisites, and its isEnabled returns true in every state.
 */
package com.welnerex.WordGames.FullBoard.library;

class TryPeekButtonTip extends Task {
    final TourGuide host;

    public TryPeekButtonTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.TRY_PEEK_BUTTON;
        showsHint = true;
        actionLabel = "using the PEEK button to practice copying words from a game";
        hint = "Go to your word game and then come DIRECTLY back by: 1) selecting FullBoard's NOTIFICATION (for Scrabble, which hides notifications, tap power button two separate times for lock screen, THEN drag notifications) OR 2) long-pressing HOME, then FullBoard OR 3) long-pressing SEARCH, then FullBoard.  THEN, hold PEEK button (or swipe across board and hold) to view game, lift finger, tap board and enter a word from your game.";
        addDefaultMessage();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
