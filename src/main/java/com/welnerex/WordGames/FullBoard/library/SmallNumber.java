/*
 * Constants ZERO through TWELVE; each ordinal equals the number its name spells.
 */
package com.welnerex.WordGames.FullBoard.library;

public enum SmallNumber {
	ZERO,ONE,TWO,THREE,FOUR,FIVE,SIX,SEVEN,EIGHT,NINE,TEN,ELEVEN,TWELVE
}
