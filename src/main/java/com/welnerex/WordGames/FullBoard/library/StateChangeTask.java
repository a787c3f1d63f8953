/*
 * Carries a tile and its before and after TileAction from cycleState through the Handler queue,
 * then passes them to notifyStateChange when run.
 */
package com.welnerex.WordGames.FullBoard.library;

class StateChangeTask implements Runnable
	{
	final RackTileView owner;
	final TileAction oldState;
	final TileAction newState;
	StateChangeTask (RackTileView owner, TileAction oldState, TileAction newState)
		{
		this.owner = owner;
		this.oldState = oldState;
		this.newState = newState;
		}

	@Override
	public void run()
		{
		owner.notifyStateChange(oldState, newState);
		}
	
	}
