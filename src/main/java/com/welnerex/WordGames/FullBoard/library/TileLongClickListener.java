/*
 * Turns a long press on an uncovered tile into a state cycle, clearing both edge flags first so
 * the release reports no edge; on a covered tile it returns false, leaving the press unconsumed.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

class TileLongClickListener implements
		View.OnLongClickListener
	{
	final RackTileView owner;
	TileLongClickListener(RackTileView owner)
		{
		this.owner = owner;
		}
	@Override
	public boolean onLongClick(View v)
		{
		boolean result = false;
		if (!owner.isCovered())
			{
			// disarm edge touches
			owner.leftHeld = false;
			owner.rightHeld = false;
			// cycle state
			owner.cycleState();
			result = true;
			}
		return result;
		}
}
