/*
 * Dialog button handler that dismisses the dialog whichever button was pressed; it holds a
 * reference to its help activity.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener
{
    final HelpActivity activity;

    DismissListener(HelpActivity activity)
    {
        this.activity = activity;
    }


    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

} //class DismissListener
