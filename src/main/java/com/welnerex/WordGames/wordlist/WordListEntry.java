/*
 * Holds one named word list's length, masks, name and index, tied to the WordTrie that owns it.
 */
package com.welnerex.WordGames.wordlist;

/**
 * One named word list; WordTrie.load fills every field, and its masks depend on load position.
 */
class WordListEntry {
		final WordTrie owner;
		/**
		 * A length or index of -1 marks an entry that load has not yet filled.
		 */
		public int length = -1;
		public long bitMask = 0;
		
		// Set to 1 << (21 + index) when the trie is loaded
		public int flagMask = 0;
		public String name = null;
		public int index = -1;
		WordListEntry(WordTrie ownerTrie) {
			owner = ownerTrie;	
		}
}
