package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordTrie;

/*
 * A word entry packed into two ints.
 * flags:  a high part (mask 0xfffe0000) ORed with a low part (mask 0x0001ffff).
 * packed: 6 bits letter index, 5 bits flag field, 21 bits word index.
 */
public class PackedWord {
	private int flags = 0;
	private int packed = 0;
	/**
	 * The masks split an int at bit 17: the top 15 bits and the low 17 bits.
	 */
	private static int highMask = 0xfffe0000;
	private static int lowMask  = 0x0001ffff;
	// Dictionary used to resolve word indices.
	private static WordTrie dictionary = null;
	
	/**
	 * The dictionary is static and shared by all instances. getWord needs it set first, since it
	 * starts null.
	 */
	public static void setDictionary(WordTrie dictionary) {
		PackedWord.dictionary = dictionary;
	}

	private void init( int hiPart, int loPart, int letterIndex, int hiFlagged, int loWordIndex ){
		setFlags( hiPart, loPart );
		setPacked( letterIndex, hiFlagged, loWordIndex );
	}
	
	public PackedWord( int hiPart, int loPart, int letterIndex, int hiFlagged, int loWordIndex ){
		init( hiPart, loPart, letterIndex, hiFlagged, loWordIndex );
	}

	static int packHighBits( int flags ){
		// E.g. packHighBits(65) gives 65 << 21, which is letter index 2 and flag 1. Bits shifted
		// past 31 are lost.
		return flags << 21;
	}

	static int pack( int upperHalf, int lowerHalf ){
		// Builds the 11-bit group. E.g. pack(2, 1) = 64 | 1 = 65. lowerHalf must fit in 5 bits or
		// it overlaps upperHalf.
		return ((upperHalf << 5 ) | lowerHalf );
	}

	/* Letter index and flag field, in place. */
	int getHighBits(){
		return this.packed & 0xffe00000;
	}

	/* Letter index and flag field, shifted down. */
	int getGroup(){
		// The unsigned shift keeps the result non-negative when bit 31 is set. E.g. letter 33 with
		// flag 0 gives 1056.
		return ( this.packed & 0xffe00000 ) >>> 21;
	}
	
	private void setFlags( int hiPart, int loPart ){
		// These checks run only with assertions enabled. Otherwise out-of-mask bits are ORed in
		// unchecked.
		assert ( hiPart == (highMask & hiPart ) );
		assert( loPart == (lowMask & loPart ) );
		this.flags = ( hiPart | loPart );
	}
	
	private void setPacked( int letterIndex, int hiFlagged, int loWordIndex ){
		assert( letterIndex == ( letterIndex & 0x3f ) );
		assert( hiFlagged == ( hiFlagged & 0x1f ) );
		assert( loWordIndex == ( loWordIndex & 0x001fffff ) );
		
		// The fields hold letterIndex 0-63, flag 0-31 and word index 0-2097151.
		this.packed = (letterIndex << 26) | (hiFlagged << 21) | loWordIndex;
	}
	
	int getHiPart(){
		return flags & highMask;
	}
	
	int getLoPart(){
		return flags & lowMask;
	}
	
	int getLetterIndex() {
		return (this.packed & 0xfc000000 ) >>> 26;
	}
	
	int getFlag() {
		return (this.packed & 0x03e00000 ) >>> 21;
	}
	
	int getWordIndex() {
		return this.packed & 0x001fffff;
	}
	
	int getWord() {
		int wordIndex = getWordIndex();
		// This returns the dictionary's letter count for the word index, not the word itself.
		return dictionary.getLetterCount( wordIndex );
	}
}
