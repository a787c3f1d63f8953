/*
 * Defines the hidden tour step that has the user type rack and board letters until there are at
 * least 30 result words; many other tips list its type as a prerequisite.
 */
package com.welnerex.WordGames.FullBoard.library;

class TypeEnoughLettersTip extends Task {
    final TourGuide host;

    public TypeEnoughLettersTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY;
        showsHint = true;
        actionLabel = "typing letters";
        hidden = true;
        hint = "Enter or change rack and/or board letters until you get at least 30 result words.";
        // The six messages are added in order, from the rack-letter requirement to the generic
        // "Add letters".
        messages.add("You must have at least one rack letter to get ANY words!");
        messages.add("Just one rack letter may not generate many (or any) words.");
        messages.add("Add more and diverse letters.");
        messages.add("Add some vowels!");
        messages.add("Try a blank!");
        messages.add("Add letters");
    }

    /**
     * Uses 30 as the cutoff: 30 or more solutions makes the step available, and isEnabled below
     * holds below 30, so exactly one of the two returns true.
     */
    @Override
    public boolean isAvailable() {
        boolean result = false;
        if (host.host.getSolutionCount() >= 30) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;
        if (host.host.getSolutionCount() < 30) {
            result = true;
        }
        return result;
    }
}
