/*
 * Package-private class with no members, usable only inside this package.
 */
package com.welnerex.WordGames.wordlist;

class WordListMarker {
	
}
