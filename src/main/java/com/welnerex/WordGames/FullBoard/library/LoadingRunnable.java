/*
 * Run on the UI thread when the word list reports a state of zero or less: shows a loading text as
 * the solution word, clears the solutions and disables the board.
 */
package com.welnerex.WordGames.FullBoard.library;

class LoadingRunnable implements Runnable
{
    final WordListController owner;

    LoadingRunnable( WordListController wordListController )
    {
        owner = wordListController;
    }

    public void run()
    {
        ( (FullBoardLayout) owner.getLink() ).setSolutionWord( "Loading.." );
        ( (FullBoardLayout) owner.getLink() ).clearSolutions();
        ( (FullBoardLayout) owner.getLink() ).setBoardEnabled( false );
    }
}
