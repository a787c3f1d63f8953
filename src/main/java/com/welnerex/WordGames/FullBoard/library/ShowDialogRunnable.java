package com.welnerex.WordGames.FullBoard.library;

class ShowDialogRunnable implements Runnable {

    final FullBoardLayout owner;

    ShowDialogRunnable(FullBoardLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shows the owner's toast on whatever thread runs this.
        owner.toast.show();
    }
}
