/*
 * Feeds the load dialog's spinner directly from the dialog's savedGameNames array, so each count,
 * item and row reflects whatever that array holds at the time of the call. Every row is a fresh
 * TextView of a single view type, and item ids are the positions. Data-set observers are not kept,
 * so changes reach the spinner only when the adapter is set again.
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

class SavedGamesAdapter implements SpinnerAdapter {
    final LoadGameDialog dialog;

    SavedGamesAdapter(LoadGameDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public View getDropDownView(
            int position, View convertView, ViewGroup parent) {
        // Opening the drop-down clears any pending delete confirmation in the dialog.
        dialog.resetConfirm();

        TextView rowView = (TextView)getView(
                position, convertView, parent);
        // Drop-down rows reuse the collapsed row but with text enlarged from 20 to 24 dip.
        rowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            rowView.setTextColor(Color.WHITE);
        }
        else {
            rowView.setTextColor(Color.BLACK);
        }
        return rowView;
    }

    @Override
    public int getCount() {
        return dialog.savedGameNames.length;
    }

    @Override
    public Object getItem(int position) {
        return dialog.savedGameNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @SuppressLint("RtlHardcoded")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a new row is built for each call.
        TextView rowView = new TextView(dialog.getContext());
        rowView.setText(dialog.savedGameNames[position]);
        rowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        rowView.setBackgroundColor(Color.TRANSPARENT);
        // Gravity.START only exists from Ice Cream Sandwich onward, so older releases fall back to
        // LEFT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rowView.setGravity(Gravity.LEFT);
        }
        else {
            rowView.setGravity(Gravity.START);
        }
        // White text on Honeycomb and later, black on earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            rowView.setTextColor(Color.WHITE);
        }
        else {
            rowView.setTextColor(Color.BLACK);
        }
        return rowView;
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
        return dialog.savedGameNames.length == 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

}
