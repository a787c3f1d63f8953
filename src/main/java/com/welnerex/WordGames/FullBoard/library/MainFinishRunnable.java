/*
 * Runnable that finishes the given main activity; startWorker posts one to the UI thread outside a
 * trial build.
 */
package com.welnerex.WordGames.FullBoard.library;

class MainFinishRunnable implements Runnable
{
    final WordListController owner;
    final main activity;

    MainFinishRunnable( WordListController wordListController, main activity )
    {
        owner = wordListController;
        this.activity = activity;
    }

    public void run()
    {
        activity.finish();
    }
}
