/*
 * Holds search state for one line. reset finds where the span from a start position ends, stores
 * the letters with one bit per letter and a bit for each repeat, and seeds a character buffer with
 * the start item's label when its mode is 0. The constructor clears every field and then calls
 * reset, and reset can be called again to reuse the cursor.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.ArrayList;

/**
 * Search state for one line: its span and the sorted letters with their bit masks.
 */
class WordSearchCursor {
    public String text;
    public ItemSet line;
    public int position;
    public int lineIndex;
    public int lineEnd;
    public int spanLength;
    final BoardStateHolder board;
    public int letterMask = 0;
    public int duplicateMask = 0;
    public int textLength = -1;
    public CharBuffer charBuffer = CharBuffer.allocate(15);
    ArrayList candidates = null;
    int available = 0;
    int consumed = 0;

    public WordSearchCursor(BoardStateHolder board, int lineIndex, int startPosition,
                            ItemSet line, ArrayList pending, int available, String letters) {
        this.board = board;
        this.lineIndex = -1;
        this.position = -1;
        this.lineEnd = -1;
        this.spanLength = -1;
        this.text = "";
        this.letterMask = 0;
        this.duplicateMask = 0;
        this.textLength = -1;
        this.charBuffer = CharBuffer.allocate(15);
        this.candidates = null;
        this.available = 0;
        this.consumed = 0;

        reset(lineIndex, startPosition, line, pending, available, letters);
    }

    /**
     * Returns the first index from start below max whose item mode is not 1, or max when all of
     * them are 1.
     */
    private int findRunEnd(ItemSet line, int start, int max) {
        for (int index = start; index < max; index++) {
            if (line.items[index].mode != 1) { max = index; break;}
        }
        return max;
    }

    /**
     * Returns the first position from start whose item is empty, or the line length if there is
     * none.
     */
    private int findNextMarked(ItemSet line, int start) {
        int max = line.items.length;
        int end = max;
        for (int position = start; position < max; position++) {
            if (line.items[position].empty) { end = position; break; }
        }
        return end;
    }

    public int remaining() { return available - consumed; }

    public void reset(int lineIndex, int startPosition,
                      ItemSet line, ArrayList candidates, int available, String letters)
    {
        this.lineIndex = lineIndex;
        this.position = startPosition;
        this.line = line;
        this.lineEnd = findNextMarked(this.line, startPosition);
        int runEnd = findRunEnd(this.line, startPosition, lineEnd);
        // If the run stops early on an item whose mode is neither 2 nor 3, that item is left out
        // of the span; otherwise it is counted. For example, start 2 and runEnd 4 give 2 for a
        // mode 0 item and 3 for a mode 2 item.
        if ( runEnd < lineEnd && line.items[runEnd].mode != 2 && line.items[runEnd].mode != 3) {
            spanLength = runEnd - startPosition;
        } else {
            spanLength = 1 + runEnd - startPosition;

        }
        this.available = available;
        this.consumed = available;
        this.candidates = candidates;
        this.text = BoardStateHolder.sortLetters(letters);
        this.textLength = text.length();
        letterMask = 0;
        duplicateMask = 0;
        char prior = '?';
        int mask;
        for ( int index = 0; index < textLength; index++) {
            // Letter index 0 gets the top bit and index 1 the next, so three letters give
            // 0xE0000000. Java takes the shift count modulo 32.
            mask = 0x80000000 >>> index;
            letterMask |= mask;
            char val = text.charAt(index);
            // Equal neighbours are marked: for AAB the second A sets 0x40000000 in duplicateMask.
            if (val == prior) {
                duplicateMask |= mask;
            } else {
                prior = val;
            }
        }
        ((Buffer) this.charBuffer).clear();
        PatternExpander origin = line.items[startPosition];
        if (origin.mode == 0) this.charBuffer.put(origin.label);
    }
}
