package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

public class PatternComparator implements Comparator {
	final BoardStateHolder finder;

	String match1, match2, match3;
	
	TextMatcher finder2;

    /**
     * Null match strings become empty, so lookup always gets non-null strings. finder2 is stored
     * as given.
     */
    public PatternComparator(BoardStateHolder outer, String match1, String match2, String match3, TextMatcher finder2) {
        finder = outer;
        this.match1 = null;
        this.match2 = null;
        this.match3 = null;
        this.finder2 = null;
        
        if (match1 == null) {
        	this.match1 = "";
        }
        else {
        	this.match1 = match1;
        }
        if (match2 == null) {
        	this.match2 = "";
        }
        else {
        	this.match2 = match2;
        }
        if (match3 == null) {
        	this.match3 = "";
        }
        else {
        	this.match3 = match3;
        }
        
        this.finder2 = finder2;
		}
	
    @Override
    public int compare(Object o1, Object o2) {
        return compareWords((PackedWord)o1, (PackedWord)o2);
    }
    
    /**
     * Descending by lookup value, with equal values returning 0. lookup runs twice per comparison,
     * once for each word.
     */
    public int compareWords(PackedWord o1, PackedWord o2) {
    	Integer lookup1 = finder2.lookup(match1, match2, match3, o1);
    	Integer lookup2 = finder2.lookup(match1, match2, match3, o2);
    	
    	int diff = 0;
    	
        if (lookup1.intValue() > lookup2.intValue()) {      // larger values sort first
            diff = -1;
        }
        else if (lookup1.intValue() < lookup2.intValue()) {
            diff = 1;
        }
        return diff;
    }
}
