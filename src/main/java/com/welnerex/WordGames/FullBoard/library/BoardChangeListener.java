package com.welnerex.WordGames.FullBoard.library;

class BoardChangeListener implements CellSelectionListener
{
    final WordListController owner;

    BoardChangeListener( WordListController wordListController )
    {
        owner = wordListController;
    }

    /**
     * Any cell selection stops the search, waiting for the worker to exit, then resets the game.
     */
    public void onCellSelected( int index, int valueOfSelected )
    {
        owner.stopWorker();
        ( (FullBoardLayout) owner.getLink() ).resetGame();
    }
}
