/*
 * Four tile actions: none, keep, play or dump.
 */
package com.welnerex.WordGames.FullBoard.library;

public enum TileAction {
	NONE,
	KEEP,
	PLAY,
	DUMP
}
