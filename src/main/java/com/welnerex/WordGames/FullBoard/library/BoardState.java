/*
 * Holds one board variant: its letter grid, scoring tables, dictionary names and descriptive text,
 * plus a dirty flag. Each grid char packs a kind in bits 4 to 7 and a multiplier in the low four
 * bits, which the multiplier getters decode.
 */
package com.welnerex.WordGames.FullBoard.library;

//---------------------------------------------------------------------------
//
//  NAME:
//		class BoardState
//
//===========================================================================
//
class BoardState
{
    boolean dirty;
    public int size;
    public char letters[][];
    public char savedLetters[][];
    final GameVariants owner;
    public String dictionaries[];
    public String aliases[];
    public int letterValues[];
    public int tileBonuses[];
    String title;
    String description;
    String hashtag;
    String source;
    boolean loaded;

    //-----------------------------------------------------------------------
    //
    //  NAME:
    //		 BoardState()
    //
    //=======================================================================
    //
    BoardState(GameVariants owner)
    {
        this.owner = owner;
        savedLetters = null;
        loaded = false;
    } // BoardState


    /**
     * A high nibble of 0x00 marks a letter bonus, with the low nibble as the multiplier. For
     * example, 0x03 gives 3, while 0x13 gives 1 here.
     */
    int getLetterMultiplier(int row, int column)
    {
        int high = letters[row][column] & 0xF0;
        int low = letters[row][column] & 0xF;
        return (high == 0x00) ? low : 1;
    } // getLetterMultiplier


    /**
     * A high nibble of 0x10 marks a word bonus; for example, 0x12 gives 2, and any other kind
     * gives 1.
     */
    int getWordMultiplier(int row, int column)
    {
        int high = letters[row][column] & 0xF0;
        int low = letters[row][column] & 0xF;
        return (high == 0x10) ? low : 1;
    } // getWordMultiplier


    /**
     * Characters outside A to Z and underscore score 1. Others index letterValues by position, so
     * underscore needs a 27th entry.
     */
    int getLetterValue(char letter)
    {
        int i = "ABCDEFGHIJKLMNOPQRSTUVWXYZ_".indexOf(letter);
        return (i < 0) ? 1 : letterValues[i];
    } // getLetterValue


    /**
     * Counts as changed when dirty is set or, once saved letters exist, when letters is no longer
     * the same array object; the contents are not compared.
     */
    boolean hasChanges()
    {
        return (savedLetters != null) ? ((letters != savedLetters) || dirty) : dirty;
    }


} // class BoardState
