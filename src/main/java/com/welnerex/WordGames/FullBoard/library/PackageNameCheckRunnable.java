/*
 * Calls finish on the given main activity each time it runs; the WordSearchThread passed in is
 * only stored in a field.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Finishes the given activity when run.
 */
class PackageNameCheckRunnable implements Runnable
{
    final WordSearchThread owner ;


    final main activity ;


    PackageNameCheckRunnable(WordSearchThread owner, main activity)
    {
        this.owner = owner ;
        this.activity = activity ;
    }


    @Override
    public void run()
    {
        // Finishes the activity on every call to run(), with no check first.
        activity.finish() ;
    }
}
