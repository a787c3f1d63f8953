/*
 * When run, un-minimizes the TourGuide singleton, but only if the owner's horizontal word list
 * reports no pending work; otherwise it leaves the guide as it is.
 */
package com.welnerex.WordGames.FullBoard.library;

class RestoreTourRunnable implements Runnable {

    /**
     * Layout whose getHorizontal result is checked for pending work.
     */
    final FullBoardLayout owner;

    RestoreTourRunnable(FullBoardLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TourGuide tourGuide = TourGuide.getInstance();
        // Asserts are off unless enabled, so the null check below still guards.
        assert tourGuide != null;
        if (tourGuide != null) {
            // getHorizontal must return a WordListController or this cast throws.
            WordListController vList = (WordListController)owner.getHorizontal();
            // only restore when no work is pending
            if (!vList.hasPendingWork()) {
                tourGuide.setMinimized(false);
            }
        }
    }
}
