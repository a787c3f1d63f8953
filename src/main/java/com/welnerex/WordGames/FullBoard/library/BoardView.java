/*
 * Holds the board's letters and blank flags in two parallel arrays and keeps the BoardCell views
 * in step with them through showSquare and applySquares. Typing flows through setCursor,
 * typeLetter and putLetter, which drops any shown result and tells the BoardCallback listener
 * which square changed. The search side asks for line ids (collectAllIndices,
 * collectAffectedIndices), the squares of a line (getLineItems) and ranks (lookup). Results come
 * back through showResult as ghost tiles tracked in pending until commitPending or clearSelection.
 * Heat scores build up through addHeatScore between resets, and the current variant from
 * GameVariants supplies the size, bonus squares and letter values.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.welnerex.WordGames.wordlist.WordList;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The game board: the letters on it, typing on it, covering, a shown result, the heat map, and the
 * lines it hands to the search. Line ids: rows are lines 0 to rows-1, columns follow them; a search
 * id packs the line and the start square as PackedWord.pack(line, start).
 */
@SuppressLint("ViewConstructor")
public class BoardView extends BoardGridView implements TextMatcher
{
    /**
     * The letter set given to the start square of an empty board, mode 3 in getLineItems.
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Letters on the board, '\0' for an empty square; blanks marks letters played with a blank.
     */
    char letters[][];
    /**
     * Same shape as letters; true only where letters holds a letter, because putLetter and
     * loadBoardText clear it for empty squares.
     */
    boolean blanks[][];
    /**
     * -1 means no square is selected for typing, and moveCursor and backspace then do nothing.
     */
    int cursorRow = -1;
    int cursorCol = -1;
    /**
     * true steps the cursor along a row, false down a column.
     */
    private boolean horizontal = true;
    /**
     * -1 when no square is selected for covering; hasCover tests only the row.
     */
    private int coverRow = -1;
    private int coverCol = -1;
    /**
     * Squares of the result shown on the board as ghost tiles: {row, col} pairs.
     */
    private ArrayList<int[]> pending = new ArrayList<int[]>();
    private BoardCallback listener = null;
    private boolean highlighted = false;
    private boolean zoomed = false;
    private boolean hintMode = false;
    private String guideMessage = "";
    /**
     * true once addHeatScore has added scores since the last enableHeatMap or disableHeatMap;
     * while it is false, the next addHeatScore or enableHeatMap first clears every cell's stats.
     */
    private boolean heatPending = false;
    /**
     * Uptime in milliseconds up to which isBusy reports true; set only by cancelPending.
     */
    private long busyUntil = 0;
    /**
     * Posted with a delay by selectSquare and removed by both selectSquare and cancelPending.
     */
    private final Runnable keyboardRunnable = new ShowKeyboardRunnable(this);
    private final TextPaint messagePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint messageBackground = new Paint();

    /**
     * The letter arrays take the given rows and columns, while applySquares reads bonus codes from
     * the current variant's letters at every one of those squares, so the variant's grid must be
     * at least that large.
     */
    BoardView(Context context, int rows, int columns)
    {
        super(context, rows, columns);
        letters = new char[rows][columns];
        blanks = new boolean[rows][columns];
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnKeyListener(new CellKeyListener(this));
        messagePaint.setColor(Color.BLACK);
        // 16 scaled by display density, so 32 pixels at density 2.
        messagePaint.setTextSize(16.0f * getResources().getDisplayMetrics().density);
        messageBackground.setColor(0xCCFFFFAA);
        applySquares();
    }

    // ---------------------------------------------------------------- sizes

    int getNumberOfRows()
    {
        return getRowCount();
    }

    int getNumberOfColumns()
    {
        return getColumnCount();
    }

    /**
     * Lines below this number are rows; PackedWord letter indices at or above it are columns.
     */
    int getFirstColumnLine()
    {
        return getRowCount();
    }

    int getBoardRowCount()
    {
        return getRowCount();
    }

    private int lineLength(int line)
    {
        return line < getRowCount() ? getColumnCount() : getRowCount();
    }

    private int rowOf(int line, int index)
    {
        // For a row line the row is the line itself and index is the column; for a column line
        // index is the row.
        return line < getRowCount() ? line : index;
    }

    private int colOf(int line, int index)
    {
        return line < getRowCount() ? index : line - getRowCount();
    }

    // ---------------------------------------------------------------- squares

    private int targetRow()
    {
        // Middle row by integer division: 7 on a 15-row board, 2 on a 5-row one.
        return getRowCount() / 2;
    }

    /**
     * The start square is the centre; in single-row (anagram) mode it is the row's first square,
     * so each word is found once.
     */
    private int targetCol()
    {
        return GameVariants.getInstance().isSingleRow() ? 0 : getColumnCount() / 2;
    }

    /**
     * Bonus, start target and highlight of every square from the current variant.
     */
    private void applySquares()
    {
        // The variant is read afresh on every call, so the current variant and its letters decide
        // the squares after each call.
        BoardState variant = GameVariants.getInstance().getCurrentVariant();
        for (int row = 0; row < getRowCount(); row++)
            for (int col = 0; col < getColumnCount(); col++)
            {
                BoardCell cell = cells[row][col];
                cell.setBonusFromChar(variant.letters[row][col]);
                // Exactly one square gets the centre target.
                cell.setTarget(row == targetRow() && col == targetCol() ? TargetType.CENTER_SQUARE_TARGET : TargetType.NO_TARGET);
                // The highlight covers the whole target row, and only while highlighted is true.
                cell.setHighlight(highlighted && row == targetRow() ? HighlightType.HIGHLIGHTED : HighlightType.NO_HIGHLIGHT);
            }
    }

    private void showSquare(int row, int col)
    {
        BoardCell cell = cells[row][col];
        // A 0 letter removes the tile; otherwise the underscore state mirrors blanks, so letters
        // played with a blank stay marked.
        if (letters[row][col] == 0)
            cell.removeTile();
        else
        {
            cell.setLetter(letters[row][col]);
            cell.setNormalTile();
            cell.setUnderscoreState(blanks[row][col]);
        }
    }

    boolean isBoardEmpty()
    {
        // Stops at the first letter found; getLineItems uses the result to decide mode 3.
        for (char[] row : letters)
            for (char letter : row)
                if (letter != 0)
                    return false;
        return true;
    }

    void setHighlight(boolean on)
    {
        highlighted = on;
        applySquares();
    }

    void setAlternateMode(boolean on)
    {
        setHighlight(on);
    }

    /**
     * Row by row, ' ' for an empty square, lower case for a letter played with a blank.
     */
    String getBoardText()
    {
        // The result always has rows × columns characters; loadBoardText reads it back into the
        // same letters and blanks.
        StringBuilder sb = new StringBuilder();
        for (int row = 0; row < getRowCount(); row++)
            for (int col = 0; col < getColumnCount(); col++)
            {
                char letter = letters[row][col];
                // Example: a Q played with a blank is written 'q', an empty square ' '.
                sb.append(letter == 0 ? ' ' : blanks[row][col] ? Character.toLowerCase(letter) : letter);
            }
        return sb.toString();
    }

    void loadBoardText(String text)
    {
        // The listener refreshes and the shown result is removed before any letter is overwritten,
        // so no ghost tile survives under a loaded letter.
        if (listener != null)
            listener.refresh();
        clearSelection();
        int columns = getColumnCount();
        for (int i = 0; i < getRowCount() * columns; i++)
        {
            // Text shorter than the board leaves the remaining squares empty; characters past rows
            // × columns are ignored.
            char ch = i < text.length() ? text.charAt(i) : ' ';
            char letter = Character.toUpperCase(ch);
            // Example: 'e' gives E with blanks true, while '.' or a digit gives an empty square.
            boolean isLetter = letter >= 'A' && letter <= 'Z';
            letters[i / columns][i % columns] = isLetter ? letter : 0;
            blanks[i / columns][i % columns] = isLetter && Character.isLowerCase(ch);
            showSquare(i / columns, i % columns);
        }
    }

    /**
     * Custom squares, row by row, in the codes BoardCell.setBonusFromChar reads.
     */
    void setGridLetters(String squares)
    {
        // The grid is size × size, filled row by row; squares past the end of the string stay '\0'
        // and extra characters are ignored.
        BoardState variant = GameVariants.getInstance().getCurrentVariant();
        int size = variant.size;
        char[][] grid = new char[size][size];
        // Example: with size 15, a 10-character string fills row 0, columns 0 to 9.
        for (int i = 0; i < size * size && i < squares.length(); i++)
            grid[i / size][i % size] = squares.charAt(i);
        // A new array replaces the variant's letters, leaving savedLetters untouched for
        // restoreGrid.
        variant.letters = grid;
        applySquares();
    }

    void restoreGrid()
    {
        BoardState variant = GameVariants.getInstance().getCurrentVariant();
        // Points letters back at savedLetters itself; setGridLetters later builds a new array, so
        // savedLetters is not overwritten by it.
        variant.letters = variant.savedLetters;
        applySquares();
    }

    /**
     * Empties the board for the current variant, building new squares when its size differs.
     */
    void refreshBoard(boolean switching)
    {
        if (listener != null)
            listener.refresh();
        pending.clear();
        int size = GameVariants.getInstance().getCurrentVariant().size;
        // A size change rebuilds every cell and redoes the layout; the same size keeps the
        // existing cell views and only clears them.
        if (size != getRowCount() || size != getColumnCount())
        {
            rowCount = size;
            columnCount = size;
            setNumColumns(size);
            cells = new BoardCell[size][size];
            for (int row = 0; row < size; row++)
                for (int col = 0; col < size; col++)
                {
                    BoardCell cell = new BoardCell(getContext(), row, col);
                    cell.setAdjustViewBounds(true);
                    cell.setPadding(0, 0, 0, 0);
                    cells[row][col] = cell;
                }
            ViewGroup.LayoutParams params = getLayoutParams();
            // Cells are resized only when the layout already has a positive width; the negative
            // MATCH_PARENT and WRAP_CONTENT values skip this.
            if (params != null && params.width > 0)
                resizeCells(params.width);
            refreshLayout(false);
        }
        // The letter arrays are always replaced, so the board is emptied even when the size stays
        // the same.
        letters = new char[size][size];
        blanks = new boolean[size][size];
        // Cover and cursor are reset by assignment; unlike clearCover, this sends no
        // onBoundsChanged and records no tour event.
        coverRow = -1;
        coverCol = -1;
        cursorRow = -1;
        cursorCol = -1;
        BoardCell.resetMaxScore();
        for (BoardCell[] row : cells)
            for (BoardCell cell : row)
            {
                cell.removeTileAndHalo();
                cell.setIndicator(IndicatorType.NOT_ON_TYPEIN_ROW_OR_COLUMN);
                cell.clearStats();
            }
        // Runs after any rebuild, so new cells also get their bonus, target and highlight.
        applySquares();
        invalidateSquares();
    }

    // ---------------------------------------------------------------- covering

    CellPosition getCoverPosition()
    {
        // Gives (-1, -1) when no cover is set; check hasCover first.
        return new CellPosition(this, coverRow, coverCol);
    }

    boolean hasCover()
    {
        return coverRow >= 0;
    }

    void setCover(BoardCell cell)
    {
        // The old position is kept so the listener learns both ends of the move; with no previous
        // cover it is (-1, -1).
        int oldRow = coverRow;
        int oldCol = coverCol;
        if (coverRow >= 0)
            cells[coverRow][coverCol].setSelectedForCovering(false);
        coverRow = cell.getRow();
        coverCol = cell.getCol();
        cell.setSelectedForCovering(true);
        recordTourEvent(TaskType.SELECT_COVERING_FOR_BOARD_SQUARE);
        // The context must be the main activity; any other context makes this cast throw
        // ClassCastException.
        FullBoardLayout layout = ((main) getContext()).getGameView();
        if (layout != null && layout.isHeatMapOn())
            recordTourEvent(TaskType.SELECT_COVERING_PER_HEAT_MAP);
        if (listener != null)
            listener.onBoundsChanged(oldRow, oldCol, coverRow, coverCol);
    }

    /**
     * Returns true when a square was set for covering (and is now reset).
     */
    boolean clearCover()
    {
        // Returning false here means no tour event and no listener call.
        if (coverRow < 0)
            return false;
        int oldRow = coverRow;
        int oldCol = coverCol;
        cells[coverRow][coverCol].setSelectedForCovering(false);
        coverRow = -1;
        coverCol = -1;
        recordTourEvent(TaskType.RESET_COVERING_FOR_BOARD_SQUARE);
        if (listener != null)
            listener.onBoundsChanged(oldRow, oldCol, -1, -1);
        return true;
    }

    // ---------------------------------------------------------------- input

    @Override
    public boolean onCheckIsTextEditor()
    {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        // Plain text without suggestions, and no full-screen extract editor.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return new EditableInputConnection(this, false);
    }

    /**
     * A tap on the selected square toggles the typing direction; on another square it moves the
     * cursor there. The keyboard comes up once a double tap can no longer follow.
     */
    void selectSquare(BoardCell cell)
    {
        // Example: tapping the selected square twice switches across, down, across; tapping a
        // different square keeps the current direction.
        if (cell.getRow() == cursorRow && cell.getCol() == cursorCol)
            toggleDirection();
        else
            setCursor(cell.getRow(), cell.getCol());
        requestFocus();
        // Removing before posting keeps at most one keyboard request waiting, so each tap restarts
        // the delay.
        removeCallbacks(keyboardRunnable);
        postDelayed(keyboardRunnable, BoardZoomLayout.doubleTapMillis);
    }

    boolean isBusy()
    {
        // true for doubleTapMillis after each cancelPending.
        return SystemClock.uptimeMillis() < busyUntil;
    }

    /**
     * A double tap zooms: the keyboard of its first tap is not shown, and taps wait a moment.
     */
    void cancelPending()
    {
        removeCallbacks(keyboardRunnable);
        busyUntil = SystemClock.uptimeMillis() + BoardZoomLayout.doubleTapMillis;
    }

    private void setCursor(int row, int col)
    {
        // Clamping makes moves past the edge stop on the last square; on a 15-column board, col 17
        // becomes 14 and -2 becomes 0.
        row = Math.max(0, Math.min(getRowCount() - 1, row));
        col = Math.max(0, Math.min(getColumnCount() - 1, col));
        if (cursorRow >= 0)
            cells[cursorRow][cursorCol].setSelectedForInput(false);
        cursorRow = row;
        cursorCol = col;
        cells[row][col].setSelectedForInput(true);
        // Every square's indicator is recomputed, marking the typing row when horizontal and the
        // typing column otherwise.
        for (int r = 0; r < getRowCount(); r++)
            for (int c = 0; c < getColumnCount(); c++)
            {
                IndicatorType indicator = IndicatorType.NOT_ON_TYPEIN_ROW_OR_COLUMN;
                if (horizontal && r == row)
                    indicator = IndicatorType.ON_TYPEIN_ROW;
                else if (!horizontal && c == col)
                    indicator = IndicatorType.ON_TYPEIN_COLUMN;
                cells[r][c].setIndicator(indicator);
            }
        invalidateSquares();
    }

    /**
     * Steps the cursor along the typing direction, stopping at the board's edge.
     */
    void moveCursor(int steps)
    {
        // Without a selected square there is nothing to move from.
        if (cursorRow < 0)
            return;
        if (horizontal)
            setCursor(cursorRow, cursorCol + steps);
        else
            setCursor(cursorRow + steps, cursorCol);
    }

    void moveCursorBy(int dx, int dy)
    {
        // Unlike moveCursor this does not check for a selected square; from (-1, -1), dx 1 and dy
        // 0 clamp to (0, 0) and select that square.
        setCursor(cursorRow + dy, cursorCol + dx);
    }

    void toggleDirection()
    {
        horizontal = !horizontal;
        // Re-applying the same cursor redraws the indicators for the new direction.
        if (cursorRow >= 0)
            setCursor(cursorRow, cursorCol);
        recordTourEvent(TaskType.CHANGE_BOARD_TYPEIN_DIRECTION);
    }

    /**
     * Deletes the letter under the cursor, or, on an empty square, the one before it.
     */
    void backspace()
    {
        if (cursorRow < 0)
            return;
        // On an empty square the cursor first steps back along the direction. At the edge
        // setCursor keeps it in place, and nothing is deleted if that square is empty too.
        // Example: across, with the cursor on an empty (7,5) and a letter at (7,4), the cursor
        // moves to (7,4) and that letter is removed.
        if (letters[cursorRow][cursorCol] == 0)
            moveCursor(-1);
        if (letters[cursorRow][cursorCol] != 0)
            putLetter(cursorRow, cursorCol, (char) 0, false);
    }

    /**
     * An upper-case key gives a letter played with a blank (scored 0).
     */
    void typeLetter(int row, int col, String letter, boolean isBlank)
    {
        // With no selected square (-1) nothing is typed.
        if (row < 0 || col < 0)
            return;
        // Only the first character is used; an empty string throws
        // StringIndexOutOfBoundsException.
        putLetter(row, col, letter.charAt(0), isBlank);
        recordTourEvent(isBlank ? TaskType.TYPE_ASSIGNED_BLANK_TO_BOARD : TaskType.TYPE_LETTERS_TO_BOARD);
    }

    private void putLetter(int row, int col, char letter, boolean isBlank)
    {
        // Order: refresh the listener, drop any shown result, store, redraw, then report
        // onCellChanged with whether the square now holds a letter; a 0 letter also clears the
        // blank flag.
        if (listener != null)
            listener.refresh();
        clearSelection();
        letters[row][col] = letter;
        blanks[row][col] = letter != 0 && isBlank;
        showSquare(row, col);
        if (listener != null)
            listener.onCellChanged(row, col, letter != 0, true);
    }

    private void recordTourEvent(TaskType type)
    {
        // Skipped while the main activity has no game view.
        FullBoardLayout layout = ((main) getContext()).getGameView();
        if (layout != null)
            layout.recordTourEvent(type);
    }

    // ---------------------------------------------------------------- search glue

    void setListener(BoardCallback callback)
    {
        listener = callback;
    }

    /**
     * A new search starts: the result shown on the board is dropped.
     */
    void dropShownResult()
    {
        clearSelection();
    }

    void prepareUpdate()
    {
        clearSelection();
    }

    private void addLine(HashSet<Integer> ids, int line)
    {
        // Out-of-range lines are ignored, so callers may pass the neighbours of an edge line.
        if (line < 0 || line >= getRowCount() + getColumnCount())
            return;
        // One id per start square, so a 15-square line gives 15 ids.
        for (int start = 0; start < lineLength(line); start++)
            ids.add(PackedWord.packPlacement(line, start));
    }

    /**
     * Every line and start square of the board.
     */
    HashSet<Integer> collectAllIndices()
    {
        // On a 15 by 15 board this is 30 lines × 15 starts, 450 ids.
        HashSet<Integer> ids = new HashSet<Integer>();
        for (int line = 0; line < getRowCount() + getColumnCount(); line++)
            addLine(ids, line);
        return ids;
    }

    /**
     * The lines a change at (row, col) reaches: its row and column, and the rows and columns
     * beside the runs of letters through it (their cross-words change), plus the lines through the
     * start square (the first letter ends its use).
     */
    HashSet<Integer> collectAffectedIndices(int row, int col, boolean isLetter, boolean doUpdateDisplay)
    {
        HashSet<Integer> ids = new HashSet<Integer>();
        int rows = getRowCount();
        int top = row;
        int bottom = row;
        // Runs are measured from the letters as they are now, spreading both ways from (row, col)
        // whether or not that square itself holds a letter.
        while (top > 0 && letters[top - 1][col] != 0)
            top--;
        while (bottom < rows - 1 && letters[bottom + 1][col] != 0)
            bottom++;
        int left = col;
        int right = col;
        while (left > 0 && letters[row][left - 1] != 0)
            left--;
        while (right < getColumnCount() - 1 && letters[row][right + 1] != 0)
            right++;
        // Example on a 15-row board: a change at (7,7) with letters at (6,7) and (8,7) gives top 6
        // and bottom 8, so rows 5 to 9 are added.
        for (int r = top - 1; r <= bottom + 1; r++)
            if (r >= 0 && r < rows)
                addLine(ids, r);
        for (int c = left - 1; c <= right + 1; c++)
            if (c >= 0 && c < getColumnCount())
                addLine(ids, rows + c);
        addLine(ids, targetRow());
        addLine(ids, rows + targetCol());
        return ids;
    }

    /**
     * The squares of one line for the search. Mode 0: a letter on the board (label: the letters
     * from it to the end of their run, letterValue: its value). Empty squares carry the letter (letterMultiplier)
     * and word (wordMultiplier) multipliers; mode 2 has a cross-word (pattern "x" + letters before +
     * "?" + letters after + "x", crossScore: their values), mode 3 is the start square of an empty
     * board (any letter), mode 1 any other square.
     */
    ItemSet getLineItems(int line)
    {
        int length = lineLength(line);
        // A row line reads squares left to right, a column line top to bottom.
        boolean across = line < getRowCount();
        // Checked once per call, before the loop.
        boolean emptyBoard = isBoardEmpty();
        BoardState variant = GameVariants.getInstance().getCurrentVariant();
        ItemSet set = new ItemSet(length);
        for (int i = 0; i < length; i++)
        {
            int row = rowOf(line, i);
            int col = colOf(line, i);
            PatternExpander item = new PatternExpander();
            item.label = "";
            if (letters[row][col] != 0)
            {
                item.mode = 0;
                StringBuilder run = new StringBuilder();
                // Example: a row reading _CAT_ gives label CAT at its C, AT at the A and T at the
                // T.
                for (int j = i; j < length && letters[rowOf(line, j)][colOf(line, j)] != 0; j++)
                    run.append(letters[rowOf(line, j)][colOf(line, j)]);
                item.label = run.toString();
                // A letter played with a blank is worth 0.
                item.letterValue = blanks[row][col] ? 0 : variant.getLetterValue(letters[row][col]);
            }
            else
            {
                item.letterMultiplier = variant.getLetterMultiplier(row, col);
                item.wordMultiplier = variant.getWordMultiplier(row, col);
                StringBuilder before = new StringBuilder();
                StringBuilder after = new StringBuilder();
                // !across makes the cross run perpendicular to the line: for a row line it gathers
                // the letters above and below the square.
                int sum = crossLetters(row, col, !across, before, after);
                if (before.length() + after.length() > 0)
                {
                    item.mode = 2;
                    // Example: an empty square with A above and T below, in a row line, gives
                    // pattern xA?Tx and crossScore the values of A and T.
                    item.pattern = "x" + before + "?" + after + "x";
                    item.crossScore = sum;
                }
                else if (emptyBoard && row == targetRow() && col == targetCol())
                {
                    // Reached only on an empty board with no cross letters, at the single target
                    // square.
                    item.mode = 3;
                    item.result = ALPHABET;
                    // The result is set in advance, so any letter is allowed here.
                    item.resolved = true;
                }
                else
                    item.mode = 1;
            }
            set.items[i] = item;
        }
        return set;
    }

    /**
     * The letters before and after (row, col) along a row (across) or a column; returns the sum of
     * their values, blanks counting 0.
     */
    private int crossLetters(int row, int col, boolean across, StringBuilder before, StringBuilder after)
    {
        BoardState variant = GameVariants.getInstance().getCurrentVariant();
        // across true walks columns (dc 1), false walks rows (dr 1).
        int dr = across ? 0 : 1;
        int dc = across ? 1 : 0;
        int sum = 0;
        int r = row - dr;
        int c = col - dc;
        while (r >= 0 && c >= 0 && letters[r][c] != 0)
        {
            // Inserting at the front keeps reading order while the walk moves backwards.
            before.insert(0, letters[r][c]);
            sum += blanks[r][c] ? 0 : variant.getLetterValue(letters[r][c]);
            r -= dr;
            c -= dc;
        }
        r = row + dr;
        c = col + dc;
        // Each walk stops at the first empty square or the board's edge.
        while (r < getRowCount() && c < getColumnCount() && letters[r][c] != 0)
        {
            after.append(letters[r][c]);
            sum += blanks[r][c] ? 0 : variant.getLetterValue(letters[r][c]);
            r += dr;
            c += dc;
        }
        return sum;
    }

    /**
     * The rack tiles a result takes: its letters on empty squares, '_' for those played with a
     * blank (bit 0x80000000 >>> i of blankMask for letter i).
     */
    private String rackLettersOf(String word, int line, int start, int blankMask)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < word.length(); i++)
            if (letters[rowOf(line, start + i)][colOf(line, start + i)] == 0)
                sb.append((blankMask & (0x80000000 >>> i)) != 0 ? '_' : word.charAt(i));
        return sb.toString();
    }

    private static int count(String s, char ch)
    {
        int n = 0;
        for (int i = 0; i < s.length(); i++)
            if (s.charAt(i) == ch)
                n++;
        return n;
    }

    /**
     * KEEP/DUMP rank of a result (higher first): the DUMP tiles it uses, less the KEEP tiles it
     * cannot take from same-letter PLAY tiles instead. playLetters holds, per KEEP tile, one copy of
     * each PLAY tile with its letter.
     */
    @Override
    public int lookup(String dumpLetters, String keepLetters, String playLetters, PackedWord packedWord)
    {
        String word = WordList.getInstance().getWord(packedWord.getWordIndex());
        String used = rackLettersOf(word, packedWord.getLineIndex(), packedWord.getStart(), packedWord.getBlankMask());
        int rank = 0;
        // Runs from 'A' through '_' in char order, so it covers the 26 letters and the '_' that
        // rackLettersOf writes for blank tiles.
        for (char ch = 'A'; ch <= '_'; ch++)
        {
            int uses = count(used, ch);
            if (uses == 0)
                continue;
            // A DUMP letter counts at most as many times as the result uses it.
            rank += Math.min(uses, count(dumpLetters, ch));
            int kept = count(keepLetters, ch);
            if (kept > 0)
                rank -= Math.min(kept, Math.max(0, uses - count(playLetters, ch) / kept));
        }
        return rank;
    }

    /**
     * Whether a line may yield more than 26 words: the full version (bought, trial running, or a
     * build without a trial); isPaidVersion() is true for the expired, unpaid trial.
     */
    boolean isUnlimited()
    {
        return !((main) getContext()).isPaidVersion();
    }

    // ---------------------------------------------------------------- a shown result

    /**
     * Removes the result shown as ghost tiles.
     */
    void clearSelection()
    {
        for (int[] square : pending)
            if (letters[square[0]][square[1]] == 0)
                cells[square[0]][square[1]].removeTile();
        pending.clear();
    }

    /**
     * Shows a result from (row, col) as ghost tiles on its empty squares and returns the rack
     * tiles it takes.
     */
    String showResult(String word, int row, int col, boolean across, boolean commit, int blankMask)
    {
        clearSelection();
        int line = across ? row : getRowCount() + col;
        int start = across ? col : row;
        for (int i = 0; i < word.length(); i++)
        {
            int r = rowOf(line, start + i);
            int c = colOf(line, start + i);
            // Letters already on the board stay as they are and are not added to pending.
            if (letters[r][c] != 0)
                continue;
            BoardCell cell = cells[r][c];
            cell.setLetter(word.charAt(i));
            cell.setGhostTile();
            cell.setUnderscoreState((blankMask & (0x80000000 >>> i)) != 0);
            pending.add(new int[] { r, c });
        }
        if (commit)
            commitPending(false);
        return rackLettersOf(word, line, start, blankMask);
    }

    /**
     * Puts the shown result on the board for good.
     */
    void commitPending(boolean played)
    {
        for (int[] square : pending)
        {
            BoardCell cell = cells[square[0]][square[1]];
            // Letter and blank flag are read back from the cells, where showResult set them.
            letters[square[0]][square[1]] = cell.getLetter();
            blanks[square[0]][square[1]] = cell.hasUnderscore();
            cell.setNormalTile();
        }
        pending.clear();
    }

    /**
     * Adds the cross-words a result makes through its new tiles.
     */
    void collectWordsAt(PackedWord packedWord, ArrayList words)
    {
        String word = WordList.getInstance().getWord(packedWord.getWordIndex());
        int line = packedWord.getLineIndex();
        int start = packedWord.getStart();
        boolean across = line < getRowCount();
        for (int i = 0; i < word.length(); i++)
        {
            int row = rowOf(line, start + i);
            int col = colOf(line, start + i);
            // Only squares still empty get new tiles; once the result is committed its squares are
            // filled and none is examined.
            if (letters[row][col] != 0)
                continue;
            StringBuilder before = new StringBuilder();
            StringBuilder after = new StringBuilder();
            crossLetters(row, col, !across, before, after);
            String cross = before.toString() + word.charAt(i) + after;
            // A new tile with no neighbours across the line gives a one-letter string and is
            // skipped; contains keeps a cross-word from being added twice.
            if (cross.length() > 1 && !words.contains(cross))
                words.add(cross);
        }
    }

    // ---------------------------------------------------------------- heat map

    /**
     * Adds a result's score to the empty squares it covers: across words to a square's high
     * (top and bottom) bars, down words to its low (side) bars. The first call after a heat map
     * was shown starts a new one.
     */
    void addHeatScore(int row, int col, int length, int score, boolean across)
    {
        // Example: the first call after enableHeatMap clears the old map, and later calls add to
        // the new one.
        if (!heatPending)
            clearHeat();
        heatPending = true;
        for (int i = 0; i < length; i++)
        {
            int r = across ? row : row + i;
            int c = across ? col + i : col;
            // Squares past the edge or holding a letter are skipped. Example: an across result of
            // length 4 from (7,5) with a letter at (7,6) scores (7,5), (7,7) and (7,8).
            if (r >= getRowCount() || c >= getColumnCount() || letters[r][c] != 0)
                continue;
            if (across)
                cells[r][c].addHighScore(score);
            else
                cells[r][c].addLowScore(score);
        }
    }

    private void clearHeat()
    {
        // Clears the shared maximum along with each cell's stats.
        BoardCell.resetMaxScore();
        for (BoardCell[] row : cells)
            for (BoardCell cell : row)
                cell.clearStats();
    }

    void enableHeatMap()
    {
        // Keeps the scores gathered since the last reset and arms the next addHeatScore to start a
        // new map; with nothing gathered, the old map is cleared.
        if (!heatPending)
            clearHeat();
        heatPending = false;
    }

    void invalidateSquares()
    {
        // Each cell is its own child view and is invalidated one by one, then the grid itself.
        for (BoardCell[] row : cells)
            for (BoardCell cell : row)
                cell.invalidate();
        invalidate();
    }

    void disableHeatMap()
    {
        // Unlike enableHeatMap this always clears and redraws at once.
        clearHeat();
        heatPending = false;
        invalidateSquares();
    }

    // ---------------------------------------------------------------- tour

    /**
     * Takes the guide's current message; it is drawn over the board while in the tour.
     */
    void updateGuideMessage()
    {
        TourGuide guide = TourGuide.getInstance();
        // With no guide instance, the message is empty and dispatchDraw draws nothing.
        guideMessage = guide == null ? "" : guide.getGuideMessage();
        invalidate();
    }

    void setHintMode(boolean inTour)
    {
        hintMode = inTour;
        updateGuideMessage();
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // Drawn after the children, so the message sits over the cells.
        super.dispatchDraw(canvas);
        if (hintMode && guideMessage != null && guideMessage.length() > 0 && getWidth() > 0)
        {
            // A 10-pixel inset on each side: text wraps at width - 20 and is shifted 10 right and
            // down, and the backdrop reaches 5 pixels past the text. A 720-pixel view wraps at
            // 700.
            int width = getWidth() - 20;
            // The layout is rebuilt on every draw.
            StaticLayout text = new StaticLayout(guideMessage, messagePaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            canvas.save();
            // Adding the scroll offsets keeps the message at the visible top-left while the grid
            // is scrolled.
            canvas.translate(getScrollX() + 10, getScrollY() + 10);
            canvas.drawRect(-5, -5, width + 5, text.getHeight() + 5, messageBackground);
            text.draw(canvas);
            canvas.restore();
        }
    }

    // ---------------------------------------------------------------- zoom

    void resetLayout()
    {
        resetScroll();
    }

    void setZoomed(boolean zoomed)
    {
        this.zoomed = zoomed;
    }

} //class BoardView
