/*
 * Background thread that drains the controller's queue. It calls processNextWord until a call
 * reports completion, and posts a seek-bar refresh before each search after the first. It then
 * posts the idle runnable and sets the controller's worker field to null before returning. When
 * FullBoardLayout reports the remote feature, an activity finish is posted first. An interrupt
 * seen before a search ends the run after the index goes back in the queue.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Activity;

class WordSearchThread extends Thread
{
    final WordListController owner;

    WordSearchThread( WordListController wordListController )
    {
        super();
        owner = wordListController;
    }

    public void run()
    {
        boolean complete;
        boolean hasRemoteFeature = FullBoardLayout.hasRemoteFeature();
        FullBoardLayout layout = (FullBoardLayout) owner.getLink();
        final Activity activity = (Activity) layout.getContext();
        if( hasRemoteFeature )
            layout.postToUi( new ActivityFinishRunnable( this, activity ) );
        try
        {
            complete = owner.processNextWord();
        }
        catch( InterruptedException ex )
        {
            assert !owner.pendingQueue.contains( owner.currentIndex );
            assert owner.currentIndex >= 0;
            // An interrupt seen before find leaves currentIndex set, so the index is re-queued
            // here for the next worker; idleRunnable is not posted on this path.
            owner.pendingQueue.add( owner.currentIndex );
            owner.currentIndex = -1;
            return;
        }
        // When the first call did not finish the run, any idleRunnable still waiting on the UI
        // thread is removed; a new one is posted when this run ends.
        if( !complete )
            ( (FullBoardLayout) owner.getLink() ).removeCallbacks( owner.idleRunnable );
        do
        {
            if( complete )
            {
                FullBoardLayout layout2 = (FullBoardLayout) owner.getLink();
                String contextName = layout2.getContextName();
                String subName = WordListController.stripLastSegment( contextName );
                int params = owner.hashWord( subName );
                // Finish the activity when the hash of the context name prefix does not match
                if( ( 0 < params ) && ( ( params < -679766634 ) || ( params > -679766634 ) ) )
                { final main m = (main) layout2.getContext();
                    layout2.postToUi( new PackageNameCheckRunnable( this, m ) );
                }
                layout2.postToUi( owner.idleRunnable );
                // Setting the field to null lets startWorker create a new thread for the next
                // word.
                owner.worker = null;
                return;
            }
            FullBoardLayout boardLayout = (FullBoardLayout) owner.getLink();
            boardLayout.postToUi( owner.progressRunnable );
            try
            {
                complete = owner.processNextWord();
            }
            catch( InterruptedException ex )
            {
                assert !owner.pendingQueue.contains( owner.currentIndex );
                assert owner.currentIndex >= 0;
                owner.pendingQueue.add( owner.currentIndex );
                owner.currentIndex = -1;
                return;
            }
        }
        while( true );
    }
}
