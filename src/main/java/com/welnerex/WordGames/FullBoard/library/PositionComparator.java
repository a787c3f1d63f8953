/*
 * Orders PackedWord candidates by placement, score and word index, using nested checks in place of
 * an explicit branch for each outcome.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * Orders by placement ascending, then score descending, then word index ascending.
 */
public class PositionComparator implements Comparator {
    final BoardStateHolder board;

    public PositionComparator(BoardStateHolder board) { this.board = board; }

    @Override
    public int compare(Object p1, Object p2) { return compareWords((PackedWord)p1, (PackedWord)p2); }

    /** Compare two candidate words */
    public int compareWords(PackedWord p1, PackedWord p2) {
        // result starts at 1, and only the less-than and equal paths overwrite it. For example,
        // placements 5 and 3 skip every branch and return 1, and equal placements with scores 8
        // and 10 also return 1.
        int result = 1;
        int g1 = p1.getPlacement();
        int g2 = p2.getPlacement();
        if (g1 <= g2) {
            if (g1 < g2) {result = -1;}
            else {
                int score1 = p1.getScore();
                int score2 = p2.getScore();
                if (score1 >= score2) {
                    if (score1 > score2) {result = -1;}
                    else {
                        int word1 = p1.getWordIndex();
                        int word2 = p2.getWordIndex();
                        // Reached only when placement and score both tie, so equal word indexes
                        // here mean the two candidates compare as 0.
                        if (word1 <= word2) {
                            if (word1 < word2) result = -1;
                            else result = 0;
                        }
                    }
                }
            }
        }
        return result;
    }
}
