package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

//-------------------------------------------------------------------------
//
//    NAME:
//        ShowKeyboardRunnable
//
//-------------------------------------------------------------------------
// Description:
//        Shows the soft input method unless a hardware keyboard is present.
//***************************************************************************
//
class ShowKeyboardRunnable implements Runnable
{
    final BoardView board;

    ShowKeyboardRunnable(BoardView board)
    {
        this.board = board;
    }


    public void run()
    {
        // The board's context must be the main activity, or this cast throws.
        main theApp = (main) board.getContext();
        if (!theApp.hasHardwareKeyboard())
        {
            InputMethodManager imm = (InputMethodManager) theApp.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as the Enter branch
            // in CellKeyListener does.
            imm.showSoftInput(board, InputMethodManager.SHOW_FORCED);
        }
    }
}
