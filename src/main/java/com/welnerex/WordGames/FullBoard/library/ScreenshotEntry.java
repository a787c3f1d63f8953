/*
 * Holds a screenshot's path and last-modified time together with its browser dialog;
 * ScreenshotTimeComparator orders these entries by lastModified.
 */
package com.welnerex.WordGames.FullBoard.library;

// ---------------------------------------------------------------------------
//                             class ScreenshotEntry
// ---------------------------------------------------------------------------

class ScreenshotEntry
  {
  final ScreenshotBrowserDialog owner;
  String path;
  long lastModified;

  public ScreenshotEntry(final ScreenshotBrowserDialog owner, final String path, final long lastModified)
    {
    this.owner = owner;
    this.path = path;
    this.lastModified = lastModified;
    }
  }
