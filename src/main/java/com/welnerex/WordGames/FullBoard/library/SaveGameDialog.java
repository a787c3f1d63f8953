/*
 * Asks for a name and saves the current game under it, then either exits the process or hands the
 * pending follow-up action back to the board through handleImportResult. The constructor's flags
 * describe that follow-up: whether there were unsaved changes, the game to open next, and whether
 * to continue, reload or exit afterwards. Don't Save skips the save but runs the same follow-up,
 * and Cancel abandons it. Each path that closes the dialog clears board.firstHelpDialog first.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

class SaveGameDialog extends Dialog implements  OnClickListener {
	EditText gameNameEdit;
	Button saveButton;
	private Button dontSaveButton;
	private Button cancelButton;
	final FullBoardLayout board;

	private String initialName;
	private boolean hasUnsavedChanges;
	private String nextGameName;
	private boolean continueAfterSave;
	private boolean reloadAfterSave;
	private boolean exitAfterSave;

	public SaveGameDialog(FullBoardLayout board, Context context,
						  String initialName, boolean hasUnsavedChanges,
						  String nextGameName, boolean continueAfterSave,
						  boolean reloadAfterSave, boolean exitAfterSave) {
		super(context);

		this.board = board;

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.initialName = initialName;
		this.hasUnsavedChanges = hasUnsavedChanges;
		this.nextGameName = nextGameName;
		this.continueAfterSave = continueAfterSave;
		this.reloadAfterSave = reloadAfterSave;
		this.exitAfterSave = exitAfterSave;
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		
	   	if ( id == R.id.btnSave )
	   	{
	   		String gameName = gameNameEdit.getText().toString();
	   		
	   		// An empty name ignores the tap and keeps the dialog open.
	   		if ( gameName.length() == 0 )
	   			return;
	   		
	   		// This name only adds a message; the game is still saved under it.
	   		if ( gameName.equals("BuildConfigDebugTest") )
	   		{
	   			board.showMessageWithTimeout("BuildConfig.DEBUG is " + Boolean.toString(false), true, true, false);
	   		}
	   		
	   		board.saveGame(gameName);
			board.currentlyLoadedGame = gameName;

			if ( exitAfterSave ) {
				board.firstHelpDialog = null;
				dismiss();
				System.exit(0);
			}
			else {
				board.recordTourEvent(TaskType.SAVE_A_GAME);
				board.handleImportResult(hasUnsavedChanges, nextGameName, continueAfterSave, reloadAfterSave);
				board.firstHelpDialog = null;
				dismiss();
			}
	   	}

		if ( id == R.id.btnDontSave )
		{
			if ( exitAfterSave ) {
				board.firstHelpDialog = null;
				dismiss();
				// System.exit ends the process, so the follow-up below runs only when
				// exitAfterSave is false.
				System.exit(0);
			}

			board.handleImportResult(hasUnsavedChanges, nextGameName, continueAfterSave, reloadAfterSave);
			board.firstHelpDialog = null;
			dismiss();
		}

	   	if ( id == R.id.btnCancel )
	   	{
	   		board.firstHelpDialog = null;
	   		cancel();
	   	}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_game_dialog);

		gameNameEdit = (EditText) findViewById(R.id.etGameName);

		saveButton = (Button) findViewById(R.id.btnSave);
		dontSaveButton = (Button) findViewById(R.id.btnDontSave);
		cancelButton = (Button) findViewById(R.id.btnCancel);

		saveButton.setEnabled(gameNameEdit.getText().length() > 0);
		saveButton.setOnClickListener(this);

		// Don't Save is offered only when there is a follow-up to run; otherwise it is hidden and
		// gets no listener.
		if ( hasUnsavedChanges || reloadAfterSave || exitAfterSave || ( nextGameName != null && nextGameName.length() > 0 ) )
			dontSaveButton.setOnClickListener(this);
		else
			dontSaveButton.setVisibility(View.GONE);

		cancelButton.setOnClickListener(this);
		
		// The watcher is attached before setText, so it sees the initial name as a change.
		gameNameEdit.addTextChangedListener( new GameNameWatcher(this) );
		gameNameEdit.setText(initialName);
		gameNameEdit.requestFocus();
	}

}
