package com.welnerex.WordGames.wordlist;

/**
 * Holds the raw resource id that WordList opens.
 */
public final class WordListResources {

    // Raw resource id of the packed word list
    public static final int wordListResId = 2131034114;
}
