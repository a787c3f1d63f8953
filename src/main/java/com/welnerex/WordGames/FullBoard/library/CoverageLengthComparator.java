package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * Covering words come first. Ties go to smaller group, then larger getLoPart, then smaller word
 * index.
 */
public class CoverageLengthComparator implements Comparator {
    final BoardStateHolder board;
    CoverageComparator coverage = null;

    @Override
    public int compare(Object p1, Object p2) {return compareWords((PackedWord)p1, (PackedWord)p2); }

    public CoverageLengthComparator(BoardStateHolder finder, int fixed,
                                   int offset, int len) {
        board = finder;
        coverage = new CoverageComparator(finder, fixed, offset, len);
    }

    public int compareWords(PackedWord p1, PackedWord p2) {
        int result = coverage.compareWords(p1, p2);
        if (result == 0) {
            int g1 = p1.getPlacement();
            int g2 = p2.getPlacement();
            // Group is compared before getLoPart in this ordering.
            if (g1 > g2) result = 1;
            else if (g1 < g2) result = -1;
            else {
                int pos1 = p1.getScore();
                int pos2 = p2.getScore();
                if (pos1 < pos2) result = 1;
                else if (pos1 > pos2) result = -1;
                else {
                    int word1 = p1.getWordIndex();
                    int word2 = p2.getWordIndex();
                    if (word1 > word2) result = 1;
                    else if (word1 < word2) result = -1;
                    else result = 0;
                }
            }
        }
        return result;
    }
}
