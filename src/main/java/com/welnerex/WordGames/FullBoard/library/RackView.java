/*
 * Horizontal row of RackTileView children that holds up to lastSlot + 1 letter tiles, plus one
 * trailing covered (empty) tile while the rack is not full. A cursor is stored as a child index
 * plus a flag for the right edge of the last tile. Gaining focus starts a blink loop that runs on
 * handler through blinkTask; moving the cursor restarts that loop. addTiles inserts letters at the
 * cursor and removeTiles deletes matching tiles, and both keep the trailing empty tile in step
 * before they update the label and notify the RackCallback. Letter getters build strings from tile
 * states, and dispatchDraw paints a help label over the empty slots.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import com.welnerex.WordGames.wordlist.WordList;

class RackView extends LinearLayout implements LayoutRefreshable {
    /**
     * Index of the last slot, so the rack holds lastSlot + 1 = 8 tiles. The field is static and
     * mutable, so every rack shares it. Several methods below also use 7 and 8 directly.
     */
    public static int lastSlot = 7;
    private RackCallback listener = null;
    TileChangeListener tileListener = null;
    /**
     * Delay in milliseconds between cursor toggles; CursorBlinkTask reposts itself with it.
     */
    int blinkDelay = 500;
    /**
     * Index of the child tile that shows the cursor. It is -1 until the constructor places the
     * cursor on the first tile.
     */
    int cursor = -1;
    /**
     * True only when the cursor sits on the right edge of slot lastSlot, which happens once the
     * rack is full.
     */
    boolean cursorOnRight = false;
    private boolean cursorVisible = true;
    LinearLayout.LayoutParams tileParams = null;
    private boolean blinking = false;
    /**
     * Runnable that calls showKeyboard, ready to be posted through a Handler.
     */
    Runnable showKeyboardTask = new ShowKeyboardTask(this);
    /**
     * Highest number of '_' tiles that addTiles accepts. setBlankLimit lowers the count of blanks
     * already on the rack to meet it.
     */
    private int blankLimit = 2;
    /**
     * underscores[n] is a run of n blanks for n from 0 to 8, so removeBlanks can remove at most
     * eight blanks.
     */
    private String[] underscores = {
        "",
        "_",
        "__",
        "___",
        "____",
        "_____",
        "______",
        "_______",
        "________"
    };
    /**
     * Each getter owns one reusable builder, clears it first and returns toString(), so callers
     * get their own String.
     */
    private StringBuilder allLetters = new StringBuilder();
    private StringBuilder dumpLetters = new StringBuilder();
    private StringBuilder keepLetters = new StringBuilder();
    private StringBuilder playLetters = new StringBuilder();
    private StringBuilder markedLetters = new StringBuilder();
    private StringBuilder removeBuffer = new StringBuilder();
    private boolean labelEnabled = false;
    private Paint fillPaint= null;
    private TextPaint textPaint= null;
    // Calculate measure parameters for label text.
    private float density = getContext().getResources().getDisplayMetrics().density;
    private int maxTextSp = 22;
    private int maxTextPx = (int) (maxTextSp * density);
    private int minTextSp = 6;
    private int minTextPx = (int) (minTextSp * density);
    /**
     * Flipped by setLabel on every text change, so drawLabel alternates between the two fill
     * colors.
     */
    private boolean highlight = true;
    /**
     * Both colors are ARGB with alpha 0x22, which gives a faint tint over the rack background.
     */
    private int colorNormal = 0x22000000;
    private int colorHighlight = 0x220000AA;
    private String labelText = "";
    Handler handler;
    Runnable blinkTask;

    @SuppressLint("ClickableViewAccessibility")
    RackView(Context context) {
        super(context);

        // Save layout parameters for future Tile views.
        tileParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                   LayoutParams.MATCH_PARENT);
        tileParams.setMargins(0, 0, 0, 0);
        // Every tile is added with this same params object, so setTileSize resizes all tiles by
        // changing it. The size stays 0 until refreshLayout runs.
        tileParams.width = 0;
        tileParams.height = 0;
        // A Handler built with no arguments binds to the looper of the constructing thread, so
        // blinkTask runs on that thread.
        handler = new Handler();
        blinkTask = new CursorBlinkTask(this);

        // Set up the view and position our initial empty tile.
        setBackgroundResource(DrawableIds.rack_bg);
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.TOP);
        setOrientation(HORIZONTAL);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Descendant tiles never take focus, so key events and the input method connection stay
        // with RackView.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnTouchListener(new RackTouchListener(this));
        tileListener = new RackTileListener(this);
        setOnKeyListener(new RackKeyListener(this));
        // Same starting state as reset(): one empty tile with the cursor on its left edge.
        RackTileView tile = new RackTileView(context);
        tile.reset();
        tile.setCursor(EdgeSide.LEFT_SIDE);
        cursor = 0;
        cursorOnRight = false;
        addView(tile, tileParams);
        tile.setListener(tileListener);
        setWillNotDraw(false);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint();
    }

    /**
     * Set the callback notified when the rack changes.
     *
     * @param _listener reference to any RackCallback or null
     */
    void setCallback(RackCallback _listener) {
        listener = _listener;
    }

    /**
     * When our rack is changed, update the label and notify the callback.
     */
    final void notifyChanged() {
        // The label is refreshed before the callback runs, so the callback sees the current label
        // text.
        updateLabel();
        if (null != listener) {
            listener.onRackChanged();
        }
    }

    /**
     * When an action is taken on a tile, notify the callback.
     */
    final void notifyAction()
    {
        if (null != listener) {
            listener.onTileActionChanged();
        }
    }

    /**
     * Draws or hides the cursor on the cursor tile. If cursor is past the last child, for example
     * after tiles were removed, it is clamped to the last child. The cursor goes on that child's
     * right edge when it holds a letter and on its left edge when it is empty.
     */
    private void updateCursor(boolean show)
    {
        assert(cursor >= 0);
        RackTileView tile;
        tile = (RackTileView) getChildAt(cursor);
        if (null == tile) {
            int count = getChildCount();
            assert(count > 0);
            RackTileView prev = (RackTileView) getChildAt(count - 1);
            cursor = count - 1;
            if (prev.isCovered()) {
                cursorOnRight = false;
            } else {
                cursorOnRight = true;
            }
            tile = (RackTileView) getChildAt(cursor);
            assert(cursor > 0);
            assert(null != tile);
        }
        if (!show) {
            tile.setCursor(EdgeSide.NONE);
        }
        else if (cursorOnRight) {
            tile.setCursor(EdgeSide.RIGHT_END);
        } else {
            tile.setCursor(EdgeSide.LEFT_SIDE);
        }
        cursorVisible = show;
    }

    /**
     * Called once per blinkDelay by CursorBlinkTask. It flips visibility and redraws the cursor
     * edge.
     */
    final void toggleCursor() {
        cursorVisible = !cursorVisible;
        updateCursor(cursorVisible);
    }

    /**
     * Removing pending callbacks first keeps two blink loops from running at once. Both branches
     * hide the cursor, which sets cursorVisible to false. The posted blinkTask then runs at once
     * and toggles the cursor back to visible, so a restart shows the cursor right away and then
     * blinks every 500 ms.
     */
    private void setBlinking(boolean value)
    {
        if (blinking != value) {
            handler.removeCallbacks(blinkTask);
            if (value) {
                updateCursor(false);
                handler.post(blinkTask);
            } else {
                updateCursor(false);
            }
            blinking = value;
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus drives blinking: gaining focus starts the loop and losing it stops the loop and
        // hides the cursor.
        setBlinking(gainFocus);
        // The parent must be a FullBoardLayout or this cast throws.
        FullBoardLayout parent = (FullBoardLayout) getParent();
        if (parent != null) {
            parent.hideToast();
        }
        // Losing focus hides the soft keyboard. The context must be the main activity or the cast
        // throws.
        if (!gainFocus) {
            InputMethodManager manager;
            manager = (InputMethodManager)
                      ((main) getContext()).getSystemService(Context
                                                                     .INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }

    /**
     * Moves the cursor to an edge of child newCursor, which must be an existing child or
     * getChildAt returns null and the call throws. It returns early when nothing changes, so the
     * blink loop is not restarted. Otherwise it stops blinking, clears the old tile's edge, draws
     * the new edge and restarts blinking.
     */
    void moveCursor(int newCursor, boolean newCursorOnRight)
    {
        if ((newCursor == cursor) && (newCursorOnRight == cursorOnRight)) {
            return;
        }
        // Stopping the loop hides the cursor at its old position before cursor is reassigned.
        setBlinking(false);
        RackTileView tile;
        if (cursor >= 0) {
            tile = (RackTileView) getChildAt(cursor);
            if (null != tile) {
                tile.setCursor(EdgeSide.NONE);
            }
        }
        tile = (RackTileView) getChildAt(newCursor);
        if (newCursorOnRight) {
            tile.setCursor(EdgeSide.RIGHT_END);
        } else {
            tile.setCursor(EdgeSide.LEFT_SIDE);
        }
        cursor = newCursor;
        cursorOnRight = newCursorOnRight;
        setBlinking(true);
    }

    /**
     * The soft keyboard is shown only when the activity reports no hardware keyboard. SHOW_FORCED
     * asks the input method to show it even though the user did not open it.
     */
    final void showKeyboard() {
        main activity = (main) getContext();
        if (!activity.hasHardwareKeyboard()) {
            InputMethodManager manager;
            manager = (InputMethodManager)
                      activity.getSystemService(Context
                                                        .INPUT_METHOD_SERVICE);
            manager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Both branches show the keyboard. The difference is that focus is requested first when
     * missing, and that request starts blinking through onFocusChanged.
     */
    final void requestKeyboard() {
        FullBoardLayout parent = (FullBoardLayout) getParent();
        parent.hideToast();
        if (!hasFocus()) {
            requestFocus();
            showKeyboard();
        } else {
            showKeyboard();
        }
    }

    /**
     * Counts non-empty tiles whose letter is '_'. Covered tiles are skipped.
     */
    final int countBlanks()
    {
        int blanks = 0;
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = (RackTileView) getChildAt(i);
            if (!tile.isCovered()) {
                char letter = tile.getLetter();
                if (letter == '_') {
                    ++blanks;
                }
            }
        }
        return blanks;
    }

    private void removeBlanks(int countToRemove, boolean changed)
    {
        removeTiles(underscores[countToRemove], changed);
    }

    /**
     * Example: with three blanks on the rack and a new limit of 2, one '_' is removed. The call
     * passes changed=false, so the callback is notified, and a notice is posted to the UI thread.
     * The limit is stored even when nothing is removed.
     */
    void setBlankLimit(int newLimit)
    {
        int oldBlanks = countBlanks();
        if (oldBlanks > newLimit) {
            int toRemove = oldBlanks - newLimit;
            removeBlanks(toRemove, false);
            FullBoardLayout parent = (FullBoardLayout) getParent();
            parent.postToUi(new BlankRemovedNotice(this, parent));
        }
        blankLimit = newLimit;
    }

    final int getBlankLimit()
    {
        return blankLimit;
    }

    final String getSelectedWordList()
    {
        // Name of the word list currently loaded in the WordList singleton's trie.
        return WordList.getInstance().getTrie().currentWordListName();
    }

    /**
     * Number of letter tiles: the child count less one when the last child is the empty tile.
     * Example: 3 letters plus the empty tile gives 4 children and returns 3; a full rack of 8
     * letters returns 8.
     */
    private int getFilledCount()
    {
        int total = getChildCount();
        assert(total > 0);
        if (total < 1) {
            return 0;
        }
        RackTileView tile = (RackTileView) getChildAt(total - 1);
        if (tile.isCovered()) {
            --total;
        }
        return total;
    }

    /**
     * Ready only when all lastSlot + 1 slots hold letters and at least two of them are blanks.
     */
    boolean isReadyToPlay()
    {
        int total = getFilledCount();
        return ((total == (lastSlot + 1)) && (countBlanks() >= 2));
    }

    /**
     * A cursor below slot 7 moves one slot right only while cursor < filled, so it never passes
     * the first empty slot. Example: with 3 letters, a cursor at 2 moves to 3, and a cursor at 3,
     * on the empty tile, stays. At slot 7 the cursor moves to the right edge only when all 8 slots
     * are filled.
     */
    final void moveCursorRight()
    {
        int filled = getFilledCount();
        int newCursor;
        boolean nowOnRight;
        if (cursor < 7) { // Trying to move from the left...
            assert(!cursorOnRight);
            if (cursor < filled) {
                // Enforce no blank space inside rack.
                newCursor = cursor + 1;
                nowOnRight = false;
            } else
            return;
        } else {
            assert(cursor == 7);
            if (cursorOnRight || (filled < 8)) {
                return;
            }
            newCursor = cursor;
            nowOnRight = true;
        }
        moveCursor(newCursor, nowOnRight);
    }

    /**
     * From the right edge of slot 7 the cursor goes to the left edge of the same slot. Otherwise
     * it moves one slot left, and at slot 0 nothing happens.
     */
    final void moveCursorLeft()
    {
        if (cursor < 1) {
            return;
        }
        int newCursor;
        if (cursorOnRight) {
            assert(cursor == 7);
            newCursor = cursor;
        } else {
            assert(!cursorOnRight);
            newCursor = cursor - 1;
        }
        moveCursor(newCursor, false);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editor) {
        // TYPE_NULL asks the input method to act as a simple key-event generator instead of
        // editing text. IME_ACTION_DONE sets the action key.
        InputConnection inputConnection = new EditableInputConnection(
                this, false);
        editor.actionLabel = null;
        editor.inputType = InputType.TYPE_NULL;
        editor.imeOptions = EditorInfo.IME_ACTION_DONE;
        return inputConnection;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true lets an input method attach to this non-EditText view.
        return true;
    }

    /**
     * Finds a child by identity, not by letter. Returns -1 when the tile is not a child of this
     * rack.
     */
    int indexOfTile(RackTileView tile)
    {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView each = (RackTileView) getChildAt(i);
            if (each == tile) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Letters of all non-empty tiles in rack order.
     */
    String getLetters()
    {
        allLetters.setLength(0);

        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = (RackTileView) getChildAt(i);
            if (!tile.isCovered()) {
                char letter = tile.getLetter();
                allLetters.append(letter);
            }
        }
        return allLetters.toString();
    }

    /**
     * Letters of non-empty tiles whose state is DUMP, in rack order.
     */
    String getDumpLetters()
    {
        dumpLetters.setLength(0);
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = (RackTileView) getChildAt(i);
            if (!tile.isCovered()) {
                if (tile.getState() == TileAction.DUMP) {
                    char letter = tile.getLetter();
                    dumpLetters.append(letter);
                }
            }
        }
        return dumpLetters.toString();
    }

    /**
     * Letters of non-empty tiles whose state is KEEP, in rack order.
     */
    String getKeepLetters()
    {
        keepLetters.setLength(0);
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = (RackTileView) getChildAt(i);
            if (!tile.isCovered()) {
                if (tile.getState() == TileAction.KEEP) {
                    char letter = tile.getLetter();
                    keepLetters.append(letter);
                }
            }
        }
        return keepLetters.toString();
    }

    /**
     * For each non-empty KEEP tile, this appends its letter once for every other tile with the
     * same letter in PLAY state. Example: E(KEEP), E(PLAY), E(PLAY) gives "EE". Two KEEP E tiles
     * with one PLAY E also give "EE", because each KEEP tile counts separately.
     */
    String getPlayLetters()
    {
        playLetters.setLength(0);
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = (RackTileView) getChildAt(i);
            if (!tile.isCovered()) {
                if (tile.getState() == TileAction.KEEP) {
                    char letter = tile.getLetter();
                    if ("".indexOf(letter) >= 0) {
                        continue;
                    }
                    for (int j = 0; j < count; ++j) {
                        RackTileView check = (RackTileView) getChildAt(j);
                        char otherLetter = check.getLetter();
                        if ((i != j) &&
                            (otherLetter == letter) &&
                            (check.getState() == TileAction.PLAY)) {
                            playLetters.append(otherLetter);
                        }
                    }
                }
            }
        }
        return playLetters.toString();
    }

    void reset()
    {
        // Optimization:  if already empty, no need to clear
        // the RackView.
        int count = getChildCount();
        if (count == 1) {
            RackTileView firstTile = (RackTileView) getChildAt(0);
            if (firstTile.isCovered()) {
                return;
            }
        }

        // The rack must be attached to its FullBoardLayout parent here.
        FullBoardLayout parent = (FullBoardLayout) getParent();
        // The toast is hidden only when the rack actually changes; the early return above skips
        // this.
        parent.hideToast();

        // Clear existing tiles from rack.
        removeAllViews();

        // Position our initial empty tile.
        RackTileView tile = new RackTileView(getContext());
        // The new empty tile gets its cursor on the left edge, matching cursor = 0 and
        // cursorOnRight = false.
        tile.reset();
        tile.setCursor(EdgeSide.LEFT_SIDE);
        cursor = 0;
        cursorOnRight = false;

        // Add a listener to our initial empty tile.
        addView(tile, tileParams);
        tile.setListener(tileListener);
        // Every child was replaced, so the row is laid out again before listeners are told.
        requestLayout();
        notifyChanged();
    }

    /**
     * Characters are inserted at the cursor in string order, and the cursor advances after each
     * one, so the typed order is kept. Only '_' and 'A' to 'Z' make tiles; any other character,
     * lowercase included, is skipped. Example: with A B and the empty tile and the cursor at 2,
     * addTiles("C") gives A B C and the empty tile with the cursor at 3.
     */
    void addTiles(String letters)
    {
        boolean removedBlanks = false;

        FullBoardLayout parent = (FullBoardLayout) getParent();
        parent.hideToast();
        int count = letters.length();
        // The blank allowance is blankLimit less the blanks already on the rack. Blanks beyond it
        // are dropped and reported once after the loop.
        int blanks = blankLimit - countBlanks();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = null;
            char letter = letters.charAt(i);
            if (letter == '_') {
                if (blanks == 0) {
                    removedBlanks = true;
                } else {
                    tile = new RackTileView(getContext());
                    tile.setLetter(TileLetter.BLANK);
                    --blanks;
                }
            } else if ((letter >= 'A') && (letter <= 'Z')) {
                tile = new RackTileView(getContext());
                int value = letter - 'A';
                // letterTiles is indexed from 1 for letters: 'A' maps to 1 and 'Z' to 26.
                tile.setLetter(RackTileView.letterTiles[value + 1]);
            }
            if (null != tile) {
                tile.setListener(tileListener);
                // Inserting at the cursor index pushes the tile that was there, often the empty
                // tile, one slot right.
                addView(tile, cursor, tileParams);
                // Filling slot 7 keeps the cursor on slot 7 but moves it to the right edge.
                // Example: with 7 letters and the cursor on the empty tile at 7, adding 'Q' puts Q
                // at 7 and pushes the empty tile to index 8, where it is removed below.
                if (cursor == lastSlot) {
                    assert(!cursorOnRight);
                    cursorOnRight = true;
                } else {
                    ++cursor;
                }
                // Nine children means the trailing empty tile was pushed to index 8. Removing it
                // caps the rack at lastSlot + 1 tiles.
                if (getChildCount() > (lastSlot + 1)) {
                    RackTileView last = (RackTileView) getChildAt(lastSlot + 1);
                    assert(last.isCovered());
                    removeViewAt(lastSlot + 1);
                }
            }
        }
        // One notice is posted per call, however many blanks were dropped.
        if (removedBlanks) {
            parent.postToUi(new BlankRemovedNotifier(this, parent));
        }
        notifyChanged();
    }

    /**
     * Letters of non-empty tiles currently ghost-marked, in rack order.
     */
    String getMarkedLetters() {
        markedLetters.setLength(0);
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = (RackTileView) getChildAt(i);
            if (!tile.isCovered()) {
                if (tile.isGhost()) {
                    char letter = tile.getLetter();
                    markedLetters.append(letter);
                }
            }
        }
        return markedLetters.toString();
    }

    /**
     * Clears the ghost mark on every child, empty tile included.
     */
    void clearMarks() {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = (RackTileView) getChildAt(i);
            if (tile.isGhost()) {
                tile.setGhost(false);
            }
        }
    }

    /**
     * Ghost-mark one tile for each character in markers.  Among unmarked
     * tiles with that letter, the one with the highest state ordinal is
     * chosen; a DUMP tile ends the search.
     */
    void markLetters(String markers)
    {
        // Marks from an earlier call are cleared first, because marked tiles are skipped in the
        // search below.
        clearMarks();
        int markCount = markers.length();
        int tileCount = getChildCount();
        for (int i = 0; i < markCount; ++i) {
            char marker = markers.charAt(i);
            RackTileView bestTile = null;
            for (int j = 0; j < tileCount; ++j) {
                RackTileView tile = (RackTileView) getChildAt(j);
                if (!tile.isCovered()) {
                    char letter = tile.getLetter();
                    if (letter == marker) {
                        // Already-marked tiles are skipped, so a repeated marker such as "EE"
                        // marks two different E tiles.
                        if (!tile.isGhost()) {
                            // Only a strictly higher ordinal replaces the current choice, so among
                            // equal states the leftmost tile wins.
                            if ((null == bestTile) ||
                                    (bestTile.getState().ordinal() <
                                            tile.getState().ordinal())) {
                                bestTile = tile;
                                if (tile.getState() == TileAction.DUMP) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            assert(null != bestTile);
            // A marker with no unmarked matching tile marks nothing when assertions are off.
            if (null != bestTile) {
                bestTile.setGhost(true);
            }
        }
    }

    /**
     * Remove an array of letters from the rack.  The chosen implementation
     * will remove only the first matching tile for each letter.
     *
     * @param letters characters to remove - one tile per character.
     */
    private void removeTiles(String letters, boolean changed) {
        // Letters left to match. Each removed tile deletes one matching character, and the scan
        // stops once the buffer is empty.
        removeBuffer.setLength(0);
        removeBuffer.append(letters);
        int index = 0;
        while (index < getChildCount()) {
            if (removeBuffer.length() <= 0) {
                break;
            }
            RackTileView tile = (RackTileView) getChildAt(index);
            if (!tile.isCovered()) {
                char letter = tile.getLetter();
                String glyph = Character.toString(letter);
                int position = removeBuffer.indexOf(glyph);
                if (position >= 0) {
                    // index is not advanced after a removal, because the next tile shifts into
                    // this index. Example: with A B A and letters "AA", index 0 is removed, B is
                    // kept, and the second A is removed.
                    removeViewAt(index);
                    removeBuffer.deleteCharAt(position);
                    // A tile removed before the cursor shifts the cursor one slot left. A cursor on
                    // the right of a full rack stays at 7, on the empty tile appended below.
                    if (cursor > index && !cursorOnRight) {
                        moveCursor(cursor - 1, false);
                    }
                    // A full rack that loses one letter drops from 8 children to 7. If the new
                    // last child holds a letter, an empty tile is appended so the rack again ends
                    // with an empty slot. Any right-edge cursor is cleared from the old last tile.
                    if (getChildCount() == lastSlot) {
                        RackTileView last = (RackTileView)
                                getChildAt(lastSlot - 1);
                        if (!last.isCovered()) {
                            tile = new RackTileView(getContext());
                            tile.reset();
                            if (cursorOnRight) last.setCursor(EdgeSide.NONE);
                            cursorOnRight = false;
                            addView(tile, tileParams);
                            tile.setListener(tileListener);
                        }
                    }
                    continue;
                }
            }
            ++index;
        }
        assert(removeBuffer.length() == 0);
        // changed=false updates the label and calls onRackChanged; changed=true only updates the label.
        if (!changed) {
            notifyChanged();
        } else {
            updateLabel();
        }
    }

    /**
     * Sets every non-empty tile to PLAY and reports whether any tile's state changed. No listener
     * is notified here.
     */
    boolean markPlayTiles() {
        boolean changed = false;
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = (RackTileView) getChildAt(i);
            if (!tile.isCovered()) {
                if (tile.getState() != TileAction.PLAY) {
                    changed = true;
                    tile.setState(TileAction.PLAY);
                }
            }
        }
        return changed;
    }

    void removeLetters(String letters) {
        // Passes changed=true, so only the label is refreshed and onRackChanged is not called.
        removeTiles(letters, true);
    }

    /**
     * All tiles share tileParams, so one size change applies to every tile, and each tile is asked
     * to lay out again.
     */
    private void setTileSize(int newSize) {
        tileParams.width = newSize;
        tileParams.height = newSize;
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            RackTileView tile = (RackTileView) getChildAt(i);
            tile.requestLayout();
        }
    }

    @Override
    public void refreshLayout(boolean landscape)
    {
        setTileSize(computeTileSize(landscape));
    }

    /**
     * Landscape example: a short side of 1080 with an action bar of 168 leaves 912, which is
     * rounded down to a multiple of 15 to give 900. A long side of 1920 then leaves 1020 for the
     * rack, and 1020 / 8 gives 127. In portrait, a short side of 1080 gives 135.
     */
    private int computeTileSize(boolean landscape)
    {
        int size;
        main activity = (main) getContext();
        FullBoardLayout holder = activity.getGameView();
        if (landscape) {
            int actionBarHeight = activity.getActionBarHeight();
            int gameHeight = holder.getShortSide() - actionBarHeight;
            gameHeight -= gameHeight % 15;
            int rackLength = holder.getLongSide() - gameHeight;
            size = rackLength / 8;
        } else {
            size = holder.getShortSide() / 8;
        }
        return size;
    }

    /**
     * Turning the label off sets empty text, so dispatchDraw skips drawing it.
     */
    void setShowLabel(boolean show)
    {
        labelEnabled = show;
        updateLabel();
    }

    /**
     * Refresh the label: empty when the label is off, otherwise the help
     * text for the current number of letters.
     */
    private void updateLabel() {
        if (!labelEnabled) {
            setLabel("");
        } else {
            TourGuide instance = TourGuide.getInstance();
            // With no TourGuide instance, the label keeps its previous text.
            if (null != instance) {
                setLabel(instance.getHelpText(getLetters().length()));
            }
        }
    }

    /**
     * Display hint text inside rack board.  Size the text to make it
     * conspicuous, but not expand beyond the size of the RackView.
     *
     * @param canvas to draw on
     * @param text label text to display inside rack view.
     */
    private void drawLabel(Canvas canvas, String text)
    {
        canvas.save();
        // With all eight slots filled there is no free space for the label.
        int filled = getLetters().length();
        // Decline to write label on a full view
        if (filled > 7) {
            canvas.restore();
            return;
        }
        final int padding = 1;
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        // Calculate space needed from view and minimum block size.
        final int blockSize = viewWidth / 8;
        int boxWidth = (8 - filled) * blockSize;
        // Add a small margin after minimum space requirement.
        int margin = blockSize / 8;
        boxWidth -= margin;
        // This always evaluates to 0, so each inset equals padding alone.
        int leftOptimization = (int) (viewWidth * 0.0F);
        final int pad = leftOptimization + padding;
        // Set maximum dimensions for label text
        final int maxWidth = boxWidth - pad - pad;
        final int maxHeight = blockSize - leftOptimization - leftOptimization -
                              padding - padding;
        // Find the largest text size that fits.
        StaticLayout layout = null;
        boolean calculated = false;
        // Text size goes down one pixel at a time from maxTextPx, stopping above minTextPx. If no
        // size fits within maxHeight, calculated stays false and nothing is drawn.
        int textPx = maxTextPx;
        textPaint.setTypeface(Typeface.SERIF);
        while (textPx > minTextPx) {
            textPaint.setTextSize(textPx);
            // The StaticLayout wraps at maxWidth, so smaller text uses fewer lines and a lower
            // total height.
            layout = new StaticLayout(text, textPaint, maxWidth,
                                      Layout.Alignment.ALIGN_NORMAL, 1.0F,
                                      0.0F, true);
            if (layout.getHeight() <= maxHeight) {
                calculated = true;
                break;
            }
            --textPx;
        }
        // Draw only if the text fit.
        if (calculated) {
            // Alternate the shade each time the label changes.
            if (highlight) {
                fillPaint.setColor(colorHighlight);
            } else {
                fillPaint.setColor(colorNormal);
            }
            // Fill the label box.
            canvas.drawRect((viewWidth - boxWidth) + leftOptimization,
                            leftOptimization, viewWidth - leftOptimization,
                            viewHeight - leftOptimization, fillPaint);
            textPaint.setColor(Color.WHITE);
            // Moves the origin to the box's top-left corner plus pad, so the layout draws inside
            // the box. The restore below undoes this.
            canvas.translate(viewWidth - boxWidth + pad, pad);
            layout.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Only a real change flips the shade and requests layout, so equal text does not make the
     * shade flicker.
     */
    private void setLabel(String newText) {
        if (!newText.equals(labelText)) {
            highlight = !highlight;
            labelText = newText;
            requestLayout();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The label is drawn after the children, so it lies over the tiles.
        super.dispatchDraw(canvas);
        if (labelText.length() != 0) {
            canvas.save();
            drawLabel(canvas, labelText);
            canvas.restore();
        }
    }

    void refreshLabel()
    {
        // Entry point that recomputes the label from the current letter count and the TourGuide
        // help text.
        updateLabel();
    }
}
