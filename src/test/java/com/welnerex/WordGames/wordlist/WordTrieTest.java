/*
 * Loads the bundled word lists through WordList as the app does, then checks the trie directly.
 * The tests cover membership in each list, switching lists within one trie, that every list named
 * in the resources exists, and that word indices sort alphabetically and rebuild their words. load
 * initialises the WordList singleton, loads and selects a list, asserts that it reached the loaded
 * state, and returns its trie.
 */
package com.welnerex.WordGames.wordlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.CharBuffer;

/** The shipped raw word list, read through WordList and WordTrie as the app reads it. */
@RunWith(RobolectricTestRunner.class)
public class WordTrieTest {

	private WordTrie load(String list) {
		Context context = RuntimeEnvironment.getApplication();
		WordList wordList = WordList.init(context);
		wordList.loadWordList(list);
		wordList.selectWordList(list);
		// The state check fails the test early if loading did not finish.
		assertEquals(WordList.loadedState, wordList.getState());
		return wordList.getTrie();
	}

	@Test
	public void listsHoldTheirOwnWords() {
		WordTrie trie = load("TWL");
		assertTrue(trie.isValidWord("QUIZ"));
		assertTrue(trie.isValidWord("COLOR"));
		assertFalse(trie.isValidWord("COLOUR"));
		assertFalse(trie.isValidWord("QUI"));      // a prefix only
		// matchesBuilder accepts a prefix that isValidWord rejects.
		assertTrue(trie.matchesBuilder(new StringBuilder("QUI")));
		assertFalse(trie.isValidWord("XQZV"));
		// Switching lists on the trie changes which words pass, so COLOR and COLOUR swap places.
		trie.selectWordList("BRITISH");
		assertTrue(trie.isValidWord("COLOUR"));
		assertFalse(trie.isValidWord("COLOR"));
		trie.selectWordList("SOWPODS");
		assertTrue(trie.isValidWord("COLOUR") && trie.isValidWord("COLOR"));
		assertEquals("SOWPODS", trie.currentWordListName());
	}

	@Test
	public void everyOfferedListIsInTheFile() {
		WordTrie trie = load("TWL");
		CharSequence[] names = RuntimeEnvironment.getApplication().getResources().getTextArray(
				com.welnerex.WordGames.FullBoard.library.ArrayResources.word_list_names_array);
		assertTrue(names.length > 0);
		// Resource names look like "TWL:...", so only the part before the colon is the list name.
		for (CharSequence name : names)
			assertTrue(name.toString(), trie.hasWordList(name.toString().split(":")[0]));
		assertTrue(trie.hasWordList("WWF_US") && trie.hasWordList("Common"));
	}

	@Test
	public void wordIndicesAreAlphabeticalAndRebuildTheWord() {
		WordTrie trie = load("TWL");
		CharBuffer buffer = CharBuffer.allocate(15);
		buffer.put("ZEBRA");
		// The index comes from walking the five buffered letters and taking the next edge. It must
		// be positive and flagged as a word.
		int edge = trie.walkFromStart(buffer);
		int zebra = trie.getMaskIndex(trie.getEdge(5, edge));
		assertTrue(zebra > 0 && trie.isFlagSetAt(zebra));
		assertEquals("ZEBRA", trie.buildWord(zebra));
		assertEquals(5, trie.getLetterCount(zebra));
		// The index just before ZEBRA builds a word that sorts earlier, so indices follow
		// alphabetical order.
		assertTrue(trie.buildWord(zebra - 1).compareTo("ZEBRA") < 0);
		assertTrue(trie.compareNodes(zebra, 1) != 0 || trie.getLetterCount(1) == 5);
	}
}
