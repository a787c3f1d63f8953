/*
 * While a finger is down on the peek control, the board is hidden. On release it is shown again,
 * focus returns to whichever board child had it when the press began, and the peek step of the
 * tour is recorded.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PeekTouchListener implements View.OnTouchListener {

    final HostView owner;

    PeekTouchListener(HostView owner) {
        this.owner = owner;
    }

    // Hides the board while pressed so the view behind it can be seen.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        main context = (main) owner.getContext();
        FullBoardLayout board = context.getGameView();
        // Only down and up are consumed; every other action returns false.
        boolean rc = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (board != null) {
                // Stored on the owner so the later up event can give focus back.
                owner.focusedChild = board.getFocusedChild();
                board.setVisibility(View.INVISIBLE);
            }
            rc = true;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (board != null) {
                board.setVisibility(View.VISIBLE);
                if (owner.focusedChild != null) {
                    owner.focusedChild.requestFocus();
                }
                board.recordTourEvent(TaskType.TRY_PEEK_BUTTON);
            }
            rc = true;
        }
        return rc;
    }
}
