/*
 * Posted task that looks up the activity's game view only when it runs. A view with unsaved game
 * data gets the path through showScreenshotImport; otherwise the path and skipHelp go to the
 * activity's showInfoDialog.
 */
package com.welnerex.WordGames.FullBoard.library;

// ---------------------------------------------------------------------------
//                        class ImportMessageRunnable
// ---------------------------------------------------------------------------

/**
 * Starts the import of a screenshot found at start or resume, or sent to the app. As from the
 * screenshot browser, unsaved game data is offered for saving first.
 */
class ImportMessageRunnable implements Runnable
  {
  final main activity;
  final String path;
  final boolean skipHelp;

  ImportMessageRunnable(final main activity, final String path, final boolean skipHelp)
    {
    this.activity = activity;
    this.path = path;
    this.skipHelp = skipHelp;
    }

  public void run()
    {
    FullBoardLayout view = activity.getGameView();
    // A null game view takes the else branch, so the info dialog still appears.
    if ((view != null) && view.isGameDataDirty())
      view.showScreenshotImport(false, path, skipHelp, false, false);
    else
      activity.showInfoDialog(path, skipHelp);
    }
  }
