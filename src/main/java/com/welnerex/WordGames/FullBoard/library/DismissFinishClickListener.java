/*
 * Dialog button handler that dismisses the dialog and, when finishOnClick is set, posts a
 * FinishActivityRunnable through the owner's postToUi to finish the activity.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Activity;
import android.content.DialogInterface;

class DismissFinishClickListener implements android.content.DialogInterface.OnClickListener {

    final FullBoardLayout owner;
    final boolean finishOnClick;

    DismissFinishClickListener(FullBoardLayout owner, boolean finishOnClick) {
        this.owner = owner;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.finishOnClick) {
            // The owner's context is cast to Activity, so the layout must be hosted in one.
            Activity activity = (Activity) this.owner.getContext();

            this.owner.postToUi(new FinishActivityRunnable(this, activity));
        }
    }
}
