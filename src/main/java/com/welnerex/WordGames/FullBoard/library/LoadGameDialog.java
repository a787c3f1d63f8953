/*
 * Shows a dialog that lists saved games in a spinner, sorted ignoring case, and lets the user
 * load, delete or cancel. onCreate reads the names stored under the SAVED_GAME group into
 * savedGameNames, which the spinner adapter reads directly. Deleting takes two taps: the first
 * only shows a confirmation line and sets confirmPending, and the second removes the entry and
 * rebuilds the list. Other clicks, and opening the spinner drop-down, clear a pending
 * confirmation.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

class LoadGameDialog extends Dialog implements  OnClickListener {

	private TextView confirmText;
	private Spinner savedGamesSpinner;
	private Button loadButton;
	private Button deleteButton;
	private Button cancelButton;
	final FullBoardLayout board;

	/**
	 * Set by the first Delete tap; a second tap deletes only while this is true.
	 */
	boolean confirmPending = false;
	String[] savedGameNames = null;
	SpinnerAdapter adapter = null;

	public LoadGameDialog(FullBoardLayout board, Context context) {
		super(context);

		this.board = board;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		String selectedGameName;

	   	if ( id == R.id.btnLoad )
	   	{
	   		selectedGameName = (String)savedGamesSpinner.getSelectedItem();

	   		// An empty name loads nothing and leaves the dialog open.
	   		if ( selectedGameName.length() > 0 )
	   		{
	   			board.loadSavedGame(selectedGameName);

				board.recordTourEvent(TaskType.LOAD_A_GAME);
	   			dismiss();
	   		}
	   	}

	   	if ( id == R.id.btnDelete )
	   	{
	   		selectedGameName = (String)savedGamesSpinner.getSelectedItem();

	   		if ( selectedGameName.length() > 0 )
	   		{
		   		if ( ! confirmPending )
		   		{
		   			showConfirm();
		   			// Returning here skips the resetConfirm call at the end, so the confirmation
		   			// stays pending for the next tap.
		   			return;
		   		}

				PreferenceStore preferenceStore = PreferenceStore.getInstance();
		 		preferenceStore.remove("SAVED_GAME", selectedGameName);
	 			loadSavedGameNames();
	 			board.sendNullTask();
		 		ArrayList<String> names = preferenceStore.listKeys("SAVED_GAME");

	 			if ( names.size() > 0 )
	 			{
	 				// The adapter keeps no data-set observers, so setting it again is what makes
	 				// the spinner read the rebuilt name array.
	 				savedGamesSpinner.setAdapter(adapter);
	 				savedGamesSpinner.setSelection(0);
	 			}
	 			else
	 			{
	 				cancel();
	 				board.showMessage("There are no more saved games", true, false);
	 			}
	 		}
	   	}

	   	if ( id == R.id.btnCancel )
	   	{
	   		cancel();
	   	}

		// Every path except the first Delete tap ends here, clearing any pending confirmation.
		resetConfirm();
	}


	/**
	 * Rebuilds savedGameNames from the store and sorts it; returns true when there are no saved
	 * games.
	 */
	private boolean loadSavedGameNames() {
		boolean empty = true;

		PreferenceStore preferenceStore = PreferenceStore.getInstance();
		ArrayList<String> names = preferenceStore.listKeys("SAVED_GAME");

		savedGameNames = new String[names.size()];
		int index=0;

		for ( String name : names )
		{
			savedGameNames[index] = name;

			index++;
		}

		Arrays.sort(savedGameNames, new CaseInsensitiveComparator(this));

		if ( savedGameNames.length != 0 )
		{
			empty = false;
		}

		return empty;
	}

	final void resetConfirm()
	{
		confirmPending = false;
		confirmText.setText("");
	   	confirmText.setVisibility(View.GONE);
	}

	private void showConfirm()
	{
		confirmPending = true;
	   	confirmText.setText("Tap Delete Again to Confirm");
	   	confirmText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_game_dialog);

		confirmText = (TextView)findViewById(R.id.tvConfirm);

		resetConfirm();

		savedGamesSpinner = (Spinner)findViewById(R.id.spnAvailableSavedGames);

		loadButton = (Button) findViewById(R.id.btnLoad);
		deleteButton = (Button) findViewById(R.id.btnDelete);
		cancelButton = (Button) findViewById(R.id.btnCancel);

		loadButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// The names must be loaded before the adapter is attached, because the adapter reads
		// savedGameNames on demand.
		loadSavedGameNames();
		adapter = new SavedGamesAdapter(this);
	 	savedGamesSpinner.setAdapter(adapter);
	 	savedGamesSpinner.requestFocus();
	}

}
