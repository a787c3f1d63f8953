/*
 * Mutable holder grouping a reference height, a Node and a letter array, each stored by reference.
 */
package com.welnerex.WordGames.FullBoard.imaging;

public class Candidate {
    public int referenceHeight;
    public Node node;
    public char[] letters;

    public Candidate(int referenceHeight, Node node, char[] letters)
    {
        this.referenceHeight = referenceHeight;
        this.node = node;
        this.letters = letters;
    }
}
