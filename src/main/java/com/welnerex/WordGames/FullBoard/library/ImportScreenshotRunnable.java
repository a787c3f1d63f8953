package com.welnerex.WordGames.FullBoard.library;

// ---------------------------------------------------------------------------
//                        class ImportScreenshotRunnable
// ---------------------------------------------------------------------------

class ImportScreenshotRunnable implements Runnable
  {
  final ScreenshotImportDialog2 dialog;
  final FullBoardLayout handler;
  final String path;
  final main activity;

  ImportScreenshotRunnable(
    final ScreenshotImportDialog2 dialog,
    final FullBoardLayout handler,
    final String path,
    final main activity)
    {
    this.dialog = dialog;
    this.handler = handler;
    this.path = path;
    this.activity = activity;
    }

  /**
   * With unsaved game data the import goes through showScreenshotImport; otherwise the info dialog
   * is shown for the path.
   */
  public void run()
    {
    if (handler.isGameDataDirty())
      handler.showScreenshotImport(false, path, true, false, false);
    else
      activity.showInfoDialog(path, true);
    }
  }
