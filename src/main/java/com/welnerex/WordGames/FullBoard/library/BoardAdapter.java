/*
 * Maps a flat position to the board's cells array as row position / columnCount and column
 * position % columnCount; with 15 columns, position 47 is row 3, column 2. getView returns that
 * cell itself and ignores convertView.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Hands the grid its cells row by row. The cells are kept by the board, so none is recycled.
 */
class BoardAdapter extends BaseAdapter {
	final BoardGridView grid;

	BoardAdapter(BoardGridView grid) {
		this.grid = grid;
	}

	@Override
	public int getCount() {
		return grid.rowCount * grid.columnCount;
	}

	@Override
	public Object getItem(int position) {
		return grid.cells[position / grid.columnCount][position % grid.columnCount];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return (View) getItem(position);
	}
}
