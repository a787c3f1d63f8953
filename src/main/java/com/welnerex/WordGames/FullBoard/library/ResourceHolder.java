/*
 * Declares an empty final class with no fields or methods.
 */
package com.welnerex.WordGames.FullBoard.library;

public final class ResourceHolder {

}
