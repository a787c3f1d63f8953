/*
 * Reads letters from a game screenshot and loads them into the game view. onCreate decodes the
 * image from a file path, or failing that from a URI. For games 1 and 2 it first finds where the
 * board starts, then starts an ImportThread on a mutable copy of the image. That thread fills
 * cells and rackTiles and then calls placeLettersRead, which turns them into board and rack text.
 * Failures post an ImportFailedRunnable instead. Finished or failed work goes through the
 * main-thread handler, and cancel stops the thread and clears the shared instance.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnerex.WordGames.FullBoard.imaging.BitmapTools;
import com.welnerex.WordGames.FullBoard.imaging.BoardDetector;
import com.welnerex.WordGames.FullBoard.imaging.Letter;
import com.welnerex.WordGames.FullBoard.imaging.LetterRecognizer;
import com.welnerex.WordGames.FullBoard.imaging.RackTile;

import java.io.InputStream;
import java.util.ArrayList;

// ---------------------------------------------------------------------------
//                       class ScreenshotImportDialog
// ---------------------------------------------------------------------------

/**
 * Shows the screenshot while the selected game's recogniser reads it on an ImportThread, then puts
 * the letters read on the board and rack. On failure ImportFailedRunnable shows the message and the
 * checklist button.
 */
class ScreenshotImportDialog extends TrackedDialog implements View.OnClickListener
  {
  /**
   * Set in onCreate rather than the constructor, and cleared in cancel only when it still points
   * at this dialog, so dismissInstance reaches the latest dialog that was shown.
   */
  private static ScreenshotImportDialog instance = null;

  final main activity;
  final String path;
  final boolean displayAsImport;

  /**
   * placeLettersRead reads only the top-left size-by-size corner, so a variant's size must not
   * exceed 15.
   */
  Letter[][] cells = new Letter[15][15];
  // scan2 may fill an eighth slot; ImportThread reads the first seven.
  RackTile[] rackTiles = new RackTile[8];
  Bitmap overlayBitmap = null;
  int originX;
  int originY;
  double cellWidth;
  double cellHeight;
  /**
   * Bound to the main looper, so runnables posted from the recognition thread still touch views on
   * the UI thread.
   */
  final Handler handler = new Handler(Looper.getMainLooper());
  ImportThread recognitionThread = null;
  ArrayList templates = new ArrayList();
  /**
   * Captured once in onCreate, so the board size used in placeLettersRead follows the game
   * selected when the dialog opened.
   */
  int gameId;

  ScreenshotImportDialog(final main activity, final int theme, final String path, final boolean displayAsImport)
    {
    super(activity, theme);
    this.activity = activity;
    this.path = path;
    this.displayAsImport = displayAsImport;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

  static void dismissInstance()
    {
    if (instance != null)
      instance.cancel();
    }

  public void cancel()
    {
    // Interrupting only asks the thread to stop; a reading that still finishes is ignored by
    // placeLettersRead because the dialog is no longer showing.
    if (recognitionThread != null)
      recognitionThread.interrupt();
    recognitionThread = null;
    if (instance == this)
      instance = null;
    super.cancel();
    }

  protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    instance = this;
    setContentView(LayoutRes.import_word_game_screenshot_dialog);
    ((Button) findViewById(IdRes.btnCancelImport)).setOnClickListener(this);
    Button checklistButton = (Button) findViewById(IdRes.btnDisplayScreenshotChecklist);
    checklistButton.setOnClickListener(this);
    // The checklist button and the not-recognised text stay hidden unless the import fails.
    checklistButton.setVisibility(View.GONE);
    findViewById(IdRes.tvScreenshotNotRecognized).setVisibility(View.GONE);
    TextView legend = (TextView) findViewById(IdRes.tvScreenshotFeatureLegend);
    legend.setText(displayAsImport ? "Reading the letters of this screenshot..."
                                   : "Reading the letters of your latest screenshot...");

    gameId = GameVariants.getInstance().getSelectedIndex();
    LetterRecognizer reader = activity.getLetterRecognizer(gameId);
    // decodeFile returns null for a URI string, which sends control to the stream fallback below.
    Bitmap image = BitmapFactory.decodeFile(path);
    // An image sent to the app may come as the text of its file: or content: URI.
    if (image == null)
      try
        {
        InputStream stream = activity.getContentResolver().openInputStream(Uri.parse(path));
        image = BitmapFactory.decodeStream(stream);
        stream.close();
        }
      catch (Exception e) {}
    if (image != null)
      ((ImageView) findViewById(IdRes.ivScreenshotImage)).setImageBitmap(image);
    if ((image == null) || (reader == null))
      {
      // This ImportThread is never started; it only carries the reader to ImportFailedRunnable.
      // Posting it means it runs after onCreate has returned.
      handler.post(new ImportFailedRunnable(new ImportThread(this, reader, 0, 0, 0, false, true)));
      return;
      }

    // The flood fills write alpha into the bitmap they read, so they get a mutable ARGB_8888 copy.
    overlayBitmap = BitmapTools.copyBitmap(image);
    int rightMargin = BoardDetector.measureRightMargin(overlayBitmap);
    // Game 1's reader looks for its grid only two cells below the row it is given, and wants the
    // white border above the grid there: detectTopEdge gives the row below the first white row
    // under a dark line. Game 2's reader takes the board's left offset as well as the row to search
    // down from: locateBoard gives both, from the back arrow in the header. Game 3's reader searches
    // down from the row it is given for its own grid, so it starts at the top.
    Point[] top = { new Point(0, 0) };
    // One-element arrays act as out-parameters filled by the detectors; games other than 1 and 2
    // keep top at row 0.
    int[] left = new int[1];
    if (((gameId == 1) && !BoardDetector.detectTopEdge(overlayBitmap, rightMargin, top, new int[1]))
        || ((gameId == 2) && !BoardDetector.locateBoard(overlayBitmap, null, top, left, null)))
      {
      handler.post(new ImportFailedRunnable(new ImportThread(this, reader, 0, 0, 0, false, true)));
      return;
      }
    // Passes the right margin, the image height and the row to search down from. The boolean flags
    // match those of the failure path.
    recognitionThread = new ImportThread(this, reader, rightMargin, overlayBitmap.getHeight(), top[0].y, false, true);
    if (gameId == 2)
      recognitionThread.setStartX(left[0]);
    recognitionThread.start();
    }

  public void onClick(View view)
    {
    int id = view.getId();
    if (id == IdRes.btnCancelImport)
      cancel();
    else if (id == IdRes.btnDisplayScreenshotChecklist)
      new ScreenshotChecklistDialog(activity, path).show();
    }

  // ---------------------------------------------------------------------------
  //                             placeLettersRead
  // ---------------------------------------------------------------------------

  /**
   * Puts the letters read on the board and the rack. Blank tiles on the board become lower case,
   * blank rack tiles '_'. Squares and rack tiles that could not be read are left empty and
   * announced once, unless the user asked not to be told again.
   */
  void placeLettersRead()
    {
    // Builds the board as row-major text of size times size characters, with a space for each
    // empty square. For size 15 that is 225 characters, and row 2, column 3 lands at index 2*15+3
    // = 33.
    FullBoardLayout view = activity.getGameView();
    // A reading that ends after the user cancelled the import changes nothing.
    if ((view == null) || !isShowing())
      return;
    int size = GameVariants.getInstance().getVariant(gameId).size;
    int unread = 0;
    StringBuilder board = new StringBuilder();
    for (int row = 0; row < size; ++row)
      for (int col = 0; col < size; ++col)
        {
        Letter letter = cells[row][col];
        char symbol = ' ';
        // A null cell, or a symbol other than A–Z, '?' or '_', becomes a space without being
        // counted as unread.
        if ((letter != null) && (letter.symbol >= 'A') && (letter.symbol <= 'Z'))
          symbol = letter.selected ? Character.toLowerCase(letter.symbol) : letter.symbol;
        else if ((letter != null) && ((letter.symbol == '?') || (letter.symbol == '_')))
          ++unread;
        board.append(symbol);
        }
    StringBuilder rack = new StringBuilder();
    // Only the first seven rack slots are read; null slots are skipped and not counted.
    for (int c = 0; c < 7; ++c)
      {
      RackTile tile = rackTiles[c];
      if (tile == null)
        continue;
      if ((tile.symbol == '_') || ((tile.symbol >= 'A') && (tile.symbol <= 'Z')))
        rack.append(tile.symbol);
      else
        ++unread;
      }

    view.getGameState().loadBoardText(board.toString());
    // The rack is reset before the new tiles are added, so no tiles from the previous rack remain.
    view.letterRack.reset();
    view.letterRack.addTiles(rack.toString());
    view.setGameDataDirty(true);
    view.refreshSolutions();
    // Posting the close lets this method finish loading before the dialog goes away on the main
    // thread.
    handler.post(new CancelRunnable(this));

    if (unread > 0)
      {
      PreferenceStore preferenceStore = activity.getPreferenceStore();
      // With no preference store the prompt is always shown; only a stored value of exactly "YES"
      // suppresses it.
      String dontPrompt = (preferenceStore == null) ? null
        : preferenceStore.getStoredString("FULLBOARD_GENERAL", "dontPromptForManualLetterEntries");
      if (!"YES".equals(dontPrompt))
        FullBoardLayout.showManualEntryDialog(activity);
      }
    }
  }
