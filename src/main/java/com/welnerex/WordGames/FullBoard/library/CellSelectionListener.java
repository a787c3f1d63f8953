package com.welnerex.WordGames.FullBoard.library;

interface CellSelectionListener
{
    /**
     * Reports the row and column of the cell that was selected.
     */
    void onCellSelected(int row, int col);
}
