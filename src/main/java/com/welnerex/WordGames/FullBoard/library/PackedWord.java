package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordTrie;

/*
 * A word entry packed into two ints.
 * blanksAndScore:   the blank mask (mask 0xfffe0000) ORed with the score (mask 0x0001ffff).
 * placementAndWord: 6 bits line index, 5 bits start index, 21 bits word index.
 */
public class PackedWord {
	private int blanksAndScore = 0;
	private int placementAndWord = 0;
	/**
	 * The masks split an int at bit 17: the top 15 bits and the low 17 bits.
	 */
	private static int blankBits = 0xfffe0000;
	private static int scoreBits  = 0x0001ffff;
	// Dictionary used to resolve word indices.
	private static WordTrie dictionary = null;
	
	/**
	 * The dictionary is static and shared by all instances. getWordLength needs it set first, since it
	 * starts null.
	 */
	public static void setDictionary(WordTrie dictionary) {
		PackedWord.dictionary = dictionary;
	}

	private void init( int blankMask, int score, int lineIndex, int start, int wordIndex ){
		setBlanksAndScore( blankMask, score );
		setPlacementAndWord( lineIndex, start, wordIndex );
	}
	
	public PackedWord( int blankMask, int score, int lineIndex, int start, int wordIndex ){
		init( blankMask, score, lineIndex, start, wordIndex );
	}

	static int placementBits( int placement ){
		// E.g. placementBits(65) gives 65 << 21, which is line index 2 and start index 1. Bits shifted
		// past 31 are lost.
		return placement << 21;
	}

	static int packPlacement( int lineIndex, int start ){
		// Builds the 11-bit placement. E.g. packPlacement(2, 1) = 64 | 1 = 65. start must fit in 5
		// bits or it overlaps lineIndex.
		return ((lineIndex << 5 ) | start );
	}

	/* Line index and start index, in place. */
	int getPlacementBits(){
		return this.placementAndWord & 0xffe00000;
	}

	/* Line index and start index, shifted down. */
	int getPlacement(){
		// The unsigned shift keeps the result non-negative when bit 31 is set. E.g. line 33 with
		// start 0 gives 1056.
		return ( this.placementAndWord & 0xffe00000 ) >>> 21;
	}
	
	private void setBlanksAndScore( int blankMask, int score ){
		// These checks run only with assertions enabled. Otherwise out-of-mask bits are ORed in
		// unchecked.
		assert ( blankMask == (blankBits & blankMask ) );
		assert( score == (scoreBits & score ) );
		this.blanksAndScore = ( blankMask | score );
	}
	
	private void setPlacementAndWord( int lineIndex, int start, int wordIndex ){
		assert( lineIndex == ( lineIndex & 0x3f ) );
		assert( start == ( start & 0x1f ) );
		assert( wordIndex == ( wordIndex & 0x001fffff ) );
		
		// The fields hold line index 0-63, start index 0-31 and word index 0-2097151.
		this.placementAndWord = (lineIndex << 26) | (start << 21) | wordIndex;
	}
	
	int getBlankMask(){
		return blanksAndScore & blankBits;
	}
	
	int getScore(){
		return blanksAndScore & scoreBits;
	}
	
	int getLineIndex() {
		return (this.placementAndWord & 0xfc000000 ) >>> 26;
	}
	
	int getStart() {
		return (this.placementAndWord & 0x03e00000 ) >>> 21;
	}
	
	int getWordIndex() {
		return this.placementAndWord & 0x001fffff;
	}
	
	int getWordLength() {
		int wordIndex = getWordIndex();
		// The dictionary's letter count for the word index.
		return dictionary.getLetterCount( wordIndex );
	}
}
