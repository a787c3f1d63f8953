/*
 * Because the ordinal is the level, inserting or reordering constants would shift every letter's
 * level.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Board square letters; the ordinal is the letter overlay level (BLANK 0, A 1 ... Z 26).
 */
public enum LetterType {
	BLANK, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z
}
