/*
 * Declares no members and is final, so it cannot be subclassed.
 */
package com.welnerex.WordGames.wordlist;

public final class WordListHelper {

}
