/*
 * Dialog button handler that dismisses the dialog it was clicked in and does nothing else,
 * whichever button index arrives.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final GuidedTourToggleListener parentListener;

    DismissDialogListener(GuidedTourToggleListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
