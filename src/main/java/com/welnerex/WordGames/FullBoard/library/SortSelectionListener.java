/*
 * Maps the sort spinner's position to the game's sort mode: 0 is descending score, 1 position, 2
 * alphabetical and 3 length. It then refreshes the game display. Moving into or out of score order
 * is recorded as a tour event unless the suppressed flag is set.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.view.View;
import android.widget.AdapterView;

class SortSelectionListener implements AdapterView.OnItemSelectedListener
{
    final HostView host;
    private boolean suppressed;

    SortSelectionListener(HostView h)
    {
        host = h;
        suppressed = false;
    }


    public void setSuppressed(boolean s)
    {
        suppressed = s;
    }


    public boolean getSuppressed()
    {
        return suppressed;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        // The host's parent must be the FullBoardLayout, or the cast throws.
        FullBoardLayout theGame = (FullBoardLayout) host.getParent();
        // The mode before this change decides whether a tour event applies. For example, choosing
        // position from score order logs a change to non-score, while choosing alphabetical from
        // length logs nothing.
        boolean scoreMode = theGame.getSortMode() == SortOrder.DESCENDING_SCORE;
        switch (pos)
        {
            case 0:
                theGame.setSortMode(SortOrder.DESCENDING_SCORE);
                if (!scoreMode && !suppressed) theGame.recordTourEvent(TaskType.CHANGE_TO_SCORE_SORT);
                break;

            case 1:
                theGame.setSortMode(SortOrder.POSITION);
                if (scoreMode && !suppressed) theGame.recordTourEvent(TaskType.CHANGE_TO_NON_SCORE_SORT);
                break;

            case 2:
                theGame.setSortMode(SortOrder.ALPHA);
                if (scoreMode && !suppressed) theGame.recordTourEvent(TaskType.CHANGE_TO_NON_SCORE_SORT);
                break;

            case 3:
                theGame.setSortMode(SortOrder.LENGTH);
                if (scoreMode && !suppressed) theGame.recordTourEvent(TaskType.CHANGE_TO_NON_SCORE_SORT);
                break;
        }
        // Refreshes even when pos is outside 0 to 3 or the mode did not change.
        theGame.refreshGameDisplay(true);
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        // Do nothing.
    }

} //class SortSelectionListener
