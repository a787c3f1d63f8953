/*
 * Handles clicks on the bar's Heat toggle.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.graphics.Typeface;
import android.view.View;

/**
 * The Heat box turns the heat map on and off. The board's current state, not the box, decides
 * which way to toggle, and the box's typeface and check mark follow that state.
 */
class HeatToggleListener implements View.OnClickListener {

    final HostView owner;

    HeatToggleListener(HostView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FullBoardLayout board = ((main) owner.getContext()).getGameView();

        // Reading the board rather than the button keeps the box in step even if the two disagree.
        // A bold typeface marks the on state.
        if (board.isHeatMapOn()) {
            owner.heatBox.setTypeface(Typeface.DEFAULT);
            owner.heatBox.setChecked(false);
            board.disableHeatMap();
        } else {
            owner.heatBox.setTypeface(Typeface.DEFAULT_BOLD);
            owner.heatBox.setChecked(true);
            board.enableHeatMap();
        }
    }
}
