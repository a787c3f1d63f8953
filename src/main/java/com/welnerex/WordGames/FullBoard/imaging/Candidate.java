package com.welnerex.WordGames.FullBoard.imaging;

/**
 * Plain holder; the letters array is stored as passed, not copied.
 */
public class Candidate {
    public int rank;
    public Node node;
    public char[] letters;

    public Candidate(int rank, Node node, char[] letters)
    {
        this.rank = rank;
        this.node = node;
        this.letters = letters;
    }
}
