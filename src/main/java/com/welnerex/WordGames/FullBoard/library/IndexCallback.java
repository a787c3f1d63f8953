/*
 * Callback interface that receives a selected integer index.
 */
package com.welnerex.WordGames.FullBoard.library;

public interface IndexCallback
{
    public void onIndexSelected( int index );
}
