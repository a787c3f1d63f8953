/*
 * Handles seek-bar moves on the solution selector. A user move while the selector is disabled
 * shows a wait message; otherwise the chosen result is shown and tour events are recorded for the
 * current sort order, cover and heat-map state.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.widget.SeekBar;

class ResultsSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final SolutionSelectorView owner;

    ResultsSeekBarListener( SolutionSelectorView wordListView )
    {
        owner = wordListView;
    }

    public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
    {
        // Progress changes made by code are ignored, so only user drags update the display or
        // count as tour events.
        if( fromUser )
        {
            if( owner.disabled )
            {
                FullBoardLayout layout = (FullBoardLayout) owner.getParent();
                layout.showMessage( "Please wait until results have been computed to use controls.", false, false );
            }
            else
            {
                // Progress starts at zero while updateDisplay takes a position that starts at one,
                // so progress 0 shows result 1.
                owner.updateDisplay( progress + 1 );
                FullBoardLayout layout = (FullBoardLayout) owner.getParent();
                {
                    layout.recordTourEvent( TaskType.MOVE_THROUGH_RESULTS );
                    if( layout.getSortMode() != SortOrder.DESCENDING_SCORE )
                        layout.recordTourEvent( TaskType.MOVE_THROUGH_RESULTS_WITH_NON_SCORE_SORT );
                    if( layout.hasCover() )
                        layout.recordTourEvent( TaskType.MOVE_THROUGH_RESULTS_WHILE_COVERING );
                    if( layout.isHeatMapDrawn() )
                        layout.recordTourEvent( TaskType.MOVE_THROUGH_RESULTS_WHILE_COVERING_WITH_HEAT_MAP );
                }
            }
        }
    }

    public void onStartTrackingTouch( SeekBar seekBar )
    {
    }

    public void onStopTrackingTouch( SeekBar seekBar )
    {
    }
}
