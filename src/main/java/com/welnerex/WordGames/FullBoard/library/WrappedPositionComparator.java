/*
 * Orders PackedWord candidates with a pattern comparator that BoardStateHolder builds from the
 * dump, keep and play letters and the matcher, then breaks its ties by placement, score and word
 * index. Each later key runs only when every earlier one returns 0.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * The base comparator decides first. Ties go to smaller placement, then larger score, then smaller
 * word index.
 */
public class WrappedPositionComparator implements Comparator {
    final BoardStateHolder board;
    Comparator baseComparator;

    @Override
    public int compare(Object p1, Object p2) {return compareWords((PackedWord)p1, (PackedWord)p2); }

    public WrappedPositionComparator(BoardStateHolder finder, String dumpLetters, String keepLetters, String playLetters, TextMatcher matcher)
    {
        board = finder;
        baseComparator = null;
        // The base comparator is made once here and reused for every compareWords call.
        baseComparator = finder.createPatternComparator(dumpLetters, keepLetters, playLetters, matcher);
    }

    public int compareWords(PackedWord p1, PackedWord p2) {
        int result = baseComparator.compare(p1, p2);
        if (result == 0) {
            int g1 = p1.getPlacement();
            int g2 = p2.getPlacement();
            // Placement is compared before score here, unlike the score ordering.
            if (g1 > g2) result = 1;
            else if (g1 < g2) result = -1;
            else {
                int score1 = p1.getScore();
                int score2 = p2.getScore();
                // With equal placement the higher score goes first: scores 20 and 14 give -1.
                if (score1 < score2) result = 1;
                else if (score1 > score2) result = -1;
                else {
                    int word1 = p1.getWordIndex();
                    int word2 = p2.getWordIndex();
                    // Word index decides last, smaller first, so only equal indexes return 0.
                    if (word1 > word2) result = 1;
                    else if (word1 < word2) result = -1;
                    else result = 0;
                }
            }
        }
        return result;
    }
}
