/*
 * Finds every word that can be laid on one line of the board from a rack of letters, then keeps,
 * sorts and prunes the resulting list. find drives countWords, which primes a reused
 * WordSearchCursor and starts a recursive search. search picks each rack tile that is still
 * unused, and tryExtend (for a real letter) or extendPath (for a '_' tile, tried as every letter)
 * walks the word trie through that letter and the next square's label. Each complete word is
 * scored by scoreSpan and written as a PackedWord into the shared results list, of which only the
 * first resultCount entries are live. searchedPlacements records which placements have been
 * searched so removeSearched can drop their hits, and setSort reorders the live prefix and
 * notifies listeners through PropertyChangeSupport.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Activity;

import com.welnerex.WordGames.wordlist.WordList;
import com.welnerex.WordGames.wordlist.WordTrie;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class BoardStateHolder extends VerticalNode {
	/**
	 * Sends "WordFinderState" events from removeSearched and "WordSortState" events from
	 * sortResults to the listeners added through addListener.
	 */
	private PropertyChangeSupport changeSupport;
	
	/**
	 * Size of the null-filled results list built by the constructor; searches write with set below
	 * this size and with add beyond it.
	 */
	private int capacity = 10000;
	
	/**
	 * Shared hit list: its first resultCount entries are current, and the rest are null or left
	 * over from earlier searches. Writes made during a search lock on it.
	 */
	private ArrayList results;
	
	private String lastWord = "";

    /**
     * Placement values passed to find, stored as Integer; isSearched and getSearchedRatio read it,
     * while removeSearched and reset empty it.
     */
    private HashSet searchedPlacements = null;
	
	/**
	 * Number of live entries at the front of results; find grows it by each search's count and
	 * removeSearched shrinks it.
	 */
	private int resultCount = 0;
		
	/**
	 * Scratch buffer reused by every tryExtend call to hold one letter plus the next square's
	 * label while they are walked through the trie.
	 */
	CharBuffer wordBuffer = null;
	
    /**
     * Created on the first countWords call and reset on later ones, so only one search can use it
     * at a time.
     */
    WordSearchCursor searchState = null;
	
	/**
	 * Read and written only under synchronized(this), in isBusy and setBusy.
	 */
	Boolean busy = false;
	
	private WordList dictionary = null;
	
	WordTrie wordGraph = null;

	/**
	 * Sort mode codes. createComparator and sortResults compare them by value, so each must be
	 * distinct; SORT_MODE_UNSORTED is used only as the old value of the events sent after the
	 * wrapped sorts.
	 */
	public static int SORT_ALPHA = 1;
	
	public static int SORT_POSITION = 2;
	
	public static int SORT_SCORE = 3;
	
	public static int SORT_COVERING_ALPHA = 4;
	
	public static int SORT_COVERING_POSITION = 5;
	
	public static int SORT_COVERING_SCORE = 6;
	
	public static int SORT_LENGTH = 7;
	
	public static int SORT_COVERING_LENGTH = 8;
	
	public static int SORT_WRAPPED_ALPHA = 9;
	
	public static int SORT_WRAPPED_POSITION = 20;
	
	public static int SORT_WRAPPED_SCORE = 11;
	
	public static int SORT_WRAPPED_LENGTH = 12;
	
	public static int SORT_COVERING_WRAPPED_ALPHA = 13;
	
	public static int SORT_COVERING_WRAPPED_POSITION = 14;
	
	public static int SORT_COVERING_WRAPPED_SCORE = 15;
	
	public static int SORT_COVERING_WRAPPED_LENGTH = 16;
	
	public static int SORT_MODE_UNSORTED = 999;
		
	private int sortMode = SORT_ALPHA;
	
	/**
	 * Count sent as the old value of the last "WordFinderState" event; removeSearched updates it
	 * and reset zeroes it.
	 */
	private int lastResultCount;

    /**
     * Orders results by the rank matcher gives them for the three letter strings, higher ranks
     * first; unlike createComparator, it ignores sortMode.
     */
    public Comparator createPatternComparator(String dumpLetters, String keepLetters, String playLetters, TextMatcher matcher) {
    	return new PatternComparator(this, dumpLetters, keepLetters, playLetters, matcher);
    }

    /**
     * Returns the next position at or after start and below textLength whose bit is set in tiles,
     * or -1 when none is left. Position start maps to the bit 0x80000000 >>> start. A set position
     * that is also in duplicates is returned only if the mask tested just before it found no set bit.
     */
    private int nextBit(int tiles, int duplicates, int textLength, int start) {
    	int mask = 0x80000000 >>> start;
    	// Starts false on every call, so a duplicate at start itself is skipped even when the
    	// position before start is clear.
    	boolean previousClear = false;
    	
        // Example with textLength 3 and start 1: tiles 0xE0000000 (positions 0 to 2) with
        // duplicates 0x20000000 returns 1, and the next call from start 2 finds position 2 set and
        // in duplicates with previousClear false, so it returns -1. With tiles 0xA0000000,
        // position 1 is clear, so position 2 is returned.
        for (; start < textLength; ++start, mask >>>= 1) {
            if ((tiles & mask) != 0) {
                if ((mask & duplicates) == 0) {
                    return start;
                }
                else if (previousClear) {
                	return start;
                }
                previousClear = false;
            }
            else {
            	previousClear = true;
            }
        }
        return -1;
    }
    
    /**
     * Tells whether letter may go on a square. Mode 1 takes any letter, modes 2 and 3 take only
     * letters in expander.result (mode 2 takes none when empty), and any other mode is reached
     * only with assertions off and compares letter with the first character of label.
     */
    private boolean matchesSlot(char letter, PatternExpander expander) {
    	boolean match = true;  // default case
    	
    	if (expander.mode == 1) {
    		; // i.e. unrestricted -- no impact on the default
    		  // 'true' value assigned above; included here for clarity.
    		
    	} else if (expander.mode == 2) {
    		assert( expander.resolved );

    		if (expander.empty) {
    			match = false;  // i.e. no letters are acceptable:  no match
    			
    		} else {
    			if (expander.result.indexOf(letter) >= 0)
    				match = true;
    			else
    				match = false;
    		}
    		
    	} else if (expander.mode == 3) {
    		assert( expander.resolved );
    		
    		if (expander.result.indexOf(letter) >= 0)
    			match = true;
    		else
    			match = false;
    		
        } else {
        	assert( false );  // i.e. this should never happen...
    		assert( expander.mode == 0 );
    		
    		if (expander.label.charAt(0) != letter)
    			match = false;
        }    	
    	return match;
    }
    
    /**
     * Scores the letterCount letters in charBuffer laid from searchState.position. A bit set in
     * blankMask at index i scores that letter as 0. Example: new tiles worth 1 and 3 with
     * letterMultiplier 2 and 1 and wordMultiplier 1 and 2, plus an existing letter with letterValue 2, give score
     * 2+3+2 = 7 and qcoeff 2. The result is 14 plus any mode-2 bonus plus tileBonuses[2].
     */
    private int scoreSpan(int letterCount, int blankMask) {
    	int score = 0;
		int tiles = 0;
		// Product of the word multipliers of the newly filled squares only; existing letters never
		// multiply the word.
		int qcoeff = 1;
		int bonus = 0;
		// The current game variant supplies letter values and tileBonuses.
		BoardState layout = GameVariants.getInstance().currentVariant;
		
		searchState.charBuffer.flip();  // makes the characters written so far readable

		for (int i = 0, cursor = searchState.position; i < letterCount; ++i, ++cursor) {
			// blankMask is indexed by the offset i within the span, which is the same charBuffer
			// offset at which search sets a blank's bit.
			int blankBit = blankMask & (0x80000000 >>> i);
			PatternExpander e = searchState.line.items[cursor];
			
			if (e.mode == 0) {  // to distinguish between pre-existing letters from newly-added ones...
        		assert( e.letterValue >= 0 );
				score += e.letterValue;   					// i.e. add this value directly to the score, without further consideration
			}
			else {
				// Only newly filled squares count toward tiles, which selects the tileBonuses
				// entry, and only they apply letter and word multipliers.
				++tiles;

        		// Index i in charBuffer is square position + i, because search writes each letter
        		// at its offset from position.
        		char item = searchState.charBuffer.charAt(i);
        		int value = (blankBit != 0 ? 0 : layout.getLetterValue(item));
        		int letterScore = value * e.letterMultiplier;
        		
        		score += letterScore;
        		qcoeff *= e.wordMultiplier;
        		
            	if (e.mode == 2) {
            		// A mode-2 square adds its letter score plus its crossScore, times its own
            		// word multiplier, on top of the main word; letterScore 4, crossScore 5 and
            		// wordMultiplier 3 give 27.
            		bonus += (letterScore + e.crossScore) * e.wordMultiplier;
            	}
        	}			
		}
		// Undoes the flip: position goes back to the end of the written characters and limit goes
		// back to capacity, so callers can keep appending.
		searchState.charBuffer.position(searchState.charBuffer.limit());
		searchState.charBuffer.limit(searchState.charBuffer.capacity());

		// tileBonuses is indexed by the number of new tiles, so it needs an entry for every count
		// up to the span length.
		return score * qcoeff + bonus + layout.tileBonuses[tiles];
    }

    /**
     * Tries every letter the trie offers here for a '_' tile. The children of node trieIndex at
     * that depth are read consecutively at depth + 1 while their parent index equals
     * trieIndex. Letters written to charBuffer are undone by resetting its position to
     * basePos before the next child.
     */
    private void extendPath(int depth, int trieIndex, PatternExpander expander, String continuationPattern,
    		                     WordSearchCursor state, int tiles, int tileIndex, int blankMask, int basePos) throws InterruptedException {
        // Edge record of the node reached so far; hasWordsBelow on it says whether the trie
        // continues past it.
        long item = wordGraph.edges[depth][trieIndex];		
        
    	if (wordGraph.hasWordsBelow(item)) {      // then branch down....
        	int patternLength = continuationPattern.length();
        	int nextIndex = depth + 1;
        	byte[] leaves = wordGraph.letters[nextIndex];
        	long[] items = wordGraph.edges[nextIndex];
        	// The children of one node sit next to each other at depth + 1, starting at
        	// getChildIndexOf; the loop steps through them until a record with another parent
        	// appears.
        	int childIndex = wordGraph.getChildIndexOf(item);
            item = items[childIndex];
            char ch;  
            
            // A continue still runs the update expression, which advances to the next sibling.
            for (; wordGraph.getParentIndex(item) == trieIndex; item = items[++childIndex]) {  // subsequent items connected via siblings
            	ch = (char)leaves[childIndex];
            	
            	if (!matchesSlot(ch, expander)) {  // i.e. the tile being tested doesn't work at this position...
            		continue;
            	}
            	
            	int wordIndex =  1;
            	int nextTrieIndex = 0;
            	int nextDepth;
            	
            	if (patternLength > 0) {   // i.e. then run through the continuation pattern...
            		// Walks the next square's label from the child; a result of 0 or less means no
            		// trie path spells it, so this letter is dropped.
            		nextTrieIndex = wordGraph.walkString(nextIndex, childIndex, continuationPattern);
            		if (nextTrieIndex <= 0) {
            			continue;
            		}
            		nextDepth = nextIndex + patternLength;
            		item = wordGraph.edges[nextDepth][nextTrieIndex];
            		// The label letters follow the tried letter, so the characters in charBuffer
            		// line up with the squares they fill.
            		state.charBuffer.put(ch).put(continuationPattern);
            	}
            	else {                // but if no continuation pattern, nothing further to search
            		state.charBuffer.put(ch);
            		nextTrieIndex = childIndex;
            		nextDepth = nextIndex;
            	}

            	// For the label path, item is the record at nextDepth; otherwise it is still the
            	// child's own record.
            	wordIndex = wordGraph.getMaskIndex(item); 
            	// A word is kept only if its last node is flagged as a word end and it reaches at
            	// least spanLength characters; nextDepth is the character count that scoreSpan
            	// receives.
            	if (wordIndex > 0 && wordGraph.isFlagSetAt(wordIndex) && nextDepth >= state.spanLength) {  // score the result
            		int score = scoreSpan(nextDepth, blankMask);
                	PackedWord word = new PackedWord(
                			blankMask, score, state.lineIndex, state.position, wordIndex);
                	
                    synchronized (results) {   // because must access current value of state.available
                    	// Slots below results.size() are overwritten and later ones are appended;
                    	// candidates is results when the search comes from find.
                    	if (state.available >= results.size()) {
                    		state.candidates.add(state.available++, word);
                    	}
                    	else {
                    		state.candidates.set(state.available++, word);
                    	}
            		}                	
            	}

            	if (wordGraph.hasWordsBelow(item)) {  // i.e. scan deeper (connect to children)
                	// Clears bit tileIndex, so deeper levels cannot reuse this tile; for example,
                	// tileIndex 2 turns tiles 0xE0000000 into 0xC0000000.
                	int remainingTiles = tiles & ~(0x80000000 >>> tileIndex);   // shut off use of this tile
                	if (remainingTiles == 0) {          // i.e. no tiles left...
                		state.charBuffer.position(basePos);
                    	continue;
                	}

                	// Recurses with the remaining tiles from the node where the label walk ended;
                	// blankMask carries over, so earlier '_' squares still score 0.
                	search(state, remainingTiles, nextDepth, nextTrieIndex, blankMask);

                	state.charBuffer.position(basePos);
            	}
            	else {
            		state.charBuffer.position(basePos);
            	}
            }
        }
    }
    
    /**
     * Tries one real letter ch on the current square: checks it against the square, walks it and
     * the next square's label through the trie, records a scored word if one ends there, and
     * recurses with the tile removed. Returns true only when the recursion ran; on a normal
     * return, charBuffer's position is back at basePos.
     */
    private boolean tryExtend(int depth, int trieIndex, PatternExpander expander, char ch, String continuationPattern,
                     WordSearchCursor state, int tiles, int tileIndex, int blankMask, int basePos) throws InterruptedException {
    	
    	if (!matchesSlot(ch, expander)) {
    		return false;
    	}
    	
    	// wordBuffer holds at most 15 characters, so the label must be at most 14 long, or put
    	// throws BufferOverflowException.
    	wordBuffer.clear();
    	wordBuffer.put(ch).put(continuationPattern);
    	int nextTrieIndex = wordGraph.walkBuffer(depth, trieIndex, wordBuffer);
    	if (nextTrieIndex <= 0) {
    		return false;
    	}

    	// The flip and the next three lines copy the walked characters into charBuffer and leave
    	// wordBuffer.position() equal to their count, which gives the depth reached (depth + 1 +
    	// label length).
    	wordBuffer.flip();
    	state.charBuffer.put(wordBuffer.array(), 0, wordBuffer.length());
    	wordBuffer.position(wordBuffer.limit());
    	wordBuffer.limit(wordBuffer.capacity());
    	
    	// wordIndex first holds the number of characters written from position, and is then reused
    	// for the word's mask index.
    	int wordIndex = state.charBuffer.position();  // tracks length of char array
    	
    	if (wordIndex >= state.spanLength) {
	    	long value = wordGraph.getEdge(depth + wordBuffer.position(), nextTrieIndex); 
	    	wordIndex = wordGraph.getMaskIndex(value);
	    	
	    	if (wordIndex > 0 && wordGraph.isFlagSetAt(wordIndex)) {  // --> then complete path, score away...
	    		// The count passed covers every character from position, including those laid at
	    		// earlier levels.
	    		int score = scoreSpan(state.charBuffer.position(), blankMask);
	        	PackedWord word = new PackedWord(
	        			blankMask, score, state.lineIndex, state.position, wordIndex);
	        	
	        	synchronized (results) {  // because need to access the currently-updated state.available value
		        	if (state.available >= results.size()) {
		        		state.candidates.add(state.available++, word);
		        	}
		        	else {
		        		state.candidates.set(state.available++, word);
		        	}
	    		}
	    	}
    	}
    	int remainingTiles = tiles & ~(0x80000000 >>> tileIndex);   // shut off use of this tile
    	
    	if (remainingTiles == 0) {  // no tiles left
    		state.charBuffer.position(basePos);
    		return false;
    	}
    	
    	// Depth after the letter and its label; for example, depth 2 with a two-letter label gives
    	// 5.
    	int nextDepth = depth + wordBuffer.position();

        search(state, remainingTiles, nextDepth, nextTrieIndex, blankMask);
        
    	state.charBuffer.position(basePos);
    	
    	return true;
    }
    
    /**
     * One level of the recursive search. For each rack tile that nextBit still offers, it fills
     * the square at position plus the characters laid so far with that tile, followed by the next
     * square's label, from trie node trieIndex at depth.
     */
    private void search(WordSearchCursor state, int tiles, int depth, int trieIndex, int blankMask ) throws InterruptedException {
    	
    	if ( Thread.interrupted() ) {    // because computation can take considerable time;
    		                             // this gives us a convenient way out....
            throw new InterruptedException();
        }
    	
    	PatternExpander expander;

        int i = 0;
        // offset is the number of characters laid from position; it is also the blankMask bit that
        // a '_' tile here sets, and the basePos that the callees restore.
        int offset = state.charBuffer.position();
        char item;
        int wordPos = 0;
        
        // Example: position 3, offset 4 and lineEnd 7 give square 7, past the last usable square
        // 6, so nothing more can be laid.
        if ((wordPos = state.position + offset) > state.lineEnd - 1) {
        	return;     // because there's no room for anything else...
        }

    	expander = state.line.items[wordPos];

        String nextPattern = "";
        // The next square's label is the continuation walked after the tile; at the end of the
        // line it stays empty.
        if ((state.position + offset + 1) < state.line.items.length) {
            nextPattern = state.line.items[state.position + offset + 1].label;
        }
        
        // Each tile's index i is passed on so the callee can clear that bit before recursing;
        // nextBit filters out duplicates.
        for (i = nextBit(tiles, state.duplicateMask, state.textLength, 0); i >= 0; 
        		i = nextBit(tiles, state.duplicateMask, state.textLength, i + 1)) {
        	item = state.text.charAt(i);
        	
        	if (item == '_') {   // signal to try all possible characters in this slot...
        		// A '_' tile marks its square in blankMask so scoreSpan gives it 0 points.
        		extendPath(depth, trieIndex, expander, nextPattern, state, tiles, i, blankMask | (0x80000000 >>> offset), offset);
        	}
        	else {
            	tryExtend(depth, trieIndex, expander, item, nextPattern, state, tiles, i, blankMask, offset);
        	}
        }
    }
    
    /**
     * Searches for words starting at start on line using the letters in text, writing hits into
     * candidates from index available. Returns searchState.remaining(), or 0 on any early exit.
     */
    public int countWords(int lineIndex, int start, ItemSet line, String text, ArrayList candidates, int available) throws InterruptedException {
    	if ( Thread.interrupted() ) {     // because computation can take considerable time;
    		                              // this gives us a convenient way out....
            throw new InterruptedException();
        }
    	
        int length = text.length();
        assert( length > 0 );  // why would we be called to lookup the empty string?

        // A mode 0 square just before start holds an existing letter, so no search begins here and
        // 0 is returned.
        if (start > 0 && line.items[start - 1].mode == 0) {
            return 0;
        }
        else {
        	if (searchState == null) {  // i.e. first time only
                searchState = new WordSearchCursor(this,
                                                   lineIndex, start, line, candidates, available, text);
        	}
        	else {
                searchState.reset(lineIndex, start, line, candidates, available, text);
        	}

            // The shortest span must fit on the line: start 10, spanLength 6 and lineEnd 15 give
            // 16 > 15, so 0 is returned.
            if (searchState.spanLength + start > searchState.lineEnd) {
            	return 0;
            }
            // A rack with fewer letters than spanLength cannot produce a word long enough to be
            // kept.
            if (length < searchState.spanLength) {
                return 0;
            }

            int startIndex;
            // When the cursor starts with letters already in charBuffer, the trie is walked
            // through them first and the search continues from that node; a negative index means
            // no word begins with them.
            if (searchState.charBuffer.position() > 0) {
                startIndex = this.wordGraph.walkFromStart(searchState.charBuffer);
                if (startIndex < 0) {
                    return 0;
                }
            }
            else {
                // Otherwise the search starts from node 1, with depth 0.
                startIndex = 1;
            }

            // Starts with every rack tile available in letterMask and no blanks marked; the depth
            // equals the number of characters already in charBuffer.
            search(searchState, searchState.letterMask, searchState.charBuffer.position(), startIndex, 0);

            return searchState.remaining();
        }
    }
    
    /**
     * placement packs lineIndex in bits 5 to 10 and start in bits 0 to 4; for example, 0x43 gives lineIndex 2
     * and start 3. New hits are appended after the current resultCount.
     */
    public void find(String text, ItemSet line, int placement) throws InterruptedException {
        assert( !busy );
        
        // busy stays set for the whole search, so isBusy reports true until the count has been
        // added.
        this.setBusy(true);
        
        // applyToAll runs before the search, which reads each square's mode, result and label.
        line.applyToAll(text);
        
        int val = resultCount;
        int count;
        try {
            // Writing from index resultCount keeps the hits of earlier placements in front.
            count = countWords(placement >>> 5 & 0x3f, placement & 0x1f, line, text, results, resultCount);
        } catch (InterruptedException ex) {
            // busy is cleared before the interruption is passed on, so the assertion in the next
            // find still holds.
            this.setBusy(false);
            throw ex;
        }
        assert( resultCount == val );
        assert( count >= 0 );
        // More than 26 hits, when the game state is not unlimited, finishes the activity through a
        // FinishActivityTask handed to postToUi; the count is still added below.
        if (count > 26) {
        	FullBoardLayout activity = (FullBoardLayout)this.getLink();
        	if (!activity.getGameState().isUnlimited()) {
        		Activity main = (Activity)activity.getContext();
                activity.postToUi(new FinishActivityTask(this, main));
        	}
        }
        
        resultCount += count;

        // placement is recorded as searched; removeSearched and isSearched look it up by this same value.
        searchedPlacements.add(Integer.valueOf(placement));
        
        this.setBusy(false);
    }

    public BoardStateHolder() {
        this(null, null, null);
    }

	public BoardStateHolder(VerticalNode parent) {
		this(parent, null, null);
	}

	/**
	 * Every instance prefills results with capacity nulls and takes the trie from the shared
	 * WordList, whose getTrie must return non-null.
	 */
	public BoardStateHolder(VerticalNode parent, GraphLink link,
			HorizontalNode sibling) {
		super(parent, link, sibling);
		
		changeSupport = new PropertyChangeSupport(this);
	      
		results = new ArrayList(capacity);
		
		wordBuffer = CharBuffer.allocate(15);
		
		dictionary = WordList.getInstance();
		assert( dictionary != null );
		
		wordGraph = dictionary.getTrie();
		assert( wordGraph != null );
		
        searchedPlacements = new HashSet();
        
		// Prefilling lets searches use set, rather than add, for indices below capacity.
		for ( int i = capacity - 1; i >= 0; --i ) {
			results.add(null);
		}
	}
	
	/**
	 * Clears the counts and the searched placements but not the entries in results, which later
	 * searches overwrite. It then restores the rack and cover defaults, showing a message for each
	 * one that changed, and refreshes the layout and the solution list.
	 */
	void reset() {
		resultCount = 0;
		lastResultCount = 0;

		searchedPlacements.clear();
	
		FullBoardLayout layout = (FullBoardLayout)this.getLink();
		
		if (layout.letterRack.markPlayTiles()) {
			layout.showMessage("Rack letter preferences reset to default PLAY value.",false, true);
		}
		if (layout.getGameState().clearCover()) {
			layout.showMessage("Square to be covered reset to default status.",false, true);
		}

		layout.refresh();
		
		layout.solutionSelector.refreshResults(true);
	}
		
	/**
	 * Drops the given positions from searchedPlacements and removes their results by shifting later
	 * entries down in order. Example: entries a,b,c,d with b and d matching leave a,c and
	 * resultCount 2. Returns true when any position was found, even if no result matched; in that
	 * case no event fires.
	 */
	boolean removeSearched(HashSet positions) {
		boolean changed = true;
		HashSet items = new HashSet();
		
		// Each searched placement is turned into the placement bits stored in results, so entries
		// can be matched against it.
		for (Integer pos : (HashSet<Integer>) positions) {
			if (searchedPlacements.contains(pos)) {
				items.add(PackedWord.placementBits(pos.intValue()));
				searchedPlacements.remove(pos);
			}
		}
		
		changed = !items.isEmpty();
		if ( changed ) {
			int findIndex = -1;
			int keepIndex = resultCount;
			PackedWord item;
			
			// Finds the first entry to remove; every entry before it stays in place.
			for ( int i = 0; i < resultCount; ++i ) {
				item = (PackedWord)this.results.get(i);
				
				if (items.contains(item.getPlacementBits())) {
					findIndex = i;
					keepIndex = i + 1;
					break;
				}
			}
			
			if (findIndex >= 0) {
				// Copies each later survivor down over the removed slots, keeping their order;
				// slots from the new resultCount onward keep stale entries.
				for ( int i = keepIndex; i < resultCount; ++i ) {
					item = (PackedWord)this.results.get(i);
					if (!items.contains(item.getPlacementBits())) {
						results.set(findIndex, item);
						++findIndex;
					}
				}
			
				resultCount = findIndex;

				// The old value is the count last reported, not necessarily the count before this
				// call.
				changeSupport.fireIndexedPropertyChange(
						"WordFinderState", 4, lastResultCount, resultCount);
				
				lastResultCount = resultCount;
			}
		}
		return changed;
	}

	/**
	 * Listeners are keyed by event name: "WordFinderState" or "WordSortState".
	 */
	void addListener(String name, PropertyChangeListener listener) {
    	changeSupport.addPropertyChangeListener(name, listener);
    }
	
	int getCount() {
		return resultCount;
	}
	
	/**
	 * Share of placements searched: 3 searched with remainder 1 gives 0.75, and with none of
	 * either it reports 1.0.
	 */
	float getSearchedRatio(int remainder) {
		int solved = searchedPlacements.size();
		int total = solved + remainder;
        
        return total == 0 ? 1.0F : (float)solved / (float)total;
	}
	
	/**
	 * Returns the live list, in which only the first getCount entries are current.
	 */
	ArrayList getResults() {
		return results;
	}
	
	void resetWord() {
		lastWord = "";
		this.setBusy(false);
	}
	
	/**
	 * Sorts characters by value and keeps duplicates, so "BAA" becomes "AAB".
	 */
	static String sortLetters(String text) {
		char[] temps = text.toCharArray();
		Arrays.sort(temps);
		return new String(temps);
	}
	
	boolean isBusy() {
		boolean value;
		
		synchronized(this) {
			value = busy;
		}
		return value;
	}
	
	void setBusy(boolean value) {
		synchronized(this) {
			busy = value;
		}
	}
	
    /**
     * Unless force is set, asking for the current mode does nothing. sortMode changes before
     * sorting, so after a caught failure it names the new mode while results may not be in that
     * order; the user is told through showMessage.
     */
    public void setSort(int mode, CellPosition coverSquare, int rowCount, String dumpLetters, String keepLetters, String playLetters, TextMatcher matcher, boolean force) {
    	
    	if (!force) {
    		if (sortMode == mode)
    			return;
    	}
    	
    	int previous = sortMode;
    	sortMode = mode;
    	
		try {
    		sortResults(previous, mode, coverSquare, rowCount, dumpLetters, keepLetters, playLetters, matcher);
    	}
    	catch (Exception err) {
    		FullBoardLayout activity = (FullBoardLayout)this.getLink();

    		String message = "Unfortunately, a problem occurred (possibly due to too little available memory) while carrying out your last request.  " +
    		                 "Your results may now not be sorted correctly; please try your request again.";

    		activity.showMessage(message, true, true);
    	}
    }
    
    /**
     * Unknown modes return null. The coverage modes read coverSquare, so it must not be null for them.
     */
    public Comparator createComparator(CellPosition coverSquare, int rowCount, String dumpLetters, String keepLetters, String playLetters, TextMatcher matcher) {
    	Comparator comp = null;

    	// Chooses by the sortMode field rather than an argument, so the comparator matches the
    	// last setSort.
    	if (sortMode == SORT_ALPHA) {
    		comp = new AlphaComparator(this);
		} else if (sortMode == SORT_POSITION) {
    		comp = new PositionComparator(this);
    	} else if (sortMode == SORT_SCORE) {
    		comp = new ScoreComparator(this);
    	} else if (sortMode == SORT_LENGTH) {
    		comp = new LengthComparator(this);
    	} else if (sortMode == SORT_COVERING_ALPHA) {
    		comp = new CoverageAlphaComparator(this, coverSquare.row, coverSquare.column, rowCount);
    	} else if (sortMode == SORT_COVERING_POSITION) {
    		comp = new CoveragePositionComparator(this, coverSquare.row, coverSquare.column, rowCount);
    	} else if (sortMode == SORT_COVERING_SCORE) {
    		comp = new CoverageScoreComparator(this, coverSquare.row, coverSquare.column, rowCount);
    	} else if (sortMode == SORT_COVERING_LENGTH) {
    		comp = new CoverageLengthComparator(this, coverSquare.row, coverSquare.column, rowCount);
    	} else if (sortMode == SORT_WRAPPED_ALPHA) {
    		comp = new WrappedAlphaComparator(this, dumpLetters, keepLetters, playLetters, matcher);
    	} else if (sortMode == SORT_WRAPPED_POSITION) {
    		comp = new WrappedPositionComparator(this, dumpLetters, keepLetters, playLetters, matcher);
    	} else if (sortMode == SORT_WRAPPED_SCORE) {
    		comp = new WrappedScoreComparator(this, dumpLetters, keepLetters, playLetters, matcher);
    	} else if (sortMode == SORT_WRAPPED_LENGTH) {
    		comp = new WrappedLengthComparator(this, dumpLetters, keepLetters, playLetters, matcher);
    	} else if (sortMode == SORT_COVERING_WRAPPED_ALPHA) {
    		comp = new CoverageWrappedAlphaComparator(this, coverSquare.row, coverSquare.column, rowCount, dumpLetters, keepLetters, playLetters, matcher);
    	} else if (sortMode == SORT_COVERING_WRAPPED_POSITION) {
    		comp = new CoverageWrappedPositionComparator(this, coverSquare.row, coverSquare.column, rowCount, dumpLetters, keepLetters, playLetters, matcher);
    	} else if (sortMode == SORT_COVERING_WRAPPED_SCORE) {
    		comp = new CoverageWrappedScoreComparator(this, coverSquare.row, coverSquare.column, rowCount, dumpLetters, keepLetters, playLetters, matcher);
    	} else if (sortMode == SORT_COVERING_WRAPPED_LENGTH) {
    		comp = new CoverageWrappedLengthComparator(this, coverSquare.row, coverSquare.column, rowCount, dumpLetters, keepLetters, playLetters, matcher);
    	} else {
    		assert( false );  // i.e. sortMode value should NEVER be anything else.
    	}
    	return comp;
    }

    /**
     * Sorts only the live prefix, in place, through a subList view; with fewer than 2 results
     * nothing is sorted and no event fires. Plain and covering modes report previous as the old
     * value, and PropertyChangeSupport skips an event whose old and new values are equal, so
     * re-sorting the same mode fires nothing. Wrapped modes report SORT_MODE_UNSORTED, so an event
     * always fires for them.
     */
    private void sortResults(int previous, int mode, CellPosition coverSquare, int rowCount, String dumpLetters, String keepLetters, String playLetters, TextMatcher matcher) {
    	if (resultCount < 2)
    		return;
    	
    	if (mode == SORT_ALPHA) {
    		assert( coverSquare.column == -1 && coverSquare.row == -1 );
    		Collections.sort(results.subList(0, resultCount), new AlphaComparator(this));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, previous, mode);
		}
    	else if (mode == SORT_POSITION) {
    		assert( coverSquare.column == -1 && coverSquare.row == -1 );
    		Collections.sort(results.subList(0, resultCount), new PositionComparator(this));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, previous, mode);
    	}
    	else if (mode == SORT_SCORE) {
    		assert( coverSquare.column == -1 && coverSquare.row == -1 );
    		Collections.sort(results.subList(0, resultCount), new ScoreComparator(this));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, previous, mode);
    	}    		
    	else if (mode == SORT_LENGTH) {
    		assert( coverSquare.column == -1 && coverSquare.row == -1 );
    		Collections.sort(results.subList(0, resultCount), new LengthComparator(this));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, previous, mode);
    	}
    	else if (mode == SORT_COVERING_ALPHA) {
    		assert( coverSquare.column != -1 && coverSquare.row != -1 );
    		Collections.sort(results.subList(0, resultCount), new CoverageAlphaComparator(this, coverSquare.row, coverSquare.column, rowCount));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, previous, mode);
    	} else if (mode == SORT_COVERING_POSITION) {
    		assert( coverSquare.column != -1 && coverSquare.row != -1 );
    		Collections.sort(results.subList(0, resultCount), new CoveragePositionComparator(this, coverSquare.row, coverSquare.column, rowCount));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, previous, mode);
    	} else if (mode == SORT_COVERING_SCORE) {
    		assert( coverSquare.column != -1 && coverSquare.row != -1 );
    		Collections.sort(results.subList(0, resultCount), new CoverageScoreComparator(this, coverSquare.row, coverSquare.column, rowCount));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, previous, mode);
    	} else if (mode == SORT_COVERING_LENGTH) {
    		assert( coverSquare.column != -1 && coverSquare.row != -1 );
    		Collections.sort(results.subList(0, resultCount), new CoverageLengthComparator(this, coverSquare.row, coverSquare.column, rowCount));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, previous, mode);
    	} else if (mode == SORT_WRAPPED_ALPHA) {
    		assert( coverSquare.column == -1 && coverSquare.row == -1 );
    		Collections.sort(results.subList(0, resultCount), new WrappedAlphaComparator(this, dumpLetters, keepLetters, playLetters, matcher));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, SORT_MODE_UNSORTED, mode);
    	} else if (mode == SORT_WRAPPED_POSITION) {
    		assert( coverSquare.column == -1 && coverSquare.row == -1 );
    		Collections.sort(results.subList(0, resultCount), new WrappedPositionComparator(this, dumpLetters, keepLetters, playLetters, matcher));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, SORT_MODE_UNSORTED, mode);
    	} else if (mode == SORT_WRAPPED_SCORE) {
    		assert( coverSquare.column == -1 && coverSquare.row == -1 );
    		Collections.sort(results.subList(0, resultCount), new WrappedScoreComparator(this, dumpLetters, keepLetters, playLetters, matcher));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, SORT_MODE_UNSORTED, mode);
    	} else if (mode == SORT_WRAPPED_LENGTH) {
    		assert( coverSquare.column == -1 && coverSquare.row == -1 );
    		Collections.sort(results.subList(0, resultCount), new WrappedLengthComparator(this, dumpLetters, keepLetters, playLetters, matcher));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, SORT_MODE_UNSORTED, mode);
    	} else if (mode == SORT_COVERING_WRAPPED_ALPHA) {
    		assert( coverSquare.column != -1 && coverSquare.row != -1 );
    		Collections.sort(results.subList(0, resultCount), new CoverageWrappedAlphaComparator(this, coverSquare.row, coverSquare.column, rowCount, dumpLetters, keepLetters, playLetters, matcher));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, SORT_MODE_UNSORTED, mode);
    	} else if (mode == SORT_COVERING_WRAPPED_POSITION) {
    		assert( coverSquare.column != -1 && coverSquare.row != -1 );
    		Collections.sort(results.subList(0, resultCount), new CoverageWrappedPositionComparator(this, coverSquare.row, coverSquare.column, rowCount, dumpLetters, keepLetters, playLetters, matcher));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, SORT_MODE_UNSORTED, mode);
    	} else if (mode == SORT_COVERING_WRAPPED_SCORE) {
    		assert( coverSquare.column != -1 && coverSquare.row != -1 );
    		Collections.sort(results.subList(0, resultCount), new CoverageWrappedScoreComparator(this, coverSquare.row, coverSquare.column, rowCount, dumpLetters, keepLetters, playLetters, matcher));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, SORT_MODE_UNSORTED, mode);
    	} else if (mode == SORT_COVERING_WRAPPED_LENGTH) {
    		assert( coverSquare.column != -1 && coverSquare.row != -1 );
    		Collections.sort(results.subList(0, resultCount), new CoverageWrappedLengthComparator(this, coverSquare.row, coverSquare.column, rowCount, dumpLetters, keepLetters, playLetters, matcher));
    		changeSupport.fireIndexedPropertyChange("WordSortState", 1, SORT_MODE_UNSORTED, mode);
    	} else {
    		assert( false );  // i.e. sortMode value should NEVER be anything else.
    	}
    }

	public String getLastWord() {
		return lastWord;
	}
        
    /**
     * pos is boxed to Integer, which matches the Integer placements that find stores.
     */
    public boolean isSearched(int pos) {
    	return (searchedPlacements.contains(pos));
    }
}
