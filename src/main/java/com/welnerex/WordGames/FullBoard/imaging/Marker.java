/*
 * Empty type with no members; Letter holds arrays of it.
 */
package com.welnerex.WordGames.FullBoard.imaging;

public class Marker {
}
