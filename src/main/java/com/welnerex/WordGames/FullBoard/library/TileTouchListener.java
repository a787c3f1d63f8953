/*
 * Turns touches into edge reports: a touch-down on an uncovered tile arms at most one of the
 * owner's edge flags by position, and the touch-up reports each armed flag through
 * notifyEdgeTouch. A covered tile instead reports a first-half touch right at touch-down.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.MotionEvent;
import android.view.View;

class TileTouchListener implements View.OnTouchListener
	{
	final RackTileView owner;
	TileTouchListener(RackTileView owner)
		{
		this.owner = owner;
		}

	@Override
	public boolean onTouch(View v, MotionEvent event)
		{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
			if (owner.covered)
				{
				// covered tile reports a first-half touch right away
				owner.notifyEdgeTouch(false);
				}
			else
				{
				final int posX = (int) event.getX();
				final int width = v.getWidth();
				// With touchZoneFraction 0.5 and width 100, activeWidth is 50, so x 50 and up arms
				// right (tested first) and 0 to 49 arms left; a middle band that arms neither flag
				// only appears when the fraction is below 0.5.
				final int activeWidth = (int) (width * owner.touchZoneFraction);
				if (posX >= width - activeWidth)
					{
					// touched right
					owner.rightHeld = true;
					owner.leftHeld = false;
					}
				else if (posX <= activeWidth)
					{
					owner.leftHeld = true;
					owner.rightHeld = false;
					}
				else
					{
					owner.leftHeld = false;
					owner.rightHeld = false;
					}
				}
			}
		else if (event.getAction() == MotionEvent.ACTION_UP)
			{
			if (owner.leftHeld)
				{
				owner.notifyEdgeTouch(false);
				}
			
			if (owner.rightHeld)
				{
				owner.notifyEdgeTouch(true);
				}
			
			}
		// don't consume the event
		return false;
		}
	}
