package com.welnerex.WordGames.FullBoard.imaging;

import java.util.Comparator;

public class NodeComparator implements Comparator {

    final LetterRecognizer owner;

    public NodeComparator(LetterRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareByKey((Score) object, (Score) object2);
    }

    /**
     * Sorts in ascending order of getValue(). Equal values, and any comparison involving NaN, give
     * 0.
     */
    public int compareByKey(Score a, Score b) {
        return a.getValue() > b.getValue() ? 1 : a.getValue() < b.getValue() ? -1 : 0;
    }
}
