package com.welnerex.WordGames.FullBoard.library;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener that maps positions 0 to 3 to score, position, alpha and length sort. A tour
 * event is recorded only when the selection crosses into or out of score sort.
 */
class SortSelectionListener implements AdapterView.OnItemSelectedListener
{
    final ConfigurationBar host;
    private boolean suppressed;

    SortSelectionListener(ConfigurationBar h)
    {
        host = h;
        suppressed = false;
    }


    /**
     * While suppressed is set, selections still change the sort mode but record no tour events.
     */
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
        MessageHelper theGame = (MessageHelper) host.getParent();
        // This is the mode before the change. Reselecting the same kind of sort therefore records
        // nothing.
        boolean scoreMode = theGame.getSortMode() == SortMode.DESCENDING_SCORE;
        switch (pos)
        {
            case 0:
                theGame.setSortMode(SortMode.DESCENDING_SCORE);
                if (!scoreMode && !suppressed) theGame.recordTourEvent(TaskEvent.CHANGE_TO_SCORE_SORT);
                break;

            case 1:
                theGame.setSortMode(SortMode.POSITION);
                if (scoreMode && !suppressed) theGame.recordTourEvent(TaskEvent.CHANGE_TO_NON_SCORE_SORT);
                break;

            case 2:
                theGame.setSortMode(SortMode.ALPHA);
                if (scoreMode && !suppressed) theGame.recordTourEvent(TaskEvent.CHANGE_TO_NON_SCORE_SORT);
                break;

            case 3:
                theGame.setSortMode(SortMode.LENGTH);
                if (scoreMode && !suppressed) theGame.recordTourEvent(TaskEvent.CHANGE_TO_NON_SCORE_SORT);
                break;
        }
        // The display refreshes on every selection, including any position outside 0 to 3, which
        // leaves the mode unchanged.
        theGame.refreshGameDisplay(true);
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        // Do nothing.
    }

} //class SortSelectionListener
