/*
 * One blink step: it toggles the rack cursor, then reposts the rack's blinkTask after blinkDelay.
 * The loop runs until setBlinking removes the callback.
 */
package com.welnerex.WordGames.FullBoard.library;

class CursorBlinkTask implements Runnable {
    final RackView rackView;

    CursorBlinkTask(RackView _rackView) {
        rackView = _rackView;
    }

    @Override
    public void run() {
        rackView.toggleCursor();
        rackView.handler.postDelayed(rackView.blinkTask, rackView.blinkDelay);
    }
}
