/*
 * Coordinates the background word search. Board placement indices go into a priority queue, one
 * WordSearchThread drains it through processNextWord, and results and status reach FullBoardLayout
 * through runnables posted to the UI thread. Word-list state events stop the worker and show a
 * loading state while the list is not loaded, and show results and post a refresh once it is.
 * setWord and queueIndices fill the queue and expect no worker to be running; stopWorker
 * interrupts and joins the worker, so the queue changes only after it has exited.
 */
package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.concurrent.PriorityBlockingQueue;

public class WordListController extends HorizontalNode implements PropertyChangeListener
{
    /**
     * Placement indices waiting to be searched, smallest first; the worker removes from it while
     * the UI side adds and clears, hence a thread-safe blocking queue.
     */
    PriorityBlockingQueue< Integer > pendingQueue = null;
    /**
     * The index the worker is searching, or -1 when there is none; an interrupted search puts it
     * back in the queue.
     */
    int currentIndex = -1;
    Runnable idleRunnable = null;
    Runnable progressRunnable = null;
    private Runnable loadingRunnable = null;
    private Runnable readyRunnable = null;
    /**
     * The single search thread, or null when none runs; the thread also sets it to null itself
     * when its run finishes.
     */
    WordSearchThread worker = null;
    /**
     * The letters being searched for; set by setWord and passed to every find call.
     */
    private String currentWord = "";

    // Returns everything up to and including the last '.', or "" if there is no such prefix
    static String stripLastSegment( String contextName )
    {
        final int dotIndex = contextName.lastIndexOf( '.' );
        // A trailing dot yields "" too: "abc." has its dot at index 3, and 3 + 1 >= 4. For "a.b.c"
        // the result is "a.b.".
        if( dotIndex < 0 || dotIndex + 1 >= contextName.length() )
            return "";
        return contextName.substring( 0, dotIndex + 1 );
    }

    // Base-31 polynomial hash over the string's characters (as bytes), starting at the last one
    final int hashWord( String word )
    {
        int hash = 0;
        // The weight starts at 2 and is multiplied by 31 each step through (tag << 5) - tag, so
        // "a." gives 46 * 2 + 97 * 62 = 6106; sums wrap on int overflow.
        int tag = 2;

        final int length = word.length();
        if( length != 0 )
        {
            int index = length - 1;
            while( index >= 0 )
            {
                // The cast keeps only the low 8 bits of each char as a signed value, so chars from
                // 128 up can add negative terms.
                byte unrefinedChuck = (byte) word.charAt( index );
                hash += unrefinedChuck * tag;
                tag = ( tag << 5 ) - tag;
                index--;
            }
        }
        return hash;
    }

    public WordListController( HorizontalNode horizontal, VerticalNode vertical, GraphLink link )
    { super( horizontal, vertical, link );
        // Registers for game type changes and for word-list state events; the state events arrive
        // in propertyChange.
        GameVariants.getInstance().setListener( new BoardChangeListener( this ) );
        WordList.getInstance().addListener( "WordListState", this );

        pendingQueue = new PriorityBlockingQueue<>();

        // The UI runnables are built once and reused, which lets the worker cancel a pending
        // idleRunnable by passing the same object to removeCallbacks.
        loadingRunnable = new LoadingRunnable( this );
        idleRunnable = new IdleRunnable( this );
        progressRunnable = new ResetSeekBarRunnable( this );
        readyRunnable = new ShowResultsRunnable( this );
    }

    boolean hasPendingWork()
    {
        // Work remains while indices are queued or while the board state holder reports that it is
        // busy.
        return( !pendingQueue.isEmpty() || ( (BoardStateHolder) getVertical() ).isBusy() );
    }

    void stopWorker()
    {
        if( worker != null )
        {
            // The field is cleared before the interrupt. join then blocks the caller until run
            // returns, and by then any search that was interrupted has put its index back in the
            // queue.
            WordSearchThread oldWorker = worker;
            worker = null;
            oldWorker.interrupt();
            try
            {
                oldWorker.join();
            }
            catch( InterruptedException ex )
            {
                ex.printStackTrace();
            }
            currentIndex = -1;
        }
        assert currentIndex < 0;
    }

    void resetSearch()
    {
        // Stops any running worker, then clears the board search state and resets the layout for a
        // switch.
        if( worker != null )
            stopWorker();
        ( (BoardStateHolder) getVertical() ).reset();
        ( (FullBoardLayout) getLink() ).resetBoardForSwitch();
    }

    boolean isQueueEmpty()
    {
        return pendingQueue.isEmpty();
    }

    void startWorker()
    {
        if( worker == null )
        {
            // A daemon thread, so a running search never keeps the JVM alive on its own.
            worker = new WordSearchThread( this );
            worker.setDaemon( true );
            try
            {
                GameVariants gameVariants = GameVariants.getInstance();
                // Outside a trial build, a MainFinishRunnable is posted to finish the main
                // activity before the worker starts.
                if( ( gameVariants != null ) && !gameVariants.isTrialBuild() )
                { FullBoardLayout boardLayout = (FullBoardLayout) getLink();
                    main m = (main) boardLayout.getContext();
                    boardLayout.postToUi( new MainFinishRunnable( this, m ) );
                }
                TourGuide guide = TourGuide.getInstance();
                if( guide != null )
                    guide.refresh();
                // Thread.start throws IllegalThreadStateException only if the thread was started
                // before; this one was created just above.
                worker.start();
            }
            catch( IllegalThreadStateException ex )
            {
                assert( false );
            }
        }
    }

    /**
     * Returns true when the queue is empty or when find was interrupted, in which case the index
     * goes back in the queue. Returns false after a line with only plain items is skipped, or
     * after a search finishes. An interrupt seen before find is thrown as InterruptedException
     * with currentIndex still set, for the caller to re-queue.
     */
    final boolean processNextWord() throws InterruptedException
    {
        boolean complete = false;
        currentIndex = -1;
        BoardStateHolder finder = (BoardStateHolder) getVertical();
        try
        {
            // remove() throws NoSuchElementException on an empty queue rather than blocking; that
            // exception is how the end of the work is detected.
            currentIndex = pendingQueue.remove();
        }
        catch( NoSuchElementException ex )
        {
            currentIndex = -1;
            return true;
        }
        assert currentIndex >= 0;
        assert !finder.isSearched( currentIndex );
        // Bits 5 to 10 pick the line: 69 gives (69 >>> 5) & 63 = 2.
        final int lineIndex = ( currentIndex >>> 5 ) & 0x3F;
        FullBoardLayout layout = (FullBoardLayout) getLink();
        ItemSet wordInfo = layout.getLineItems( lineIndex );
        // A line whose items are all plain has nothing to search, so its index is dropped without
        // calling find and is not re-queued.
        if( wordInfo.allPlain() )
        {
            complete = false;
            currentIndex = -1;
        }
        else
        {
            // Testing and clearing the interrupt flag before find lets stopWorker end the thread
            // before a new search starts; currentIndex stays set so the caller re-queues it.
            if( Thread.interrupted() )
                throw new InterruptedException();
            try
            {
                finder.find( currentWord, wordInfo, currentIndex );
            }
            catch( InterruptedException ex )
            {
                assert !pendingQueue.contains( currentIndex );
                assert currentIndex >= 0;
                // The index goes back in the queue so a later worker resumes it; setting complete
                // to true makes the worker leave its loop.
                pendingQueue.add( currentIndex );
                complete = true;
                currentIndex = -1;
            }
            currentIndex = -1;
        }
        return complete;
    }

    /**
     * Requires that no worker is running and no index is in progress. The result is whatever
     * removeSearched reports for the pending set.
     */
    boolean queueIndices( HashSet< Integer > pending )
    {

        assert worker == null;
        assert currentIndex < 0;
        FullBoardLayout boardLayout = (FullBoardLayout) getLink();
        // Only the first batch into an empty queue disables the selector and clears the heat map;
        // later batches leave both as they are.
        if( isQueueEmpty() && !pending.isEmpty() )
        {
            boardLayout.solutionSelector.setEnabled( false );
            boardLayout.clearHeatMap();
        }
        BoardStateHolder finder = (BoardStateHolder) getVertical();
        GameVariants variants = GameVariants.getInstance();
        boolean singleRow = false;
        if( variants != null )
            singleRow = variants.isSingleRow();
        // In single-row games, only ids packed from the current half size and a board index below
        // the size are kept; all other pending ids are dropped.
        if( singleRow )
        {
            final int halfSize = variants.getCurrentHalfSize();
            final int boardSize = variants.getSize();
            HashSet< Integer > placements = new HashSet<>();
            for( int index = 0; index < boardSize; index++ )
            {
                int id = PackedWord.packPlacement( halfSize, index );
                if( pending.contains( id ) )
                    placements.add( id );
            }
            pending = placements;
        }
        for( int index : pending )
        {
            // The contains check avoids duplicate entries, because the priority queue would
            // otherwise hold the same index twice.
            if( !pendingQueue.contains( index ) )
            {
                assert index >= 0;
                pendingQueue.add( index );
            }
        }
        return finder.removeSearched( pending );
    }

    /**
     * Restarts the search for a new word, clearing the queue and the finder state first. An empty
     * word sets the selector to zero and disables it. A word of 1 to 32 characters from A-Z, '!'
     * and '_' queues the pending indices and starts a worker, but only if the word list is loaded.
     * Any other word fails the assertion when assertions are on, and otherwise leaves the queue
     * empty.
     */
    void setWord( String newLetters, HashSet< Integer > pending )
    {
        assert !pending.isEmpty();
        currentWord = newLetters;
        assert worker == null;
        if( worker != null )
            stopWorker();
        pendingQueue.clear();
        BoardStateHolder finder = (BoardStateHolder) getVertical();
        finder.resetWord();
        finder.reset();
        if( newLetters.length() == 0 )
        {
            FullBoardLayout boardLayout = (FullBoardLayout) getLink();
            boardLayout.solutionSelector.updateDisplay( 0 );
            boardLayout.solutionSelector.setEnabled( false );
        }
        else if( newLetters.matches( "[A-Z!_]+" ) && ( newLetters.length() <= 32 ) )
        {
            WordList list = WordList.getInstance();
            // If the list is not loaded, the word is still stored, but nothing is queued and no
            // worker starts.
            if( list.getState() == WordList.loadedState )
            {
                pendingQueue.clear();
                GameVariants variants = GameVariants.getInstance();
                boolean singleRow = false;
                if( variants != null )
                    singleRow = variants.isSingleRow();
                if( singleRow )
                {
                    final int halfSize = variants.getCurrentHalfSize();
                    final int boardSize = variants.getSize();
                    HashSet< Integer > placements = new HashSet<>();
                    for( int index = 0; index < boardSize; index++ )
                    {
                        int id = PackedWord.packPlacement( halfSize, index );
                        if( pending.contains( id ) )
                            placements.add( id );
                    }
                    pending = placements;
                }
                for( int index : pending )
                {
                    assert index >= 0;
                    pendingQueue.add( index );
                }
                ( (FullBoardLayout) getLink() ).solutionSelector.setEnabled( false );
                // startWorker does nothing if a worker already exists.
                startWorker();
            }
        }
        else
            assert( "Invalid End Letters" == null );
    }

    public float getProgress()
    {
        // The board state holder computes the ratio from the number of indices still queued.
        return( ( (BoardStateHolder) getVertical() ).getSearchedRatio( pendingQueue.size() ) );
    }

    public void setSort( int mode, CellPosition coverSquare, int rowCount, String dumpLetters,
                          String keepLetters, String playLetters, TextMatcher matcher, boolean force )
    { ( (BoardStateHolder) getVertical() ).setSort
            ( mode, coverSquare, rowCount, dumpLetters, keepLetters, playLetters, matcher, force );
    }

    public void propertyChange( PropertyChangeEvent event )
    {
        if( event.getPropertyName() == "WordListState" )
        {
            final int state = (Integer) event.getNewValue();
            // A state of zero or less stops any worker and clears the pattern cache before the
            // loading state is posted; states other than loadedState are otherwise ignored.
            if( state <= 0 )
            {
                if( worker != null )
                {
                    stopWorker();
                }
                PatternExpander.clearCache();
                ( (FullBoardLayout) getLink() ).postToUi( loadingRunnable );
            }
            else if( state == WordList.loadedState )
            { ( (FullBoardLayout) getLink() ).postToUi( readyRunnable );
                FullBoardLayout layout = (FullBoardLayout) getLink();
                // Posted after readyRunnable, so the solutions are updated before the refresh
                // runs.
                layout.postToUi( new RefreshRunnable( this, layout ) );
            }
        }
    }
}
