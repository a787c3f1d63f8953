package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

class PlayClickListener implements View.OnClickListener  {
	final SolutionSelectorView owner;
	PlayClickListener(SolutionSelectorView owner) {
		this.owner=owner;
	}

	/**
	 * Requires the owner's parent to be a FullBoardLayout; the cast throws otherwise.
	 */
	public void onClick(final View v) {
		((FullBoardLayout)owner.getParent()).playWordToBoard();
	}
};
