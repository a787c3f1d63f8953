/*
 * Defines the tour step that asks the user to save the board and rack, listed after typing letters
 * to the board; it is enabled whenever the board holds letters.
 */
package com.welnerex.WordGames.FullBoard.library;

class SaveGameTip extends Task {
    final TourGuide host;

    public SaveGameTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.SAVE_A_GAME;
        hint = "Save a game for later retrieval by selecting Save Board from your device's options menu (this saves the rack, as well).";
        addDefaultMessage();
        prerequisites.add(TaskType.TYPE_LETTERS_TO_BOARD);
    }

    /**
     * Uses the same saved-game-count test that enables LoadGameTip, so the first save both makes
     * this step available and enables loading; zero saves leaves it false.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        int count = host.host.getSavedGameCount();
        if (count > 0) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (!host.host.isBoardEmpty()) {
            result = true;
        }
        return result;
    }
}
