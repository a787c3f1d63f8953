package com.welnerex.WordGames.FullBoard.library;

class BoardChangeListener implements GameTypeChangeListener
{
    final WordListController owner;

    BoardChangeListener( WordListController wordListController )
    {
        owner = wordListController;
    }

    /**
     * Any game type change stops the search, waiting for the worker to exit, then resets the game.
     */
    public void onGameTypeChanged( int oldType, int newType )
    {
        owner.stopWorker();
        ( (FullBoardLayout) owner.getLink() ).resetGame();
    }
}
