/*
 * Dialog base class that keeps a static list of the dialogs currently shown, so the open-dialog
 * count can be read anywhere.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;

public class TrackedDialog extends Dialog
{
    /**
     * Holds dialogs between onStart and onStop, which runs however the dialog is closed.
     */
    static ArrayList openDialogs = new ArrayList();

    public TrackedDialog(Context context)
    {
        super(context);
    }

    public TrackedDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static int getOpenDialogCount()
    {
        return openDialogs.size();
    }

    protected void onStart()
    {
        super.onStart();
        openDialogs.add(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        openDialogs.remove(this);
    }

   @Override
    public void cancel()
    {
        super.cancel();
        // Removing after cancel does nothing if onStop already removed it, since ArrayList.remove
        // ignores an absent item.
        openDialogs.remove(this);
    }

} //class TrackedDialog
