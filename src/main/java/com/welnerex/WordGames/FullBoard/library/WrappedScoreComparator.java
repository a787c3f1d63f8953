package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * The comparator built by createPatternComparator decides first. Ties go to larger score first, then
 * smaller placement, then smaller word index.
 */
public class WrappedScoreComparator implements Comparator {
    final BoardStateHolder board;
    Comparator baseComparator;

    @Override
    public int compare(Object p1, Object p2) {return compareWords((PackedWord)p1, (PackedWord)p2); }

    public WrappedScoreComparator(BoardStateHolder finder, String dumpLetters, String keepLetters, String playLetters, TextMatcher matcher)
    {
        board = finder;
        baseComparator = null;
        baseComparator = finder.createPatternComparator(dumpLetters, keepLetters, playLetters, matcher);
    }

    /** Compare two candidate words */
    public int compareWords(PackedWord p1, PackedWord p2) {
        int result = baseComparator.compare(p1, p2);
        if (result == 0) {
            int score1 = p1.getScore();
            int score2 = p2.getScore();
            // The sense is reversed: a smaller score returns 1, so larger values sort earlier.
            if (score1 < score2) result = 1;
            else if (score1 > score2) result = -1;
            else {
                int g1 = p1.getPlacement();
                int g2 = p2.getPlacement();
                if (g1 > g2) result = 1;
                else if (g1 < g2) result = -1;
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
