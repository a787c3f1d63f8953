/*
 * Posted by ImportThread after a successful scan, it calls placeLettersRead on the thread's owner
 * dialog, whose cells and rack tiles the thread has just filled.
 */
package com.welnerex.WordGames.FullBoard.library;

// ---------------------------------------------------------------------------
//                          class ImportSucceededRunnable
// ---------------------------------------------------------------------------

class ImportSucceededRunnable implements Runnable
  {
  final ImportThread task;

  ImportSucceededRunnable(final ImportThread task)
    {
    this.task = task;
    }

  public void run()
    {
    task.owner.placeLettersRead();
    }
  }
