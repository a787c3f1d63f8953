/*
 * Orders ScreenshotEntry objects newest first, but puts entries stamped after the comparator's
 * fixed now time behind all others.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

// ---------------------------------------------------------------------------
//                      class ScreenshotTimeComparator
// ---------------------------------------------------------------------------

class ScreenshotTimeComparator implements Comparator
  {
  final ScreenshotBrowserDialog dialog;
  final long now;

  ScreenshotTimeComparator(final ScreenshotBrowserDialog dialog, final long now)
    {
    this.dialog = dialog;
    this.now = now;
    }

  public int compare(Object a, Object b)
    {
    return compareModified((ScreenshotEntry) a, (ScreenshotEntry) b);
    }

  public int compareModified(ScreenshotEntry a, ScreenshotEntry b)
    {
    // E.g. with now=100: a=150, b=90 returns 1, so a sorts after b; a=80, b=90 returns 1, so b
    // comes first; two future times 200 and 150 put 200 first.
    if ((a.lastModified > now) && (b.lastModified <= now))
      return 1;
    if ((b.lastModified > now) && (a.lastModified <= now))
      return -1;
    if (a.lastModified < b.lastModified)
      return 1;
    if (a.lastModified > b.lastModified)
      return -1;
    return 0;
    }
  }
