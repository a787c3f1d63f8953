package com.welnerex.WordGames.FullBoard.imaging;

/**
 * The constructor keeps the mask array by reference, so later changes by the caller also show
 * here.
 */
public class Tile {
    public char letter;
    public boolean blank;
    public int width;
    public int height;
    public int[] mask;

    public Tile(char letter,
                boolean blank,
                int width,
                int height,
                int[] mask) {
        this.letter = letter;
        this.blank = blank;
        this.width = width;
        this.height = height;
        this.mask = mask;
    }
}
