/*
 * Single-method callback: isWide true selects the wide layout, false the stacked one.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * A screen part told to switch between the stacked and the wide layout.
 */
public interface BoardRefreshable {
    void setLayoutMode(boolean isWide);
}
