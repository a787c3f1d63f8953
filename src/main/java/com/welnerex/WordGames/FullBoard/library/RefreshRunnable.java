/*
 * Posted after readyRunnable once the word list has loaded; on the UI thread it has the layout
 * send a null task.
 */
package com.welnerex.WordGames.FullBoard.library;

class RefreshRunnable implements Runnable
{
    final WordListController owner;
    final FullBoardLayout view;

    RefreshRunnable( WordListController wordListController, FullBoardLayout layout )
    {
        owner = wordListController;
        view = layout;
    }

    public void run()
    {
        view.sendNullTask();
    }
}
