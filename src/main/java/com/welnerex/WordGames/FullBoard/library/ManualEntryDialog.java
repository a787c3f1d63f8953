/*
 * Title-less notice dialog with one OK button and a don't-ask-again checkbox. On OK, a checked box
 * stores YES under dontPromptForManualLetterEntries in the FULLBOARD_GENERAL section of the
 * preference store, then the dialog cancels; an unchecked box leaves the stored value as it was.
 * requestWindowFeature sits in the constructor because it must run before onCreate sets the
 * content.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

public class ManualEntryDialog extends TrackedDialog implements View.OnClickListener {

    Button okButton = null;
    CheckBox dontAskAgainBox = null;

    public ManualEntryDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.announce_some_letters_need_manual_entry_dialog);
        okButton = (Button) findViewById(IdRes.btnOkISawTheMessage);
        okButton.setOnClickListener(this);
        dontAskAgainBox = (CheckBox) findViewById(IdRes.cbDontAskMeAgain);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.btnOkISawTheMessage) {
            if (dontAskAgainBox.isChecked()) {
                PreferenceStore prefs = PreferenceStore.getInstance();
                prefs.setString("FULLBOARD_GENERAL", "dontPromptForManualLetterEntries", "YES");
            }
            cancel();
        }
    }
}
