/*
 * Constants run from ZERO to TWELVE, so twelve is the highest level it can express.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Score overlay levels of a board square; the ordinal is the letter value shown.
 */
public enum ScoreType {
	ZERO,ONE,TWO,THREE,FOUR,FIVE,SIX,SEVEN,EIGHT,NINE,TEN,ELEVEN,TWELVE
}
