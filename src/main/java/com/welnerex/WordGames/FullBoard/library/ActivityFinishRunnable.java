/*
 * Runnable that finishes the activity it was built with; WordSearchThread posts one to the UI
 * thread when FullBoardLayout reports the remote feature.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Activity;

class ActivityFinishRunnable implements Runnable
{
    final WordSearchThread owner;
    final Activity activity;

    ActivityFinishRunnable( WordSearchThread wordSearchThread, Activity activity )
    {
        owner = wordSearchThread;
        this.activity = activity;
    }

    public void run()
    {
        activity.finish();
    }
}
