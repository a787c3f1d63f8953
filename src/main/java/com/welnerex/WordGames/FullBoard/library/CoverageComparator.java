package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * Puts words that pass coversSquare ahead of those that do not. Two words that both pass or both
 * fail compare as 0, so wrappers must break the tie.
 */
public class CoverageComparator implements Comparator {
    final BoardStateHolder board;

    @Override
    public int compare(Object p1, Object p2) { return compareWords((PackedWord)p1, (PackedWord)p2); }

    private int row = -1;
    private int column = -1;
    private int columnLine = -1;

    public CoverageComparator(BoardStateHolder finder, int row,
                              int column, int rowCount)
    {
        board = finder;
        this.row = row;
        this.column = column;
        // This is column plus rowCount. For example, column 3 and rowCount 4 give 7, which
        // coversSquare compares against getLineIndex.
        this.columnLine = column + rowCount;
    }


    public boolean coversSquare(PackedWord p) {
        boolean result = false;
        int lineIndex = p.getLineIndex();

        // The word must lie on one of the two lines and its extent must include the other coordinate.
        if (lineIndex == row) {
            // The word spans getStart through getStart + getWordLength - 1. For example, start 3
            // and length 4 reach 6, so a column of 5 is covered.
            if (p.getStart() <= column && (p.getStart() + p.getWordLength() - 1) >= column) result = true;
        } else if (lineIndex == columnLine) {
            if (p.getStart() <= row && (p.getStart() + p.getWordLength() - 1) >= row) result = true;
        }
        return result;
    }

    /** Compare two candidate words */
    public int compareWords(PackedWord p1, PackedWord p2) {
        // A result of 0 means no preference.
        int result = 0;
        boolean covers1 = coversSquare(p1);
        boolean covers2 = coversSquare(p2);
        if (covers1 && ! covers2) result = -1;
        else if (covers2 && ! covers1) result = 1;
        return result;
    }
}
