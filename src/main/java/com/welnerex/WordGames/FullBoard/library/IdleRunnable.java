/*
 * Posted to the UI thread when a search run ends; if nothing is queued and the board is not busy,
 * it redraws the board and re-enables the solution selector.
 */
package com.welnerex.WordGames.FullBoard.library;

class IdleRunnable implements Runnable
{
    final WordListController owner;

    IdleRunnable( WordListController wordListController )
    {
        owner = wordListController;
    }

    public void run()
    {
        if( !owner.hasPendingWork() )
        {
            ( (FullBoardLayout) owner.getLink() ).refreshDisplayAfterUpdate();
            ( (FullBoardLayout) owner.getLink() ).solutionSelector.setEnabled( true );
        }
    }
}
