package com.welnerex.WordGames.FullBoard.library;

// Maps SortOrder ordinals to switch case labels.
class SortModeSwitchMap {
    /**
     * Indexed by SortOrder ordinal. The four modes below get 1 to 4, and any other constant stays
     * 0.
     */
    static final int[] caseForOrdinal = new int[SortOrder.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            caseForOrdinal[SortOrder.DESCENDING_SCORE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            caseForOrdinal[SortOrder.POSITION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            caseForOrdinal[SortOrder.ALPHA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            caseForOrdinal[SortOrder.LENGTH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
