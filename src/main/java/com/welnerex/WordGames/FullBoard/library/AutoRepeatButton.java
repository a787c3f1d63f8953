/*
 * Image button whose three constructors all finish by installing an AutoRepeatTouchListener built
 * with this button, so creation from XML and from code behave alike; the repeater runnable and the
 * two delay values are package-visible state for those helper classes.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class AutoRepeatButton extends ImageButton {

    long initialDelay = 500;
    long repeatInterval = 100;
    Runnable repeater = new RepeatClickRunnable(this);

    public AutoRepeatButton(Context context) {
        super(context);
        setupTouchListener();
    }

    public AutoRepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener();
    }

    public AutoRepeatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTouchListener();
    }

    private void setupTouchListener() {
        setOnTouchListener(new AutoRepeatTouchListener(this));
    }

}
