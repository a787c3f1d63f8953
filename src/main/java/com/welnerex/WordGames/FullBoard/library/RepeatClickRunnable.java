/*
 * Each run performs a click on the button and schedules button.repeater again after repeatInterval
 * milliseconds, so clicks keep repeating until that callback is removed from the view.
 */
package com.welnerex.WordGames.FullBoard.library;

// ---------------------------------------------------------------------------
//                          class RepeatClickRunnable
// ---------------------------------------------------------------------------

class RepeatClickRunnable implements Runnable
  {
  final AutoRepeatButton button;

  RepeatClickRunnable(final AutoRepeatButton button)
    {
    this.button = button;
    }

  public void run()
    {
    this.button.performClick();
    this.button.postDelayed(this.button.repeater, this.button.repeatInterval);
    }
  }
