/*
 * Final class with no fields, constructors or methods declared.
 */
package com.welnerex.WordGames.FullBoard.share;

public final class Placeholder {
}
