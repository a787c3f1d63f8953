/*
 * Lists how a square is marked: for input, for covering, or both.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Halo levels; the ordinals are bit flags (1 input, 2 covering, 3 both).
 */
public enum HaloType {
	NO_HALO,
	SELECTED_FOR_INPUT,
	SELECTED_FOR_COVERING,
	SELECTED_FOR_INPUT_AND_COVERING
}
