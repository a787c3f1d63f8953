/*
 * Marks the owner's results ready, enables its seek bar and redraws from the first result.
 */
package com.welnerex.WordGames.FullBoard.library;

class EnableResultsRunnable implements Runnable {
	final SolutionSelectorView owner;
	EnableResultsRunnable(SolutionSelectorView owner) {
		this.owner=owner;
	}
	public void run() {
		owner.resultsReady = true;
		owner.setEnabled(owner.resultsReady);
		owner.updateDisplay(1);
	}
}
