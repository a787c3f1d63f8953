/*
 * Finds which letters can fill the single '?' in a pattern string so that the result is a valid
 * word in the shared WordTrie. It skips the pattern's first and last characters, checks the part
 * before '?' as a trie prefix, and then tries each candidate letter in turn. When the letters
 * contain '_', every letter from A to Z is tried and the outcome is memoised in a static cache
 * keyed by pattern. resolve runs this once per instance, only for mode 2.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.HashMap;

public class PatternExpander {

	/**
	 * Shared by all instances and filled only when the letters contain '_'; clearCache must be
	 * called whenever the trie's word list changes, or stale answers are returned.
	 */
	public static HashMap cache = new HashMap();
	public static void clearCache() {
		cache.clear();
	}

	int mode;
	String pattern;
	int crossScore;
	int letterMultiplier;
	int wordMultiplier;
	int letterValue;
	String result;
	String label;
	boolean empty;
	boolean resolved = false;
	com.welnerex.WordGames.wordlist.WordTrie matcher = null;

	private String cached;
	private String alphabet;

	private final String noLetters = "";

	StringBuilder scratch = new StringBuilder();
	StringBuilder matches = new StringBuilder();

	public PatternExpander() {
		matcher = com.welnerex.WordGames.wordlist.WordList.getInstance().getTrie();
	}

	/**
	 * Example: for "[CA?T]", the prefix check covers "CA", scratch becomes "CA?T", and with rack
	 * "RXS" it returns "R" because "CART" is valid. Repeated rack letters can produce repeated
	 * letters in the result.
	 */
	private String expandPattern(String pat, String letters) {

		// An underscore stands for a blank tile, so any letter may fill the gap; only this case is
		// cached, because the answer then depends on the pattern alone.
		boolean has_underscore = (letters.indexOf('_') >= 0);
		if (has_underscore) {
			cached = (String) cache.get(pat);
			if (cached != null)
				return cached;
			alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		} else {
			alphabet = letters;
		}

		int markIndex = pat.indexOf('?');
		assert (markIndex >= 0);

		scratch.setLength(0);

		// If no word starts with the prefix, no letter can succeed, so the search exits early.
		if (markIndex > 0) {
			scratch.append(pat, 1, markIndex);
			if (!matcher.matchesBuilder(scratch)) {
				if (has_underscore)
					cache.put(pat, noLetters);
				return noLetters;
			}
		}

		scratch.append(pat, markIndex, pat.length() - 1);

		// scratch has no copy of the pattern's first character, so the '?' sits one position
		// earlier than in pat.
		int qi = markIndex - 1;
		int qn = alphabet.length();

		matches.setLength(0);

		for (int i = 0; i < qn; i++) {
			char c = alphabet.charAt(i);
			scratch.setCharAt(qi, c);
			if (matcher.isValidBuilder(scratch)) {
				matches.append(c);
			}
		}

		String out;

		if (matches.length() == 0) {
			out = noLetters;
			if (has_underscore) {
				cache.put(pat, out);
			}
		} else {
			out = matches.toString();
			if (has_underscore) {
				cache.put(pat, out);
			}
		}
		return out;

	}

	/**
	 * Calling it again after a result is stored does nothing, even with different letters.
	 */
	public void resolve(String letters) {

		// only patterns of mode 2 are expanded here
		if (!resolved && mode == 2) {
			result = expandPattern(pattern, letters);
			empty = (result.length() == 0);
			resolved = true;
		}

	}

}
