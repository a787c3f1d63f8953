/*
 * Defines the tour step that asks the user to load a saved board and rack; it follows the save
 * step and is enabled once the host reports one or more saved games.
 */
package com.welnerex.WordGames.FullBoard.library;

class LoadGameTip extends Task {
    final TourGuide host;

    public LoadGameTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.LOAD_A_GAME;
        hint = "Select Load Board from your device's options menu to load a game that you previously saved (this loads the rack, as well).";
        addDefaultMessage();
        prerequisites.add(TaskType.SAVE_A_GAME);
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;
        int count = host.host.getSavedGameCount();
        if (count > 0) {
            result = true;
        }
        return result;
    }
}
