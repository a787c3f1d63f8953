package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordList;

/**
 * Loads the letters of the chosen result entry into the letter rack, after clearing any board
 * selection.
 */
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
        // A value of 0 or an empty result list only clears the selection; a negative value is
        // treated as the first entry.
        if (value != 0 && size >= 1) {
            if (value < 1)
                value = 1;
            // Entries are numbered from 1 but the results list is 0-based, so entry 3 reads index
            // 2.
            PackedWord packedWord = (PackedWord)wordFinder.getResults().get(value - 1);
            int wordIndex = packedWord.getWordIndex();
            String wordString = WordList.getInstance().getWord(wordIndex);
            int lo = packedWord.getLineIndex();
            int hi = packedWord.getStart();
            int wordLength = board.getGameState().getFirstColumnLine();
            boolean front;
            int start;
            int end;
            // A letter index below the word length means a front placement from lo to hi.
            // Otherwise the index is offset by the word length, so length 7 with lo 9 gives end 2.
            if (lo < wordLength) {
                front = true;
                start = lo;
                end = hi;
            } else {
                front = false;
                start = hi;
                end = lo - wordLength;
            }
            String letters = board.getGameState().buildLetters(wordString,
                    start, end, front, false, packedWord.getBlankMask());
            board.letterRack.markLetters(letters);
        }
    }
}
