/*
 * Two-level enum whose ordinals are 0 for NO_TARGET and 1 for CENTER_SQUARE_TARGET.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Levels of the start-square target layer.
 */
public enum TargetType {
	NO_TARGET,
	CENTER_SQUARE_TARGET
}
