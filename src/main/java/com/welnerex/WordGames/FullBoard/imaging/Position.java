/*
 * Row, column and vertical flag for one placement, as public mutable fields.
 */
package com.welnerex.WordGames.FullBoard.imaging;

public class Position {
    public int row;
    public int column;
    public boolean vertical;

    public Position(int row, int column, boolean vertical) {
        this.row = row;
        this.column = column;
        this.vertical = vertical;
    }
}
