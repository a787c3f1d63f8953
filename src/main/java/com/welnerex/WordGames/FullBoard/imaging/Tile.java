package com.welnerex.WordGames.FullBoard.imaging;

/**
 * The constructor keeps the adjacent array by reference, so later changes by the caller also show
 * here.
 */
public class Tile {
    public char letter;
    public boolean blank;
    public int score;
    public int wordMultiplier;
    public int[] adjacent;

    public Tile(char letter,
                boolean blank,
                int score,
                int wordMultiplier,
                int[] adjacent) {
        this.letter = letter;
        this.blank = blank;
        this.score = score;
        this.wordMultiplier = wordMultiplier;
        this.adjacent = adjacent;
    }
}
