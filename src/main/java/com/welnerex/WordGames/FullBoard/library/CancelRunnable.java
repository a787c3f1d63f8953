/*
 * Calls cancel() on the ScreenshotImportDialog it was built with each time it runs, so the cancel
 * can be posted as a task.
 */
package com.welnerex.WordGames.FullBoard.library;

// ---------------------------------------------------------------------------
//                          class CancelRunnable
// ---------------------------------------------------------------------------

class CancelRunnable implements Runnable
  {
  final ScreenshotImportDialog target;

  CancelRunnable(final ScreenshotImportDialog target)
    {
    this.target = target;
    }

  public void run()
    {
    target.cancel();
    }
  }
