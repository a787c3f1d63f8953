/*
 * Defines the tour step that asks the user to choose another game and then its default word list.
 * Whether the step repeats and whether it is enabled both come from the GameVariants singleton's
 * suffix variant index, and a null instance leaves both off.
 */
package com.welnerex.WordGames.FullBoard.library;

class SelectGameTypeTip extends Task {
    final TourGuide host;

    public SelectGameTypeTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.SELECT_GAME_TYPE_THEN_WORD_LIST;
        // Set only at construction: an index of 0 or more marks the step repeatable, and a
        // negative index or a null instance leaves repeatable unchanged.
        GameVariants gameVariants = GameVariants.getInstance();
        if (gameVariants != null) {
            if (gameVariants.getSuffixVariantIndex() >= 0) {
                repeatable = true;
            }
        }
        hint = "Tap \"Select Game\" on your device's options menu, select a DIFFERENT game than is presently selected (ideally one that you play, but please select one of the first EIGHT games), and then select the DEFAULT (first) word list.";
        addDefaultMessage();
        prerequisites.add(TaskType.CLEAR_BOARD);
    }

    /**
     * Needs an empty board, a rack length of zero or less, and a suffix variant index of exactly
     * -1; any other index, or a null GameVariants instance, returns false.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        int count = host.host.getRackLength();
        if (host.host.isBoardEmpty() && count <= 0) {
            GameVariants gameVariants = GameVariants.getInstance();
            if (gameVariants != null) {
                if (gameVariants.getSuffixVariantIndex() == -1) {
                    result = true;
                }
            }
        }
        return result;
    }
}
