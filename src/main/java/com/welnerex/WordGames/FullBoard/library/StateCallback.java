package com.welnerex.WordGames.FullBoard.library;

/**
 * Pair of callbacks for something being shown or hidden.
 */
interface StateCallback {
    public void onShow();

    public void onHide();
}
