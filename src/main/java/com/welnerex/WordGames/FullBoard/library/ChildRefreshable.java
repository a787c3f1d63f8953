/*
 * Declares a single no-argument refresh callback that implementing classes provide.
 */
package com.welnerex.WordGames.FullBoard.library;

public interface ChildRefreshable {
    void refresh();
}
