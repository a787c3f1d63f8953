/*
 * The worker posts this before each search after its first one; on the UI thread it refreshes the
 * solution selector's results, passing false.
 */
package com.welnerex.WordGames.FullBoard.library;

class ResetSeekBarRunnable implements Runnable
{
    final WordListController owner;

    ResetSeekBarRunnable( WordListController wordListController )
    {
        owner = wordListController;
    }

    public void run()
    {
        ( (FullBoardLayout) owner.getLink() ).solutionSelector.refreshResults( false );
    }
}
