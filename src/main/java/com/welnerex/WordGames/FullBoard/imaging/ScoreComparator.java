/*
 * Orders Score objects ascending by getValue(), so a sort puts the lowest score first. compare
 * casts its raw arguments, so anything that is not a Score raises ClassCastException.
 */
package com.welnerex.WordGames.FullBoard.imaging;

import java.util.Comparator;

public class ScoreComparator implements Comparator {

    final LetterRecognizer owner;

    public ScoreComparator(LetterRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareByKey((Score) a, (Score) b);
    }

    /**
     * Sorts in ascending order of getValue(). Equal values, and any comparison involving NaN, give
     * 0.
     */
    public int compareByKey(Score a, Score b) {
        return a.getValue() > b.getValue() ? 1 : a.getValue() < b.getValue() ? -1 : 0;
    }
}
