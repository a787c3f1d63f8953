/*
 * Defines the tour step that asks the user to play the solution word being viewed from the rack to
 * the board, listed after the letter-typing step.
 */
package com.welnerex.WordGames.FullBoard.library;

class PlayWordTip extends Task {
    final TourGuide host;

    public PlayWordTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.PLAY_WORD_TO_BOARD;
        hint = "Tap \"Play\" button to play SOLUTION word you are presently viewing to the board from your rack.";
        addMessages();
        prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
    }

    /**
     * A single solution is enough; zero solutions keeps the step disabled.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        int count = host.host.getSolutionCount();
        if (count >= 1) {
            result = true;
        }
        return result;
    }
}
