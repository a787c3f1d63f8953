/*
 * Responds to a pick in the word results by clearing the board selection, then showing the chosen
 * word on the board and marking its letters on the rack.
 */
package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordList;

class WordItemClickHandler implements IndexCallback {
    final FullBoardLayout board;

    WordItemClickHandler(FullBoardLayout board) {
        this.board = board;
    }

    @Override
    public void onIndexSelected(int value) {
        board.getGameState().clearSelection();
        BoardStateHolder wordFinder = (BoardStateHolder)board.getVertical();
        int size = wordFinder.getCount();
        // Value is a 1-based position in the results: 0, or an empty list, only clears the
        // selection, and negative values are clamped to the first result.
        if (value != 0 && size >= 1) {
            if (value < 1)
                value = 1;
            PackedWord packedWord = (PackedWord)wordFinder.getResults().get(value - 1);
            int wordIndex = packedWord.getWordIndex();
            String wordString = WordList.getInstance().getWord(wordIndex);
            int lineIndex = packedWord.getLineIndex();
            int start = packedWord.getStart();
            int firstColumnLine = board.getGameState().getFirstColumnLine();
            boolean across;
            int row;
            int column;
            // A line index below the row count is a row, read across from start. Otherwise the
            // index is offset by the row count, so 7 rows with line 9 give column 2.
            if (lineIndex < firstColumnLine) {
                across = true;
                row = lineIndex;
                column = start;
            } else {
                across = false;
                row = start;
                column = lineIndex - firstColumnLine;
            }
            // showResult receives the word, its start cell, direction and blank mask; the letters
            // it returns are marked on the rack.
            String letters = board.getGameState().showResult(wordString,
                    row, column, across, false, packedWord.getBlankMask());
            board.letterRack.markLetters(letters);
        }
    }
}
