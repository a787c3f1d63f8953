/*
 * Lets the user pick a game variant from a spinner and switches the board to it. The constructor
 * sorts variant labels into three groups, enabled, pending and other, and concatenates them into
 * spinnerItems, recording where each group starts. Because that order can differ from the
 * variants' own order, a selection is turned back into a variant index by its label. onCreate
 * preselects the current variant's label when one is set.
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

import java.util.ArrayList;

class SelectGameTypeDialog extends Dialog implements  OnClickListener {
	private Spinner gameTypeSpinner;
	private Button selectButton;
	private Button cancelButton;
	final FullBoardLayout board;

	CharSequence[] allGameNames = null;
	ArrayList<String> enabledGameNames = new ArrayList<String> ();
	ArrayList<String> pendingGameNames = new ArrayList<String> ();
	ArrayList<String> otherGameNames = new ArrayList<String> ();
	ArrayList<String> spinnerItems = new ArrayList<String> ();

	int enabledStart = -1;
	int pendingStart = -1;
	int otherStart = -1;


	public SelectGameTypeDialog(FullBoardLayout board, Context context) {
		super(context);

		this.board = board;

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		allGameNames = GameVariants.getInstance().getVariantLabels();

		int numGames =  allGameNames.length;
		int gameSuffix = GameVariants.getInstance().getSuffixVariantIndex();

		for ( int index = 0; index < numGames; index++ ) {
			String gameName = allGameNames[index].toString();

			// With no suffix variant (-1) every label is enabled; otherwise only the label at that
			// index is, and the rest go to other. Nothing is added to pending.
			if ( gameSuffix == -1 )
				enabledGameNames.add(gameName);
			else {
				if ( index == gameSuffix ) {
					enabledGameNames.add(gameName);
				} else {
					otherGameNames.add(gameName);
				}
			}
		}

		spinnerItems.addAll(enabledGameNames);
		spinnerItems.addAll(pendingGameNames);
		spinnerItems.addAll(otherGameNames);

		// With four labels and suffix index 2: enabled holds label 2, other holds labels 0, 1 and
		// 3, and pendingStart and otherStart are both 1.
		enabledStart = 0;
		pendingStart = enabledGameNames.size();
		otherStart = pendingStart + pendingGameNames.size();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	   	if ( id == R.id.btnSelect )
	   	{
			int gameTypeIndex = gameTypeSpinner.getSelectedItemPosition();
			String gameTypeName = spinnerItems.get(gameTypeIndex);
			int index = GameVariants.getInstance().indexOfLabel(gameTypeName);

	   		int suffixIndex = GameVariants.getInstance().getSuffixVariantIndex();

	   		// A suffix index of -2 makes Select do nothing and keeps the dialog open.
	   		if ( suffixIndex != -2 ) {
			   	// Choosing a variant other than the suffix variant shows the first-help dialog
			   	// instead of switching.
			   	if ( suffixIndex != -1 && suffixIndex != index ) {
				   	board.showFirstHelpDialog();
			   	} else {
				   	board.switchGameModeQuietly(index);
				   	dismiss();
			   	}
		   	}
	   	}

	   	if ( id == R.id.btnCancel )
	   	{
	   		cancel();
	   	}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_game_type_dialog);

		gameTypeSpinner = (Spinner)findViewById(R.id.spnAvailableGameTypes);

		selectButton = (Button) findViewById(R.id.btnSelect);
		cancelButton = (Button) findViewById(R.id.btnCancel);

		selectButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		SpinnerAdapter adapter = new GameTypeSpinnerAdapter(this);
	 	gameTypeSpinner.setAdapter(adapter);

	 	String currentName = GameVariants.getInstance().getCurrentLabel();

		if ( currentName.length() > 0 ) {
			int size = spinnerItems.size();

			for ( int index = 0; index < size; index++ ) {

				if ( spinnerItems.get(index).equals(currentName) )
				{
					gameTypeSpinner.setSelection(index);

					break;
				}
			}
		}

	 	gameTypeSpinner.requestFocus();
	}

}
