/*
 * Runnable that calls showKeyboard on its rack, so showing the soft keyboard can be posted to run
 * later.
 */
package com.welnerex.WordGames.FullBoard.library;

class ShowKeyboardTask implements Runnable {
    final RackView rack;

    ShowKeyboardTask(RackView _rack) {
        rack = _rack;
    }

    @Override
    public void run() {
        rack.showKeyboard();
    }
}
