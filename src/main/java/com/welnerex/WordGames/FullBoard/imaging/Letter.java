/*
 * Mutable record of one letter: its symbol, bitmap, grid position, Marker pieces and selected and
 * locked flags, all assigned by the only constructor, which keeps the bitmap and array by
 * reference.
 */
package com.welnerex.WordGames.FullBoard.imaging;

import android.graphics.Bitmap;

public class Letter {
    public char symbol = '?';
    public Bitmap image;
    public Marker[] pieces;
    public boolean selected = false;
    public boolean locked = false;
    public int positionX = -1;
    public int positionY = -1;

    public Letter(char symbol, Bitmap image, int positionX, int positionY, Marker[] pieces, boolean selected, boolean locked){
        this.symbol = symbol;
        this.image = image;
        this.positionX = positionX;
        this.positionY = positionY;
        this.pieces = pieces;
        this.selected = selected;
        this.locked = locked;
    }

}
