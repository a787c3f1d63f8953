/*
 * Sorts candidate words in three tiers. Coverage of the given square comes first, then a
 * comparator the board builds from the dump, keep and play letters and the matcher, then word
 * index and placement.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * Coverage decides first, then the comparator built by createPatternComparator. Remaining ties go by word
 * index, then placement, ascending.
 */
public class CoverageWrappedAlphaComparator implements Comparator {
    final BoardStateHolder board;
    CoverageComparator coverage = null;
    /**
     * Built once per sorter, so the letters and matcher stay fixed for the sorter's whole life.
     */
    Comparator tieBreaker = null;

    @Override
    public int compare(Object p1, Object p2) {return compareWords((PackedWord)p1, (PackedWord)p2); }

    public CoverageWrappedAlphaComparator(BoardStateHolder finder, int row,
                                      int column, int rowCount,
                                      String dumpLetters,
                                      String keepLetters, String playLetters, TextMatcher matcher)
    {
        board = finder;
        coverage = new CoverageComparator(finder, row, column, rowCount);
        tieBreaker = finder.createPatternComparator(dumpLetters, keepLetters, playLetters, matcher);
    }

    /** Compare two candidate words */
    public int compareWords(PackedWord p1, PackedWord p2) {
        int result = coverage.compareWords(p1, p2);
        if (result == 0) {
            // The built comparator is only consulted when coverage cannot separate the two words.
            result = tieBreaker.compare(p1, p2);
            // Example: with a tie on coverage and pattern, indexes 9 and 4 give 1, placing word 4
            // first; only equal index and placement give 0.
            if (result == 0) {
                int word1 = p1.getWordIndex();
                int word2 = p2.getWordIndex();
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
        }
        return result;
    }
}
