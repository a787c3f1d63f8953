/*
 * Mutable record of one rack slot, holding the recognized symbol, the image it was read from, its
 * slot index and whether it is locked; every field is public and set by the constructor.
 */
package com.welnerex.WordGames.FullBoard.imaging;

import android.graphics.Bitmap;

/**
 * One rack slot read from a screenshot. A tile found without a letter image is built locked, and
 * the import then takes it as a blank.
 */
public class RackTile {
    public char symbol;
    public Bitmap image;
    public int slot;
    public boolean locked;

    public RackTile(char symbol, Bitmap image, int slot, Marker[] pieces, boolean locked, Marker[] marks, boolean selected) {
        this.symbol = symbol;
        this.image = image;
        this.slot = slot;
        this.locked = locked;
    }
}
