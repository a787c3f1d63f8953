/*
 * A mutable row and column pair tied to the BoardView it refers to. The owner is fixed at
 * construction, while row and column stay assignable within the package.
 */
package com.welnerex.WordGames.FullBoard.library;

//---------------------------------------------------------------------------
//
//  NAME:
//		CellPosition
//
//===========================================================================
//
public class CellPosition
{
    final BoardView owner;
    int row;
    int column;

    //---------------------------------------------------------------------------
    //
    //  NAME:
    //		 CellPosition()
    //
    //===========================================================================
    //
    public CellPosition(BoardView owner, int row, int column)
    {
        this.owner = owner;
        this.row = row;
        this.column = column;
    }

} //class CellPosition
