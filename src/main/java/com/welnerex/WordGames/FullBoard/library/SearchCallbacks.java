/*
 * Reacts to board edits by feeding the affected cell indices to the word search worker, and to
 * bounds changes by posting the board's deferred runnable to the UI thread.
 */
package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordList;

import java.util.HashSet;

class SearchCallbacks implements BoardCallback {
    final FullBoardLayout board;

    SearchCallbacks(FullBoardLayout board) {
        this.board = board;
    }

    @Override
    public void onCellChanged(int cellIndex, int tileIndex, boolean isLetter, boolean doUpdateDisplay) {
        WordList wordList = WordList.getInstance();
        // Both callbacks do nothing while a word list exists but has not finished loading.
        if (wordList != null && wordList.getState() < WordList.loadedState)
            return;
        // Marked dirty before the rack check, so edits count as changes even with an empty rack,
        // which skips the search.
        board.gameDataDirty = true;
        if (board.letterRack.getLetters().length() == 0)
            return;
        board.getGameState().prepareUpdate();
        HashSet<Integer> indices = board.getGameState().collectAffectedIndices(cellIndex, tileIndex, isLetter, doUpdateDisplay);
        WordListController wordFinder = (WordListController) board.getHorizontal();
        // Results are refreshed only when queueing reports true; the worker is started either way.
        if (wordFinder.queueIndices(indices))
            board.solutionSelector.refreshResults(true);
        wordFinder.startWorker();
    }

    @Override
    public void onBoundsChanged(int left, int top, int right, int bottom) {
        WordList wordList = WordList.getInstance();
        if (wordList != null && wordList.getState() < WordList.loadedState)
            return;

        board.getCoverPosition();
        board.postToUi(board.deferredRunnable);
    }

    @Override
    public void refresh() {
        ((WordListController)board.getHorizontal()).stopWorker();
    }

}
