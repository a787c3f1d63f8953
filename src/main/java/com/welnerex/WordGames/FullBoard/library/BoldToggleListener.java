package com.welnerex.WordGames.FullBoard.library;

import android.graphics.Typeface;
import android.view.View;

/**
 * The box is labelled bold but drives the heat map. The board's current state, not the box,
 * decides which way to toggle, and the box's typeface and check mark follow that state.
 */
class BoldToggleListener implements View.OnClickListener {

    final HostView owner;

    BoldToggleListener(HostView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FullBoardLayout board = ((main) owner.getContext()).getGameView();

        if (board.isHeatMapOn()) {
            owner.boldBox.setTypeface(Typeface.DEFAULT);
            owner.boldBox.setChecked(false);
            board.disableHeatMap();
        } else {
            owner.boldBox.setTypeface(Typeface.DEFAULT_BOLD);
            owner.boldBox.setChecked(true);
            board.enableHeatMap();
        }
    }
}
