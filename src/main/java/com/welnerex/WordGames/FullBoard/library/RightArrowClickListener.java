/*
 * Steps the owner one result forward; shared by the right seek and right step buttons.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

class RightArrowClickListener  implements View.OnClickListener  {
	final SolutionSelectorView owner;
	RightArrowClickListener(SolutionSelectorView owner) {
		this.owner=owner;
	}
	public void onClick(final View v) {
		owner.moveThroughResults(1);
	}
};
