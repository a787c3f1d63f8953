/*
 * Touch handler for the rack itself. On a press it puts the cursor on the left edge of the last
 * child, which is usually the trailing empty tile, then asks for focus and the keyboard. Every
 * other touch action returns false.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class RackTouchListener implements View.OnTouchListener {
    final RackView rackView;

    RackTouchListener(RackView _rackView) {
        rackView = _rackView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final int lastSlot = rackView.getChildCount() - 1;
            if (lastSlot >= 0) {
                rackView.moveCursor(lastSlot, false);
            }
            rackView.requestKeyboard();
            handled = true;
        }
        return handled;
    }
}
