package com.welnerex.WordGames.FullBoard.library;

import android.view.MotionEvent;
import android.view.View;

// Lets the button click once on a tap, or keep repeating its action while pressed and held.

class AutoRepeatTouchListener implements View.OnTouchListener {
    final AutoRepeatButton button;

    AutoRepeatTouchListener(AutoRepeatButton initButton) { button = initButton; }

    @Override
    public boolean onTouch(View view, MotionEvent motion) {
        int action = motion.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
                // At DOWN, process "click", then schedule the repeating action
            button.removeCallbacks(button.repeater);
            button.performClick();
            button.postDelayed(button.repeater, button.initialDelay);
        } else  if  (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            button.removeCallbacks(button.repeater);
        }
        // Returns true for every action so this view keeps receiving the gesture's later events,
        // including UP or CANCEL.
        return true;
    }
}
