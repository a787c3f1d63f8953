/*
 * Handles a click on the guided-tour checkbox by branching on the board's current tour state
 * rather than on the box. When the tour is on, the box is forced back to checked and a yes/no
 * dialog asks for confirmation; ExitTourConfirmListener turns the tour off on yes, and no just
 * closes the dialog. When the tour is off, the box is cleared and the how-to-use dialog opens.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class GuidedTourToggleListener implements View.OnClickListener {

    final HostView owner;

    GuidedTourToggleListener(HostView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        main context = (main) owner.getContext();
        FullBoardLayout board = context.getGameView();

        if (board.isGuidedTourOn()) {
            owner.guidedTourBox.setChecked(true);

            AlertDialog.Builder alert = new AlertDialog.Builder(owner.getContext());
            // Not cancelable, so the dialog closes only through one of its two buttons.
            alert.setCancelable(false);
            TextView title = new TextView(context);
            title.setText("Do you want to EXIT the Guided Tour?" + "\n\n" + "(Additional information, including a video link and written help, can be found by pressing the ? button again)");
            title.setPadding(10, 10, 10, 10);
            title.setTextSize(15);
            title.setBackgroundColor(Color.parseColor("#00FFFF"));
            title.setTextColor(Color.BLACK);
            alert.setCustomTitle(title);
            alert.setPositiveButton(StringIds.yes, new ExitTourConfirmListener(this, board));

            alert.setNegativeButton(StringIds.no, new DismissDialogListener(this));
            alert.create().show();
        } else {
            owner.guidedTourBox.setChecked(false);
            context.showHowToUseDialog();
        }
    }
}
