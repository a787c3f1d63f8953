/*
 * Runs screenshot recognition off the UI thread: a LetterRecognizer scans the owner dialog's
 * overlay bitmap into its cells and rack tiles, then symbols are set on them. Calibration mode
 * instead copies grid origin and cell size into the owner and may collect templates, skipping
 * recognition. Either outcome is posted to the owner's handler as ImportSucceededRunnable or
 * ImportFailedRunnable, after which owner.recognitionThread is set to null.
 */
package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.FullBoard.imaging.BitmapTools;
import com.welnerex.WordGames.FullBoard.imaging.Candidate;
import com.welnerex.WordGames.FullBoard.imaging.Letter;
import com.welnerex.WordGames.FullBoard.imaging.LetterRecognizer;
import com.welnerex.WordGames.FullBoard.imaging.RackTile;
import com.welnerex.WordGames.FullBoard.imaging.Score;
import com.welnerex.WordGames.FullBoard.imaging.Tile;

// ---------------------------------------------------------------------------
//                         class ImportThread
//
//  Thread for background import processing.
//
// ---------------------------------------------------------------------------

class ImportThread extends Thread
  {
  final ScreenshotImportDialog owner;
  LetterRecognizer reader = null;
  int rightMargin = 0;
  /**
   * Stays -1 until setStartX is called; it is passed unchanged to scanLetterGrid.
   */
  int startX = -1;
  boolean retry = false;
  boolean checkValid = true;
  Score[] tiles = null;
  int height;
  int startY;

  public ImportThread(final ScreenshotImportDialog owner, final LetterRecognizer reader, int rightMargin, int height, int startY, boolean retry, boolean checkValid)
    {
    super();

    this.owner = owner;
    this.reader = reader;
    this.rightMargin = rightMargin;
    this.height = height;
    this.startY = startY;
    this.retry = retry;
    this.checkValid = checkValid;
    }

  public void setStartX(int value)
    {
    startX = value;
    }

  public void run()
    {
    // An InterruptedException ends the run quietly, posting neither runnable and leaving
    // owner.recognitionThread set.
    try
      {
      Letter[][][] letters = { owner.cells };
      RackTile[][] rackTiles = { owner.rackTiles };
      // keepFullSize is false only when checkValid holds and calibration is off or overridden;
      // e.g. calibration off with checkValid true gives !(true && true) = false, while checkValid
      // false gives true.
      boolean keepFullSize = !((!BitmapTools.calibrationMode || BitmapTools.calibrationOverride) && checkValid);
      boolean imported = false;
      if (BitmapTools.calibrationMode)
        {
        // One-element arrays serve as out parameters for the grid's left, top and cell size.
        double cellWidth[] = new double[1];
        double cellHeight[] = new double[1];
        int gridLeft[] = new int[1];
        int gridTop[] = new int[1];
        imported = this.reader.scanLetterGrid(owner.overlayBitmap, startY, startX, rightMargin, letters,
                                             rackTiles, BitmapTools.calibrationMode, gridLeft, cellWidth,
                                             cellHeight, gridTop, keepFullSize);
        owner.originX = gridLeft[0];
        owner.cellWidth = cellWidth[0];
        owner.cellHeight = cellHeight[0];
        owner.originY = gridTop[0];
        }
      else
        imported = this.reader.scanLetterGrid(owner.overlayBitmap, startY, startX, rightMargin, letters,
                                              rackTiles, BitmapTools.calibrationMode, null, null,
                                              null, null, keepFullSize);


      // Returning here skips all symbol assignment below.
      if (imported == false)
        {
        owner.handler.post(new ImportFailedRunnable(this));
        owner.recognitionThread = null;
        return;
        }

      if (BitmapTools.calibrationMode)
        {
        // Templates are always cleared here but refilled from the discriminators only when
        // collectTemplates is set.
        owner.templates.clear();
        if (BitmapTools.collectTemplates)
          for (Tile template : this.reader.getDiscriminators())
            owner.templates.add(template);
        }


      int size = GameVariants.getInstance().getVariant(owner.gameId).size;
      Candidate network = null;
      if (!BitmapTools.calibrationMode)
        {
        // The network may be null; it is saved under the variant's name only if saving is on and
        // one exists.
        network = this.reader.getNetwork(BitmapTools.saveNetwork);
        if ((BitmapTools.saveNetwork) && (network != null))
          {
          String key = GameVariants.getInstance().getName(owner.gameId);
          this.reader.saveNetworkToFile(network, key);
          }

        for (int row = 0; row < size; ++row)
          for (int col = 0; col < size; ++col)
            {
            Letter letter = owner.cells[row][col];
            // Cells without a letter or image keep their symbol; without a network each other cell
            // gets 'X'.
            if ((letter == null) || (letter.image == null))
              continue;
            if (network != null)
              letter.symbol = this.reader.recognizeLetter(letter.image, network);
            else
              letter.symbol = 'X';
            }
        }

      // The rack is read as seven slots: empty ones are skipped, locked tiles get '_' even in
      // calibration, and the rest get a recognized symbol, or '?' without a network.
      for (int c = 0; c < 7; ++c)
        {
        RackTile tile = owner.rackTiles[c];
        if (tile == null)
          continue;
        if (tile.locked)
          {
          tile.symbol = '_';
          continue;
          }
        if (BitmapTools.calibrationMode)
          continue;
        if (network != null)
          tile.symbol = this.reader.recognizeLetter(tile.image, network);
        else
          tile.symbol = '?';
        }

      owner.handler.post(new ImportSucceededRunnable(this));
      owner.recognitionThread = null;
      }

    catch (final InterruptedException ie) {}
    }
  }
