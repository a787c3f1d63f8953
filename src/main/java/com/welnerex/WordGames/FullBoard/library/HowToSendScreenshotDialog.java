/*
 * Shows an untitled dialog that explains how to send a screenshot, with two buttons. Cancel closes
 * it, and the checklist button opens a ScreenshotChecklistDialog on top while this dialog stays
 * open. The activity is kept only to hand to that checklist dialog.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

// ---------------------------------------------------------------------------
//                      class HowToSendScreenshotDialog
// ---------------------------------------------------------------------------

/**
 * Tells how to send a screenshot to the app; its checklist button opens the screenshot checklist.
 */
class HowToSendScreenshotDialog extends TrackedDialog implements View.OnClickListener
  {
  final main activity;

  HowToSendScreenshotDialog(final main activity)
    {
    super(activity);
    this.activity = activity;
    // Requested in the constructor because window features must be set before setContentView,
    // which runs later in onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

  protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.how_to_send_screenshot_to_fullboard_dialog);
    ((Button) findViewById(IdRes.btnDisplayScreenshotChecklist)).setOnClickListener(this);
    ((Button) findViewById(IdRes.btnCancelHowToSendScreenshotToFullBoardDialog)).setOnClickListener(this);
    }

  public void onClick(View view)
    {
    int id = view.getId();
    // Any other view id fails both tests and does nothing.
    if (id == IdRes.btnCancelHowToSendScreenshotToFullBoardDialog)
      cancel();
    else if (id == IdRes.btnDisplayScreenshotChecklist)
      new ScreenshotChecklistDialog(activity, null).show();
    }
  }
