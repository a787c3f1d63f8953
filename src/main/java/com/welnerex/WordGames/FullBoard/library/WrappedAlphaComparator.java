/*
 * Orders PackedWord candidates for a BoardStateHolder. The constructor asks the holder for a
 * pattern comparator built from the dump, keep and play letters and a TextMatcher. The raw compare
 * casts both arguments and hands them to compareWords, so anything other than a PackedWord fails
 * with a ClassCastException.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

/**
 * The comparator built by createPatternComparator decides first. Only on a tie does this order by word
 * index, then by placement, both ascending.
 */
public class WrappedAlphaComparator implements Comparator {
    final BoardStateHolder board;
    Comparator baseComparator;

    @Override
    public int compare(Object p1, Object p2) {return compareWords((PackedWord)p1, (PackedWord)p2); }

    public WrappedAlphaComparator(BoardStateHolder finder, String dumpLetters,
                                     String keepLetters, String playLetters, TextMatcher matcher)
    {
        board = finder;
        baseComparator = null;
        // The base comparator must be set before any compare call, because compareWords uses it
        // without a null check.
        baseComparator = finder.createPatternComparator(dumpLetters, keepLetters, playLetters, matcher);
    }

    /** Compare two candidate words */
    public int compareWords(PackedWord p1, PackedWord p2) {
        // Only a 0 from the base comparator reaches the tie-breaks below, so its ordering always
        // wins.
        int result = baseComparator.compare(p1, p2);
        if (result == 0) {
            int word1 = p1.getWordIndex();
            int word2 = p2.getWordIndex();
                // Example: on a base tie, word indexes 12 and 5 give 1, so p1 sorts after p2;
                // equal indexes fall through to the placement comparison.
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
