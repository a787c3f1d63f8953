/*
 * Handles key presses for the letter editor, acting only on key-down events. Backslash toggles
 * orientation through the main activity. The four d-pad codes the activity reports move the
 * editor's caret, or with Shift step the game's solution index. Tab moves focus to the board, or
 * with Shift to the letter rack. Any other key-down returns false so the editor handles it
 * normally.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.KeyEvent;
import android.view.View;

class BoardKeyListener implements View.OnKeyListener
{
    final LetterEditText editor;
    final HostView host;

    BoardKeyListener(LetterEditText editor, HostView host)
    {
        this.editor = editor;
        this.host = host;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent ke)
    {
        //---------------------------------------------------------------------------
        //
        //        NAME:
        //		 onKey()
        //
        //===========================================================================
        boolean ate = false;
        if (ke.getAction() == KeyEvent.ACTION_DOWN)
        {
            // The editor's context must be the main activity, or the cast throws.
            main theApp = (main) editor.getContext();
            if (keyCode == KeyEvent.KEYCODE_BACKSLASH) // 73
            {
                theApp.toggleOrientation(ke.isShiftPressed());
                ate = true;
            }
            else
            {
                FullBoardLayout theGame = theApp.getGameView();
                // The d-pad codes are fetched from the activity on every key rather than being
                // fixed constants.
                if (keyCode == theApp.getDpadUpKeyCode())
                {
                    // Up and Left behave alike: with Shift they step the solution index by -1,
                    // otherwise they move the caret one place back, stopping at 0. Down and Right
                    // mirror this with +1, stopping at the text length.
                    if (ke.isShiftPressed())
                    {
                        if (theGame != null) theGame.setSolutionIndex(-1);
                    }
                    else
                    {
                        int pos = editor.getSelectionStart();
                        if (pos > 0) editor.setSelection(pos - 1);
                    }
                }
                else if (keyCode == theApp.getDpadDownKeyCode())
                {
                    if (ke.isShiftPressed())
                    {
                        if (theGame != null) theGame.setSolutionIndex(1);
                    }
                    else
                    {
                        int pos = editor.getSelectionStart();
                        if (pos < editor.getText().length()) editor.setSelection(pos + 1);
                    }
                }
                else if (keyCode == theApp.getDpadLeftKeyCode())
                {
                    if (ke.isShiftPressed())
                    {
                        if (theGame != null) theGame.setSolutionIndex(-1);
                    }
                    else
                    {
                        int pos = editor.getSelectionStart();
                        if (pos > 0) editor.setSelection(pos - 1);
                    }
                }
                else if (keyCode == theApp.getDpadRightKeyCode())
                {
                    if (ke.isShiftPressed())
                    {
                        if (theGame != null) theGame.setSolutionIndex(1);
                    }
                    else
                    {
                        int pos = editor.getSelectionStart();
                        if (pos < editor.getText().length()) editor.setSelection(pos + 1);
                    }
                }
                else if (keyCode == KeyEvent.KEYCODE_TAB)
                {
                    if (ke.isShiftPressed())
                    {
                        if ((theGame != null) && (theGame.letterRack != null)) theGame.letterRack.requestFocus();
                    }
                    else if (theGame != null)
                    {
                        BoardView board = theGame.getGameState();
                        if (board != null) board.requestFocus();
                    }
                }
                else return false;
                ate = true;
            }
        }
        // Key-up and all other actions return false.
        return ate;
    } //onKey()


} //class BoardKeyListener
