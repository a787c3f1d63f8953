/*
 * Shows an untitled welcome dialog that cannot be cancelled by back or outside touches. Its only
 * button opens the how-to-use dialog and then cancels this one. The context must be the main
 * activity. As a TrackedDialog, it counts as open from start until it is stopped or cancelled.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

//---------------------------------------------------------------------------
//
//	NAME:
//		class GettingStartedDialog
//
//---------------------------------------------------------------------------
//
class GettingStartedDialog extends TrackedDialog implements View.OnClickListener
{
    main owner = null;


    GettingStartedDialog(Context context, int theme)
    {
        super(context, theme);
        // The cast fails unless the dialog is created with the main activity as its context.
        owner = (main) context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor an outside touch closes it, so the button is the normal way to leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // initViews runs here and again in onCreate, so the layout is set and the listener
        // attached twice.
        initViews();
    }


    @Override
    public void cancel()
    {
        // TrackedDialog's cancel also removes this dialog from the open list.
        super.cancel();
    }


    private void initViews()
    {
        // Set the content view.
        setContentView(LayoutRes.getting_started_dialog);

        // Connect click events.
        Button finishButton = (Button) findViewById(IdRes.btnLearnHowToUseFullBoard);
        finishButton.setOnClickListener(this);
        return;
    } // initViews


    //---------------------------------------------------------------------------
    //
    //	NAME:
    //		onCreate()
    //
    //===========================================================================
    //
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();
    } // onCreate


    //---------------------------------------------------------------------------
    //
    //	NAME:
    //		 onClick()
    //
    //===========================================================================
    //
    public void onClick(View v)
    {
        // Only the learn-how button is handled; other clicks do nothing.
        if (v.getId() == IdRes.btnLearnHowToUseFullBoard)
        {
            owner.showHowToUseDialog();
            // The how-to-use dialog is shown first, then this dialog is cancelled and leaves the
            // tracked count.
            cancel();
        }
    }

} //class GettingStartedDialog
