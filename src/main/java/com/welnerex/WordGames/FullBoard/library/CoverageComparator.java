package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * Puts words that pass coversSpan ahead of those that do not. Two words that both pass or both
 * fail compare as 0, so wrappers must break the tie.
 */
public class CoverageComparator implements Comparator {
    final BoardStateHolder board;

    @Override
    public int compare(Object p1, Object p2) { return compareWords((PackedWord)p1, (PackedWord)p2); }

    private int fixedLine = -1;
    private int spanStart = -1;
    private int spanEnd = -1;

    public CoverageComparator(BoardStateHolder finder, int fixed,
                              int offset, int len)
    {
        board = finder;
        this.fixedLine = fixed;
        this.spanStart = offset;
        // This is offset plus len. For example, offset 3 and len 4 give 7, which coversSpan
        // compares against getLetterIndex.
        this.spanEnd = offset + len;
    }


    public boolean coversSpan(PackedWord p) {
        boolean result = false;
        int letterIndex = p.getLineIndex();

        // The word must lie on one of the two lines and its extent must include the other coordinate.
        if (letterIndex == fixedLine) {
            // The word spans getFlag through getFlag + getWord - 1. For example, flag 3 and
            // getWord 4 reach 6, so a spanStart of 5 is covered.
            if (p.getStart() <= spanStart && (p.getStart() + p.getWordLength() - 1) >= spanStart) result = true;
        } else if (letterIndex == spanEnd) {
            if (p.getStart() <= fixedLine && (p.getStart() + p.getWordLength() - 1) >= fixedLine) result = true;
        }
        return result;
    }

    /** Compare two candidate words */
    public int compareWords(PackedWord p1, PackedWord p2) {
        // A result of 0 means no preference.
        int result = 0;
        boolean covers1 = coversSpan(p1);
        boolean covers2 = coversSpan(p2);
        if (covers1 && ! covers2) result = -1;
        else if (covers2 && ! covers1) result = 1;
        return result;
    }
}
