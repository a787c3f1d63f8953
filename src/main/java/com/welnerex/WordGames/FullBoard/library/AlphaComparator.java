/*
 * Comparator for PackedWord results: compare casts both arguments and delegates to compareWords,
 * which orders by word index and breaks ties by placement. The explicit comparisons, rather than
 * subtraction, cannot overflow int.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

public class AlphaComparator implements Comparator {	
	final BoardStateHolder finder;

	public AlphaComparator(BoardStateHolder outer) {
		finder = outer;
    }

	@Override
	public int compare(Object o1, Object o2) {
		return compareWords((PackedWord)o1, (PackedWord)o2);
    }
    
	/**
	 * Ascending by getWordIndex, then by getPlacement. Equal in both returns 0, and Collections.sort,
	 * being stable, keeps their current order.
	 */
	public int compareWords(PackedWord o1, PackedWord o2) {
        int c1 = o1.getWordIndex();
        int c2 = o2.getWordIndex();
        
        int diff;

        // Example: word indices 9 and 2 give 1 without looking at placement; indices 7 and 7 with
        // placements 3 and 5 give -1.
        if (c1 > c2) {
            diff = 1;
        }
        else if (c1 < c2) {
            diff = -1;
        }
        else {
        	int g1 = o1.getPlacement();
        	int g2 = o2.getPlacement();
    
        	if (g1 > g2) {
        		diff = 1;
        	}
        	else if (g1 < g2) {
        		diff = -1;
        	}
        	else {
        		diff = 0;
        	}
        }
        return diff;
    }
}
