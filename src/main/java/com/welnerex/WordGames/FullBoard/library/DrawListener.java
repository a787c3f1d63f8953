/*
 * Callback that SplashLayout fires after each time it draws its children.
 */
package com.welnerex.WordGames.FullBoard.library;

public interface DrawListener
{
    public void onDrawn();
}
