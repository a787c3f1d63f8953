/*
 * Defines the tour step that asks the user to turn the heat map on, listed after the letter-typing
 * and word-list steps, with both checks keyed on the host's isHeatMapOn.
 */
package com.welnerex.WordGames.FullBoard.library;

class TurnOnHeatMapTip extends Task {
    final TourGuide host;

    public TurnOnHeatMapTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.TURN_ON_HEAT_MAP;
        hint = "Tap the rainbow-colored Heat button to turn on the HEAT MAP.  This shows squares to which high-scoring words can be played in \"hot\" colors (RED is HOTTEST).  SEE BUTTON for color key - CENTER colors are hottest.";
        addDefaultMessage();
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
        prerequisites.add(TaskType.SELECT_DEFAULT_WORD_LIST);
    }

    /**
     * True while the heat map is on; isEnabled below needs it off, so the two never both return
     * true.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        if (host.host.isHeatMapOn()) {
            result = true;
        }
        return result;
    }

    /**
     * Needs the secondary word list, the heat map off and at least 30 solutions, the same count
     * that TypeEnoughLettersTip treats as enough.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.isInSecondaryWordList()) {
            if (!host.host.isHeatMapOn()) {
                int count = host.host.getSolutionCount();
                if (count >= 30) {
                    result = true;
                }
            }
        }
        return result;
    }
}
