package com.welnerex.WordGames.FullBoard.library;

// ---------------------------------------------------------------------------
//                      interface TextMatcher
// ---------------------------------------------------------------------------

public interface TextMatcher
  {
  /**
   * Ranks a found word by the rack letters it uses, given the rack's dump, keep and play letters.
   */
  public int lookup(String dumpLetters, String keepLetters, String playLetters, PackedWord packedWord);

  }
