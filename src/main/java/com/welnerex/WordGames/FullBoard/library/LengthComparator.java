/*
 * A raw Comparator that casts both arguments to PackedWord and delegates to compareWords, which
 * needs the board's wordGraph for its first and deciding test.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * Orders candidates by compareNodes, larger result first. Ties go to larger score first,
 * then smaller placement, then smaller word index. It returns 0 only when all four values match.
 */
public class LengthComparator implements Comparator {
    /**
     * Only its wordGraph is read.
     */
    final BoardStateHolder board;

    public LengthComparator(BoardStateHolder board) { this.board = board; }

    @Override
    public int compare(Object p1, Object p2) { return compareWords((PackedWord)p1, (PackedWord)p2); }

    /** Compare two candidate words */
    public int compareWords(PackedWord p1, PackedWord p2) {
        // Starts at 1, so any path that sets neither -1 nor 0 puts p1 after p2.
        int result = 1;
        int word1 = p1.getWordIndex();
        int word2 = p2.getWordIndex();
        // A negative o leaves result at 1, so p1 sorts after p2 without score, placement or index
        // being read.
        int o = board.wordGraph.compareNodes(word1, word2);
        if (o >= 0) {
            if (o > 0) { result = -1; }
            else {
                int score1 = p1.getScore();
                int score2 = p2.getScore();
                // For example, equal node order with scores 30 and 25 gives -1, while scores 25
                // and 30 give 1.
                if (score1 >= score2) {
                    if (score1 > score2) {result = -1;}
                    else {
                        int g1 = p1.getPlacement();
                        int g2 = p2.getPlacement();
                        if (g1 <= g2) {
                            if (g1 < g2) {result = -1;}
                            else {
                                // Word indexes are the last tie-breaker: indexes 4 and 9 give -1,
                                // and 9 and 4 give 1.
                                if (word1 <= word2) {
                                    if (word1 < word2) result = -1;
                                    else result = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
