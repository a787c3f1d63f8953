/*
 * Callback for code that must react when the game variant changes.
 */
package com.welnerex.WordGames.FullBoard.library;

interface GameTypeChangeListener
{
    /**
     * Reports the game type (variant index) before and after a change.
     */
    void onGameTypeChanged(int oldType, int newType);
}
