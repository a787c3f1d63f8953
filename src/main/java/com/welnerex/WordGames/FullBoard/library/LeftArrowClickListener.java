/*
 * Steps the owner one result back; shared by the left seek and left step buttons.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

class LeftArrowClickListener  implements View.OnClickListener {
	final SolutionSelectorView owner;
	LeftArrowClickListener(SolutionSelectorView owner) {
		this.owner=owner;
	}
	public void onClick(View v) {
		owner.moveThroughResults(-1);
	}
};
