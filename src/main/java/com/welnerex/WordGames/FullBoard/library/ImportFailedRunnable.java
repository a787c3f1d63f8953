/*
 * Run through the owner dialog's handler when ImportThread's scan fails, this swaps the feature
 * legend for a not-recognized message and shows the checklist button, finding each view in
 * task.owner by id.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// ---------------------------------------------------------------------------
//                          class ImportFailedRunnable
// ---------------------------------------------------------------------------

class ImportFailedRunnable implements Runnable
  {
  final ImportThread task;

  ImportFailedRunnable(final ImportThread task)
    {
    this.task = task;
    }

  public void run()
    {
    TextView legend = (TextView) task.owner.findViewById(IdRes.tvScreenshotFeatureLegend);
    legend.setVisibility(View.GONE);
    TextView notRecognized = (TextView) task.owner.findViewById(IdRes.tvScreenshotNotRecognized);
    // The newline breaks the message over two lines in the TextView.
    notRecognized.setText("Import failed; tap\nchecklist button");
    notRecognized.setVisibility(View.VISIBLE);
    Button checklistButton = (Button) task.owner.findViewById(IdRes.btnDisplayScreenshotChecklist);
    checklistButton.setVisibility(View.VISIBLE);
    }
  }
