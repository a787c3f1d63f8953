/*
 * Feeds the dialog's orderedNames to its spinner, building a new TextView for every row rather
 * than reusing convertView. Row colour comes from the dialog's topCount and midEnd bounds, which
 * are set once when the dialog is built, so no data-change observers are kept.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/** Spinner adapter for the word lists of a WordListDialog, colored by their status. */
class WordListSpinnerAdapter implements SpinnerAdapter {
	final WordListDialog dialog;

	WordListSpinnerAdapter( WordListDialog parentDialog )
	{
		dialog = parentDialog;
	}

	@SuppressLint( "RtlHardcoded" )
	@Override
	@TargetApi( Build.VERSION_CODES.ICE_CREAM_SANDWICH ) // See comments for getView()
	public View getDropDownView( int position,
		View convertView,
		ViewGroup parent )
	{
		TextView v = new TextView( dialog.getContext() );
		v.setText( this.dialog.orderedNames.get( position ) );
		// Drop-down rows use 24 dip text, larger than the 20 dip of the closed spinner's view.
		v.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 24 );
		// Rows below topCount are green, rows below midEnd are yellow and the rest are red; with 2
		// enabled names and 1 pending name, rows 0 and 1 are green, row 2 is yellow and row 3
		// onward are red.
		if( position < this.dialog.topCount )
		{
			v.setBackgroundColor( Color.GREEN );
		}
		else
			if( position < this.dialog.midEnd )
			{
				v.setBackgroundColor( Color.YELLOW );
			}
			else
			{
				v.setBackgroundColor( Color.RED );
			}
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH )
		{
			v.setGravity( Gravity.LEFT );
		}
		else
		{
			v.setGravity( Gravity.START );
		}
		v.setTextColor( Color.BLACK );
		
		return v;
	}

	@Override
	public int getCount() {
		return this.dialog.orderedNames.size();
	}

	@Override
	public Object getItem( int position )
	{
		return this.dialog.orderedNames.get( position );
	}

	@Override
	public long getItemId(int position) {
		
		// Ids are positions; the list does not change while it is shown, so hasStableIds can
		// return true.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Every row is the same plain TextView, so a single view type is reported.
		return 0;
	}

	@SuppressLint( "RtlHardcoded" )
	@Override
	// NOTE: Gravity.START was introduced in API level 14; earlier versions
	// fall back to Gravity.LEFT.
	@TargetApi( Build.VERSION_CODES.ICE_CREAM_SANDWICH )
	public View getView( int position,
		View convertView,
		ViewGroup parent )
	{
		TextView v = new TextView( this.dialog.getContext() );
		v.setText( this.dialog.orderedNames.get( position ) );
		v.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20 );
		// Same colour bands as the drop-down rows.
		if( position < this.dialog.topCount )
		{
			v.setBackgroundColor( Color.GREEN );
		}
		else
			if( position < this.dialog.midEnd )
			{
				v.setBackgroundColor( Color.YELLOW );
			}
			else
			{
				v.setBackgroundColor( Color.RED );
			}
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH )
		{
			v.setGravity( Gravity.LEFT );
		}
		else
		{
			v.setGravity( Gravity.START );
		}
		v.setTextColor( Color.BLACK );
		
		return v;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		// Empty only when the dictionary has none of the listed word lists.
		return this.dialog.orderedNames.size() == 0;
	}

	@Override
	public void registerDataSetObserver( DataSetObserver observer )
	{
		// Empty
	}

	@Override
	public void unregisterDataSetObserver( DataSetObserver observer )
	{
		// Empty
	}
}
