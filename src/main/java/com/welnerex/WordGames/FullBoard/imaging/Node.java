/*
 * Mutable binary-tree node with left and right child links. Each node also carries a probe
 * coordinate pair, a child count, an index array, a letter, a level and a two-dimensional grid of
 * Position cells. The constructor assigns every field directly and keeps arrays and links by
 * reference.
 */
package com.welnerex.WordGames.FullBoard.imaging;

public class Node {
    public int probeX;
    public int probeY;
    public int childCount;
    public int[] letterIndexes;
    public Node left;
    public Node right;
    public Position[][] cells;
    public char letter;
    public int level;

    public Node(int probeX,
                int probeY,
                int childCount,
                int[] letterIndexes,
                Node left,
                Node right,
                Position[][] cells,
                char letter,
                int level) {
        this.probeX = probeX;
        this.probeY = probeY;
        this.childCount = childCount;
        this.letterIndexes = letterIndexes;
        this.left = left;
        this.right = right;
        this.cells = cells;
        this.letter = letter;
        this.level = level;
    }

}
