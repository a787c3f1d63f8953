package com.welnerex.WordGames.FullBoard.library;

// ---------------------------------------------------------------------------
//                      interface TextMatcher
// ---------------------------------------------------------------------------

public interface TextMatcher
  {
  /**
   * Looks up one word given in plain, canonical and packed forms under the named extractor.
   */
  public int lookup(String extractorName, String word, String canonicalWord, PackedWord packedWord);

  }
