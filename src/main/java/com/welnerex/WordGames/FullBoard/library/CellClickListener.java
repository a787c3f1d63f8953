/*
 * Routes a click on a board cell to its parent board's selectSquare, ignoring it when the cell has
 * no parent or the board is busy.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;

class CellClickListener implements View.OnClickListener
{
	final BoardCell cell;

	CellClickListener( BoardCell boardSquare )
	{
		this.cell = boardSquare;
	}

	@Override
	public void onClick(View view)
	{
		BoardView grid = (BoardView) this.cell.getParent();
		if( grid != null && !grid.isBusy() )
		{
			((BoardView) this.cell.getParent()).selectSquare( this.cell );
		}
	}
}
