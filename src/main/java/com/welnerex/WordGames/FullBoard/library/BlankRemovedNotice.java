/*
 * Runnable that shows one fixed message through the FullBoardLayout when blanks have been dropped
 * from the rack to meet the game type's blank limit. setBlankLimit posts it to the UI thread.
 */
package com.welnerex.WordGames.FullBoard.library;

class BlankRemovedNotice implements Runnable {
    final RackView rack;
    final FullBoardLayout host;

    BlankRemovedNotice(RackView _rack, FullBoardLayout _host) {
        rack = _rack;
        host = _host;
    }

    @Override
    public void run() {
        host.showMessage("One or more blanks were removed from your rack to satisfy "
                + "limits on blanks for your selected game type.  The Single "
                + "Row game type allows more blanks than the other game types.", false, true);
    }
}
