/*
 * Letter entry field that asks for the on-screen keyboard only when the main activity reports no
 * hardware keyboard, and routes key events to BoardKeyListener along with its owner.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.widget.EditText;

public class LetterEditText extends EditText {

    final HostView owner;

    @Override
    public boolean onCheckIsTextEditor() {
        return !((main) getContext()).hasHardwareKeyboard();
    }

    LetterEditText(HostView owner, Context context) {
        super(context);
        this.owner = owner;
        setOnKeyListener(new BoardKeyListener(this, owner));
    }
}
