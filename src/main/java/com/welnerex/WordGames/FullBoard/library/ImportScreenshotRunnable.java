/*
 * Opens a chosen screenshot: if the game view reports its game data dirty, the path goes to
 * showScreenshotImport with fixed flags; otherwise the activity shows its info dialog for the
 * path.
 */
package com.welnerex.WordGames.FullBoard.library;

// ---------------------------------------------------------------------------
//                        class ImportScreenshotRunnable
// ---------------------------------------------------------------------------

class ImportScreenshotRunnable implements Runnable
  {
  final ScreenshotBrowserDialog dialog;
  final FullBoardLayout gameView;
  final String path;
  final main activity;

  ImportScreenshotRunnable(
    final ScreenshotBrowserDialog dialog,
    final FullBoardLayout gameView,
    final String path,
    final main activity)
    {
    this.dialog = dialog;
    this.gameView = gameView;
    this.path = path;
    this.activity = activity;
    }

  public void run()
    {
    if (gameView.isGameDataDirty())
      gameView.showScreenshotImport(false, path, true, false, false);
    else
      activity.showInfoDialog(path, true);
    }
  }
