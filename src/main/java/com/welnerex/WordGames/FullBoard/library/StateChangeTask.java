package com.welnerex.WordGames.FullBoard.library;

/**
 * Runnable that reports one state transition from cycleState once the handler runs it.
 */
class StateChangeTask implements Runnable
	{
	final RackTileView owner;
	final WordTile oldState;
	final WordTile newState;
	StateChangeTask (RackTileView owner, WordTile oldState, WordTile newState)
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
