/*
 * A Runnable that, when run, shows a fixed notice through its host layout saying blanks were
 * removed from the rack to meet the game type's blank limit.
 */
package com.welnerex.WordGames.FullBoard.library;

class BlankRemovedNotifier implements Runnable {
    final RackView rack;
    final FullBoardLayout host;

    BlankRemovedNotifier(RackView rack, FullBoardLayout host) {
        this.rack = rack;
        this.host = host;
    }

    @Override
    public void run() {
        host.showMessage("One or more blanks were removed from your rack to satisfy limits on blanks for your selected game type, given your device and its configuration.  The Single Row game type allows more blanks than the other game types.", false, true);
    }
}
