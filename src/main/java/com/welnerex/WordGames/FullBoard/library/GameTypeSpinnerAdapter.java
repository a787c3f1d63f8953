/*
 * Feeds the game-type dialog's list to a spinner. It reads the dialog's fields on every call, so
 * each row reflects the current list and band bounds. The closed view and the drop-down rows are
 * both fresh black-text TextViews, with a background that marks the row's band. They align to the
 * start edge on newer systems and to the left before API 14.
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

/** Spinner adapter for the items of a SelectGameTypeDialog, colored by their group. */
class GameTypeSpinnerAdapter implements SpinnerAdapter {
	/**
	 * Rows come from owner.spinnerItems. Rows below pendingStart are green, rows below otherStart
	 * are yellow, and the rest are red. The yellow band is empty unless pendingStart is less than
	 * otherStart.
	 */
	final SelectGameTypeDialog owner;

	/**
	 * Keeps the dialog itself, not a copy of its list, so later changes to spinnerItems show up
	 * the next time a row is drawn.
	 */
	GameTypeSpinnerAdapter( SelectGameTypeDialog parentDialog )
	{
		owner = parentDialog;
	}

	@SuppressLint( "RtlHardcoded" )
	@Override
	@TargetApi( Build.VERSION_CODES.ICE_CREAM_SANDWICH ) // See comments for getView()
	public View getDropDownView( int position,
		View convertView,
		ViewGroup parent )
	{
		// A new TextView is built on every call. convertView is never reused.
		TextView v = new TextView( owner.getContext() );
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH )
		{
			v.setGravity( Gravity.LEFT );
		}
		else
		{
			v.setGravity( Gravity.START );
		}
		v.setTextColor( Color.BLACK );
		v.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 24 );
		// Drop-down rows cast the item to String, but getView casts it to CharSequence. An item
		// that is not a String fails only here.
		v.setText( (String) owner.spinnerItems.get( position ) );
		// Example: with pendingStart 3, otherStart 5 and seven items, rows 0 to 2 are green, 3 and
		// 4 yellow, and 5 and 6 red.
		if( position < owner.pendingStart )
		{
			v.setBackgroundColor( Color.GREEN );
		}
		else
			if( position < owner.otherStart )
			{
				v.setBackgroundColor( Color.YELLOW );
			}
			else
			{
				v.setBackgroundColor( Color.RED );
			}
		return v;
	}

	@Override
	public int getCount() {
		// Read live, so the count follows the current list size.
		return owner.spinnerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.spinnerItems.get( position );
	}

	@Override
	public long getItemId(int position) {
		
		// The id is the row position, so ids match items only while spinnerItems keeps its order.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Every row uses the same kind of view, matching the type count of 1 below.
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
		// The closed spinner uses 20 dip text, smaller than the 24 dip drop-down rows.
		TextView v = new TextView( owner.getContext() );
		v.setText( (CharSequence) owner.spinnerItems.get( position ) );
		v.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20 );
		if( position < owner.pendingStart )
		{
			v.setBackgroundColor( Color.GREEN );
		}
		else
			if( position < owner.otherStart )
			{
				v.setBackgroundColor( Color.YELLOW );
			}
			else
			{
				v.setBackgroundColor( Color.RED );
			}
		// Gravity is set after the color here, but the result matches the drop-down row.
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
		// True for an empty list, when the spinner has no rows to show.
		return owner.spinnerItems.size()  == 0;
	}

	/**
	 * Observers are ignored, so the spinner is never notified when spinnerItems changes.
	 */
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
