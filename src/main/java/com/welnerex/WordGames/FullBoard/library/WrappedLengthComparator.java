package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * The base comparator decides first. Ties are then ordered by compareNodes, larger result first,
 * then larger score, smaller placement and smaller word index.
 */
public class WrappedLengthComparator implements Comparator {
    final BoardStateHolder board;
    Comparator baseComparator;

    @Override
    public int compare(Object p1, Object p2) {return compareWords((PackedWord)p1, (PackedWord)p2); }

    public WrappedLengthComparator(BoardStateHolder finder, String dumpLetters,
                                   String keepLetters, String playLetters, TextMatcher matcher)
    {
        board = finder;
        baseComparator = null;
        baseComparator = finder.createPatternComparator(dumpLetters, keepLetters, playLetters, matcher);
    }

    /** Compare two candidate words */
    public int compareWords(PackedWord p1, PackedWord p2) {
        int result = baseComparator.compare(p1, p2);
        if (result == 0) {
            int word1 = p1.getWordIndex();
            int word2 = p2.getWordIndex();
            int o = board.wordGraph.compareNodes(word1, word2);
            // A negative compareNodes result puts p1 after p2. This is the same direction as
            // LengthComparator.
            if (o < 0) result = 1;
            else if (o > 0) result = -1;
            else {
                int score1 = p1.getScore();
                int score2 = p2.getScore();
                if (score1 < score2) result = 1;
                else if (score1 > score2) result = -1;
                else {
                    int g1 = p1.getPlacement();
                    int g2 = p2.getPlacement();
                    if (g1 > g2) result = 1;
                    else if (g1 < g2) result = -1;
                    else {
                        if (word1 > word2) result = 1;
                        else if (word1 < word2) result = -1;
                        else result = 0;
                    }
                }
            }
        }
        return result;
    }
}
