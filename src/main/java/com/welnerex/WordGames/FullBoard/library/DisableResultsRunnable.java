/*
 * Posted through the owner's uiHandler when the word list leaves its loaded state; it hides the
 * seek bar row and redraws from position 1.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

class DisableResultsRunnable implements Runnable {
	final SolutionSelectorView owner;
	DisableResultsRunnable(SolutionSelectorView owner) {
		this.owner=owner;
	}
	public void run() {
		owner.resultsReady = false;
		owner.seekBarLayout.setVisibility(View.GONE);
		owner.setEnabled(owner.resultsReady);
		owner.updateDisplay(1);
	}
}
