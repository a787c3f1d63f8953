/*
 * Each ordinal is used directly as a background layer level, so order matters.
 */
package com.welnerex.WordGames.FullBoard.library;

public enum TileKind {NO_TILE, NORMAL_TILE, GHOST_TILE};
