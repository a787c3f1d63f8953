/*
 * Posted when the word list has loaded: re-enables the board, shows the list's name where the
 * solution word goes, clears the PatternExpander cache and recomputes the solutions.
 */
package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordList;

class ShowResultsRunnable implements Runnable
{
    final WordListController owner;

    ShowResultsRunnable( WordListController wordListController )
    {
        owner = wordListController;
    }

    public void run()
    {
        ( (FullBoardLayout) owner.getLink() ).setBoardEnabled( true );
        String wordListName = WordList.getInstance().getWordListName();
        ( (FullBoardLayout) owner.getLink() ).setSolutionWord( wordListName );
        PatternExpander.clearCache();
        ( (FullBoardLayout) owner.getLink() ).updateSolutions( true );
    }
}
