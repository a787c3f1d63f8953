/*
 * Orders candidate words by how they cover the square given at construction. Ties are broken by
 * word index and then placement, so any sort over it is total and repeatable.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * Covering words come first. Ties are ordered by word index, then placement, both ascending, so only
 * identical index and placement compare equal.
 */
public class CoverageAlphaComparator implements Comparator {
    final BoardStateHolder board;
    /**
     * Built once from the finder and the row, column and row count, and always consulted first.
     */
    CoverageComparator coverage = null;

    @Override
    public int compare(Object p1, Object p2) {return compareWords((PackedWord)p1, (PackedWord)p2); }

    public CoverageAlphaComparator(BoardStateHolder finder, int row,
                                      int column, int rowCount)
    {
        board = finder;
        coverage = new CoverageComparator(finder, row, column, rowCount);
    }

    /** Compare two candidate words */
    public int compareWords(PackedWord p1, PackedWord p2) {
        int result = coverage.compareWords(p1, p2);
        if (result == 0) {
            int word1 = p1.getWordIndex();
            int word2 = p2.getWordIndex();
            // Example: with equal coverage, indexes 5 and 7 give -1, so word 5 sorts first.
            if (word1 > word2) result = 1;
            else if (word1 < word2) result = -1;
            else {
                int g1 = p1.getPlacement();
                int g2 = p2.getPlacement();
                if (g1 > g2) result = 1;
                else if (g1 < g2) result = -1;
                else result = 0;
            }
        }
        return result;
    }
}
