/*
 * Orders PackedWord results by score, highest first, breaking ties by placement and then by word
 * index; compare casts its arguments and defers to compareWords.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

public class ScoreComparator implements Comparator {
	final BoardStateHolder finder;

	public ScoreComparator(BoardStateHolder outer) {
		finder = outer;
    }
    
	@Override
	public int compare(Object o1, Object o2) {
		return compareWords((PackedWord)o1, (PackedWord)o2);
    }

	/**
	 * Descending by score, then ascending by getPlacement, then ascending by getWordIndex; the
	 * result is 0 only when all three match.
	 */
	public int compareWords(PackedWord o1, PackedWord o2) {
        int c1 = o1.getScore();
        int c2 = o2.getScore();
        
        int diff;

        // Example: scores 12 and 9 give -1, so the word scoring 12 comes first; equal scores with
        // placements 0x43 and 0x45 give -1, so the lower placement comes first.
        if (c1 < c2) {      // larger values sort first
            diff = 1;
        }
        else if (c1 > c2) {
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
                c1 = o1.getWordIndex();
                c2 = o2.getWordIndex();
                
                if (c1 < c2) {
              	  	diff = -1;
                }
                else if (c1 > c2) {
                	diff = 1;
                }
                else {
                	diff = 0;
                }
        	}
        }
        return diff;
    }
}
