/*
 * Orders PackedWord results by a rank that the TextMatcher computes from the dump, keep and play
 * letter strings, highest rank first. compare casts both arguments and hands them to compareWords,
 * which calls lookup once per word. Words of equal rank compare as 0, so a stable sort such as
 * Collections.sort keeps their earlier order.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

public class PatternComparator implements Comparator {
	final BoardStateHolder finder;

	String dumpLetters, keepLetters, playLetters;
	
	TextMatcher matcher;

    /**
     * Null letter strings become empty, so lookup always gets non-null strings. matcher is stored
     * as given.
     */
    public PatternComparator(BoardStateHolder outer, String dumpLetters, String keepLetters, String playLetters, TextMatcher matcher) {
        finder = outer;
        this.dumpLetters = null;
        this.keepLetters = null;
        this.playLetters = null;
        this.matcher = null;
        
        if (dumpLetters == null) {
        	this.dumpLetters = "";
        }
        else {
        	this.dumpLetters = dumpLetters;
        }
        if (keepLetters == null) {
        	this.keepLetters = "";
        }
        else {
        	this.keepLetters = keepLetters;
        }
        if (playLetters == null) {
        	this.playLetters = "";
        }
        else {
        	this.playLetters = playLetters;
        }
        
        this.matcher = matcher;
		}
	
    @Override
    public int compare(Object o1, Object o2) {
        return compareWords((PackedWord)o1, (PackedWord)o2);
    }
    
    public int compareWords(PackedWord o1, PackedWord o2) {
    	Integer lookup1 = matcher.lookup(dumpLetters, keepLetters, playLetters, o1);
    	Integer lookup2 = matcher.lookup(dumpLetters, keepLetters, playLetters, o2);
    	
    	int diff = 0;
    	
        // lookup must not return null, because its result is unboxed; ranks 7 and 3 give -1, which
        // puts the first word ahead.
        if (lookup1.intValue() > lookup2.intValue()) {      // larger values sort first
            diff = -1;
        }
        else if (lookup1.intValue() < lookup2.intValue()) {
            diff = 1;
        }
        return diff;
    }
}
