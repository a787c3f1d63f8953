/*
 * Turns key events on a board cell into board actions. A multi-character event is reduced to its
 * last character, a slash key-down is swallowed, and actions other than key-down are ignored.
 * Enter hides the toast and the soft keyboard and re-clamps the board scroll, and Delete
 * backspaces. The d-pad moves the cursor, or with Shift steps the solution index, and Tab moves
 * focus to the rack or back to the filter field. Printable keys move the cursor, toggle direction,
 * or type a letter and advance.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class CellKeyListener implements View.OnKeyListener
{
    final BoardView board;

    CellKeyListener(BoardView board)
    {
        this.board = board;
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
        char ch = 0;
        boolean ate = false;
        // The chosen char is kept in ch for typing below. A space maps to KEYCODE_SPACE, and a
        // letter maps to its KEYCODE_A-based code, so 'c' gives KEYCODE_A plus 2; anything else is
        // dropped.
        if (ke.getAction() == KeyEvent.ACTION_MULTIPLE)
        {
            // A MULTIPLE key event without a keycode carries a string
            // of characters; only the last one is used.
            if (keyCode == KeyEvent.KEYCODE_UNKNOWN)
            {
                String chars = ke.getCharacters();
                // Empty or absent character strings leave the event unconsumed.
                if (chars == null) return ate;
                int i = chars.length();
                if (i < 1) return ate;
                ch = chars.charAt(i - 1);
                if (ch == ' ') keyCode = KeyEvent.KEYCODE_SPACE;
                else
                {
                    if (!Character.isLetter(ch)) return ate;
                    keyCode = Character.toUpperCase(ch) - 'A' + KeyEvent.KEYCODE_A;
                }
            }
        }
        else if (ke.getAction() != KeyEvent.ACTION_DOWN) return ate;
        else if (ke.getUnicodeChar() == SlashStringBuilder.SEPARATOR.charAt(0)) // 47
            return true; // Ate it!

        // The board's context must be the main activity, or the cast throws.
        main theApp = (main) board.getContext();
        FullBoardLayout theGame = theApp.getGameView();
        if (keyCode == KeyEvent.KEYCODE_ENTER) // 66
        {
            theGame.hideToast();
            // Programmatically hide the input method.
            InputMethodManager imm = (InputMethodManager) theApp.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The board's window token identifies the input method window to hide.
            imm.hideSoftInputFromWindow(board.getWindowToken(), 0);
            // After the keyboard hides, the scroll is re-clamped without centering unless the
            // parent is shorter than the board. In that case it gets the initial centered scroll.
            if (!board.isParentShorterThanBoard()) board.updateScroll(false);
            else board.applyScroll(true, true);
        }
        else if (keyCode == KeyEvent.KEYCODE_DEL) // 67
        {
            theGame.hideToast();
            board.backspace();
        }
        else if (keyCode == theApp.getDpadUpKeyCode())
        {
            // With Shift, each d-pad key steps the solution index: -1 for up and left, +1 for down
            // and right. Without Shift it moves the cursor by a pair such as (0,-1) for up or
            // (-1,0) for left.
            if (ke.isShiftPressed())
            {
                if (theGame != null) theGame.setSolutionIndex(-1);
            }
            else board.moveCursorBy(0, -1);
        }
        else if (keyCode == theApp.getDpadDownKeyCode())
        {
            if (ke.isShiftPressed())
            {
                if (theGame != null) theGame.setSolutionIndex(1);
            }
            else board.moveCursorBy(0, 1);
        }
        else if (keyCode == theApp.getDpadLeftKeyCode())
        {
            if (ke.isShiftPressed())
            {
                if (theGame != null) theGame.setSolutionIndex(-1);
            }
            else board.moveCursorBy(-1, 0);
        }
        else if (keyCode == theApp.getDpadRightKeyCode())
        {
            if (ke.isShiftPressed())
            {
                if (theGame != null) theGame.setSolutionIndex(1);
            }
            else board.moveCursorBy(1, 0);
        }
        else if (keyCode == KeyEvent.KEYCODE_TAB)
        {
            // Shift-Tab focuses the configuration bar's edit text if it has one; plain Tab focuses
            // the letter rack.
            if (ke.isShiftPressed())
            {
                if (theGame != null)
                {
                    EditText filter = theGame.configurationBar.getEditText();
                    if (filter != null) filter.requestFocus();
                }
            }
            else if (theGame != null) theGame.letterRack.requestFocus();
        }
        else
        {
            // Key-down events take their char from the event, while multi-character events keep
            // the one chosen above. A zero char, as from a key with no character, is left
            // unhandled.
            if (ke.getAction() != KeyEvent.ACTION_MULTIPLE) ch = (char) ke.getUnicodeChar();
            if (ch == 0) return false;
            theGame.hideToast();

            // Translate certain keys.
            if ("(<[{".indexOf(ch) >= 0) board.moveCursorBy(0, -1);
            else if (")>]}".indexOf(ch) >= 0) board.moveCursorBy(0, 1);
            else if ("-".indexOf(ch) >= 0) board.moveCursorBy(-1, 0);
            else if ("+".indexOf(ch) >= 0) board.moveCursorBy(1, 0);
            else if (" ".indexOf(ch) >= 0) board.toggleDirection();
            else
            {
                // After the cursor and space shortcuts above, any remaining non-letter falls back
                // to default handling.
                if (!Character.isLetter(ch)) return false;
                // Case carries meaning: an uppercase key marks the tile as a blank, so 'Q' places
                // a blank Q while 'q' places a normal Q.
                boolean isBlank = Character.isUpperCase(ch);
                ch = Character.toUpperCase(ch);
                // Letters that stay outside A to Z after upper-casing, such as accented ones, are
                // rejected.
                if ((ch < 'A') || (ch > 'Z')) return false;
                // Types at the current cursor cell and then moves the cursor one step on.
                board.typeLetter(board.cursorRow, board.cursorCol, Character.toString(ch), isBlank);
                board.moveCursor(1);
            } //if...else typing normal letter or punctuation
        } //if...else special keys or regular keys
        // Every handled branch reports the event as consumed.
        return true;
    } //onKey()

} //class CellKeyListener
