/*
 * Shared static colour settings for board detection. The two fill values are copied from
 * BoardDetector when this class initializes, so later changes to BoardDetector's fields do not
 * reach them.
 */
package com.welnerex.WordGames.FullBoard.imaging;

/**
 * Board border colours and fill alphas of the scan2 layout. letterFill is the alpha that
 * LetterRecognizer.recognizeLetter reads; tileFill marks a rack tile's face.
 */
public class Palette {
    /** The border around the letter grid. */
    public static ColorMatcher border99 = new ColorMatcher(0, 360, 0, 0.05f, 0.985f, 1f);
    /** The blurred, slightly darker edge between the border and the grid. */
    public static ColorMatcher border97 = new ColorMatcher(0, 360, 0, 0.05f, 0.955f, 0.985f);
    public static int letterFill = BoardDetector.letterFill;
    public static int tileFill = BoardDetector.rackTileFill;
}
