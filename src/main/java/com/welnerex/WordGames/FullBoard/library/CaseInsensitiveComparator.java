/*
 * Orders saved-game names alphabetically regardless of case, so "apple" sorts before "Banana"; the
 * load dialog passes it to Arrays.sort on its name array.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator {
    final LoadGameDialog dialog;

    CaseInsensitiveComparator(LoadGameDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareIgnoreCase((String) lhs, (String) rhs);
    }

    public int compareIgnoreCase(String lhs, String rhs) {
        return lhs.compareToIgnoreCase(rhs);
    }

}
