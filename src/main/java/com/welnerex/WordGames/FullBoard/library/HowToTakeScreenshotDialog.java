/*
 * Shows an untitled dialog whose only wired button replaces it with a HowToSendScreenshotDialog,
 * so the two dialogs form a short guided sequence.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

// ---------------------------------------------------------------------------
//                      class HowToTakeScreenshotDialog
// ---------------------------------------------------------------------------

/**
 * Tells how to take a screenshot of a word game; its next step is the how-to-send dialog.
 */
class HowToTakeScreenshotDialog extends TrackedDialog implements View.OnClickListener
  {
  final main activity;

  HowToTakeScreenshotDialog(final main activity)
    {
    super(activity);
    this.activity = activity;
    // Must come before setContentView in onCreate, as Android requires for window features.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

  protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.how_to_take_a_screenshot_dialog);
    ((Button) findViewById(IdRes.btnNextStepSendScreenshotToFullBoard)).setOnClickListener(this);
    }

  public void onClick(View view)
    {
    if (view.getId() == IdRes.btnNextStepSendScreenshotToFullBoard)
      {
      // Cancelling first leaves only the next step on screen, and clicks on any other view are
      // ignored.
      cancel();
      new HowToSendScreenshotDialog(activity).show();
      }
    }
  }
