package com.welnerex.WordGames.FullBoard.library;

/**
 * Posted by the search thread when the package-name check fails; finishes the activity on the UI
 * thread.
 */
class PackageNameCheckRunnable implements Runnable
{
    final WordSearchThread owner;
    final main activity;

    PackageNameCheckRunnable( WordSearchThread thread, main m )
    {
        owner = thread;
        activity = m;
    }

    public void run()
    {
        activity.finish();
    }
}
