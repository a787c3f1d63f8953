/*
 * Runnable that shows the toast held by a FullBoardLayout when a handler or view runs it.
 */
package com.welnerex.WordGames.FullBoard.library;

class ShowToastRunnable implements Runnable {

    final FullBoardLayout owner;

    ShowToastRunnable(FullBoardLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shows the owner's toast on whatever thread runs this.
        owner.toast.show();
    }
}
