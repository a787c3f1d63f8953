/*
 * Sorts packed words so the highest score comes first, by inverting the usual comparison order.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

class DescendingScoreComparator implements Comparator {
    final FullBoardLayout board;

    DescendingScoreComparator(FullBoardLayout board) {
        this.board = board;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareScores((PackedWord) lhs, (PackedWord) rhs);
    }

    public int compareScores(PackedWord lhs, PackedWord rhs) {
        int l = lhs.getScore();
        int r = rhs.getScore();

        // Compares rather than subtracts, so extreme scores cannot overflow; scores 10 and 7 give
        // -1, putting 10 ahead.
        if (l < r )
            return 1;

        if (l > r )
            return -1;

        return 0;
    }

}
