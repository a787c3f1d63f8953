/*
 * Notifications for a changed cell with score and board-change flags, changed bounds given by the
 * old corners, and a full refresh.
 */
package com.welnerex.WordGames.FullBoard.library;

public interface BoardCallback
{
    void onCellChanged(int oldRow, int oldCol, boolean scoreChanged, boolean boardChanged);
    void onBoundsChanged(int oldStartRow, int oldStartCol, int oldEndRow, int oldEndCol);
    void refresh();
} //BoardCallback interface
