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
  int count = 0;
  /**
   * Stays -1 until setIndex is called; it is passed unchanged to scanLetterGrid.
   */
  int index = -1;
  boolean retry = false;
  boolean checkValid = true;
  Score[] tiles = null;
  int height;
  int width;

  public ImportThread(final ScreenshotImportDialog owner, final LetterRecognizer reader, int count, int height, int width, boolean retry, boolean checkValid)
    {
    super();

    this.owner = owner;
    this.reader = reader;
    this.count = count;
    this.height = height;
    this.width = width;
    this.retry = retry;
    this.checkValid = checkValid;
    }

  public void setIndex(int value)
    {
    index = value;
    }

  public void run()
    {
    try
      {
      // One-element arrays, the form scanLetterGrid takes; results are read back from owner.cells
      // and owner.rackTiles, not from these arrays.
      Letter[][][] letters = { owner.cells };
      RackTile[][] rackTiles = { owner.rackTiles };
      // Equivalent to (calibrationMode && !calibrationOverride) || !checkValid. For example,
      // calibration mode without override gives true whatever checkValid is.
      boolean autoTemplates = !((!BitmapTools.calibrationMode || BitmapTools.calibrationOverride) && checkValid);
      boolean imported = false;
      if (BitmapTools.calibrationMode)
        {
        // One-element out parameters; the measured grid origin and cell size are copied into the
        // owner straight after the scan.
        double cellWidth1[] = new double[1];
        double cellHeight1[] = new double[1];
        int originX1[] = new int[1];
        int originY1[] = new int[1];
        imported = this.reader.scanLetterGrid(owner.overlayBitmap, width, index, count, letters,
                                             rackTiles, BitmapTools.calibrationMode, originX1, cellWidth1,
                                             cellHeight1, originY1, autoTemplates /* checkValid */);
        owner.originX = originX1[0];
        owner.cellWidth = cellWidth1[0];
        owner.cellHeight = cellHeight1[0];
        owner.originY = originY1[0];
        }
      else
        imported = this.reader.scanLetterGrid(owner.overlayBitmap, width, index, count, letters,
                                              rackTiles, BitmapTools.calibrationMode, null, null,
                                              null, null, autoTemplates /* checkValid */);


      // On failure only the failed runnable is posted, and recognitionThread is cleared before
      // returning, so no success runnable follows.
      if (imported == false)
        {
        owner.handler.post(new ImportFailedRunnable(this));
        owner.recognitionThread = null;
        return;
        }

      if (BitmapTools.calibrationMode)
        {
        // Templates are replaced only in calibration mode; outside it they are left untouched.
        owner.templates.clear();
        if (BitmapTools.collectTemplates)
          for (Tile template : this.reader.getDiscriminators())
            owner.templates.add(template);
        }


      int size = GameVariants.getInstance().getVariant(owner.gameId).size;
      Candidate netSpec = null;
      if (!BitmapTools.calibrationMode)
        {
        netSpec = this.reader.getNetwork(BitmapTools.saveNetwork);
        if ((BitmapTools.saveNetwork) && (netSpec != null))
          {
          String key = GameVariants.getInstance().getName(owner.gameId);
          this.reader.saveNetworkToFile(netSpec, key);
          }

        // Cells with no letter or no image are skipped; without a network every imaged cell gets
        // 'X'.
        for (int row = 0; row < size; ++row)
          for (int col = 0; col < size; ++col)
            {
            Letter letter = owner.cells[row][col];
            if ((letter == null) || (letter.image == null))
              continue;
            if (netSpec != null)
              letter.symbol = this.reader.recognizeLetter(letter.image, netSpec);
            else
              letter.symbol = 'X';
            }
        }

      // Assumes the rack holds 7 slots, so owner.rackTiles must have at least 7 entries. The
      // locked check comes before the calibration skip, so locked tiles get '_' in calibration
      // mode too.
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
        if (netSpec != null)
          tile.symbol = this.reader.recognizeLetter(tile.image, netSpec);
        else
          tile.symbol = '?';
        }

      owner.handler.post(new ImportSucceededRunnable(this));
      owner.recognitionThread = null;
      }

    catch (final InterruptedException ie) {}
    }
  }
