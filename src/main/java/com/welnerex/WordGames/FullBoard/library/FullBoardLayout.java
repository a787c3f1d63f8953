/*
 * Builds and runs the word-game screen as a RelativeLayout holding four children: a zoomable board
 * grid, a letter rack, a results selector and a configuration bar. The constructor links a
 * BoardStateHolder (the vertical node) and a WordListController (the horizontal node) to this view
 * and creates the children, and applyLayout then places them stacked or side by side. Rack changes
 * go through updateSolutions to the controller's search; refreshDisplayAfterUpdate then re-sorts
 * the results, redraws the heat map and sends queued guided-tour events. The dirty flag, the
 * loaded game name and the saved* snapshot of the normal game are shared by save, load, mode
 * switching and instance-state code. Variant index 13 is the single row mode throughout.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedHashSet;

import com.welnerex.WordGames.wordlist.WordList;

/**
 * ViewConstructor lint is suppressed because the constructors take extra arguments (the landscape
 * flag and the graph nodes) instead of the standard inflation signatures, so this view is only
 * built in code.
 */
@SuppressLint("ViewConstructor")
public class FullBoardLayout extends RelativeLayout implements GraphLink,
        ChildRefreshable, BoardRefreshable, PropertyChangeListener {
    /**
     * Scrambled bytes that unscrambleBytes turns into a class name; isProbeClassMissing passes
     * that name to Class.forName.
     */
    private static byte[] probeClassBytes = { -90, -51, -58, -117, -77, -110,
            -101, -119, -90, -88, -121, -123, -101, -72, -71, -49, -91, -84,
            -54, -89, -99, -52, -75, -108, -83, -51, -71, -117, -91, -89, -78,
            -118, -83, -111, -87, -116, -99, -70, -75, -119, -90, -89, -75,
            -108, -77, -110, -121, -113, -90, -111, -75, -105, -100, -111, -108,
            -118, -87, -51, -58, -122, -91, -70, -91, -113, -99, -110, -83,
            -109, -100, -109, -91, -113, -91, -89, -100, -108, -11, -86, -51,
            -87, -116, -91, -88, -79, -49, -83, -51, -71, -117, -91, -87, -83,
            -54, -100, -72, -87, -70, -98, -88, -71, -116, -99, -51, -100, -62,
            -11 };

    /**
     * Static cache for isProbeClassMissing: once probeChecked is true, later calls return
     * probeResult without another class lookup, for the life of the process.
     */
    private static boolean probeChecked = false, probeResult = false;

    /**
     * Scrambled name of a no-argument method that readContextString looks up and invokes on the
     * runtime class of a Context.
     */
    private static byte[] contextMethodBytes = { -91, -51, -87, -49, -86, -72,
            -71, -107, -98, -51, -71, -111, -91, -86, -54, -105, -99, -88, -86,
            -62, -11 };

    /**
     * Scrambled class name that hasRemoteFeature loads by reflection.
     */
    private static byte[] reflectClassBytes = { -90, -88, -54, -108, -100,
            -110, -58, -113, -91, -68, -54, -119, -100, -122, -54, -70, -91,
            -88, -75, -50, -91, -120, -62, -62, -11 };

    /**
     * Scrambled name of a no-argument method on the class from reflectClassBytes; hasRemoteFeature
     * invokes it and casts the result to Boolean.
     */
    private static byte[] reflectMethodBytes = { -98, -89, -79, -70, -91, -88,
            -75, -50, -91, -51, -101, -109, -100, -108, -79, -119, -99, -110,
            -54, -109, -90, -52, -83, -109, -91, -66, -62, -62, -11 };

    /**
     * Empty focusable LinearLayout, added as the first child; focusLayout() moves focus onto it so
     * that no board, rack or input child keeps it.
     */
    private LinearLayout focusLayout = null;
    /**
     * Returned by getVertical(); many methods cast it to BoardStateHolder, so it must hold one,
     * which the constructor ensures.
     */
    private VerticalNode primaryBinding = null;
    /**
     * Returned by getHorizontal(); many methods cast it to WordListController, which the
     * constructor stores here through setHorizontal.
     */
    private HorizontalNode controllerBinding = null;
    /**
     * GraphLinks registered through addLink; the indexOf check keeps each one in the list at most
     * once.
     */
    private ArrayList listeners = new ArrayList();
    /**
     * Node passed to the constructor and then handed to the WordListController as its side
     * binding.
     */
    private HorizontalNode sideBinding = null;
    /**
     * Node passed to the constructor and then handed to the BoardStateHolder when it is created.
     */
    private VerticalNode sideListener = null;
    /**
     * Parent link set by setLink; getLink returns it, and null means this view has no parent.
     */
    private GraphLink parentHost = null;
    private BoardZoomLayout gameBoardGrid = null;
    RackView letterRack = null;
    SolutionSelectorView solutionSelector = null;
    /**
     * RefreshDisplayRunnable built as the last step of the constructor.
     */
    Runnable deferredRunnable = null;
    HostView configurationBar = null;
    /**
     * True while the board or rack has changes not yet saved; exit, new game and open-game actions
     * prompt to save first while it is set.
     */
    boolean gameDataDirty = false;
    /**
     * Name of the saved game last loaded, or empty when none; it is passed to SaveGameDialog as
     * the default name and cleared on every board reset.
     */
    protected String currentlyLoadedGame = "";
    private BoardStateHolder stateHolder = null;
    private WordListController boardController = null;
    NeedTheSuiteDialog firstHelpDialog = null;
    ImportAnnouncementDialog secondHelpDialog = null;
    private AlertDialog messageDialog = null;
    /**
     * Posted at 3 s and 6 s by timed messages to show the toast again; each new message and
     * hideToast remove any pending posts.
     */
    private Runnable reshowToastRunnable = new ShowToastRunnable(this);
    /**
     * The savedBoardLetters through savedSortMode fields hold the normal game while single row
     * mode is active and are written and read as one group.
     */
    private String savedBoardLetters = "";
    private String savedRackLetters = "";
    private boolean savedDirtyFlag = false;
    /**
     * -2 means the layout is not in single row mode; a value of 0 or more is the variant index to
     * return to, and handleExit and saveInstanceState test it that way.
     */
    private int savedGameType = -2;
    private String savedWordList = "";
    private SortOrder savedSortMode = SortOrder.DESCENDING_SCORE;
    private SortOrder sortMode = SortOrder.DESCENDING_SCORE;
    RelativeLayout.LayoutParams fullLayoutParams = null;
    RelativeLayout.LayoutParams rackLayoutParams = null;
    RelativeLayout.LayoutParams resultsLayoutParams = null;
    RelativeLayout.LayoutParams configLayoutParams = null;
    RelativeLayout.LayoutParams sideBoardLayoutParams = null;
    RelativeLayout.LayoutParams sideRackLayoutParams = null;
    RelativeLayout.LayoutParams sideResultsLayoutParams = null;
    RelativeLayout.LayoutParams sideConfigLayoutParams = null;
    /**
     * Last BoardStateHolder sort constant applied; applyFilteredSort skips the controller when the
     * new constant matches it and no refresh is forced, and drawHeatMap compares it with
     * SORT_SCORE.
     */
    private int sortGroup;
    boolean pendingLayout;
    boolean pendingRefresh;
    /**
     * Rack letters of the last search started; updateSolutions restarts the search only when the
     * rack differs from this value or a refresh is forced.
     */
    private String lastRackWord;
    protected boolean boardEnabled;
    /**
     * Lets applyLayout give the rack focus on the first layout only.
     */
    private boolean firstFocusPending;
    private float fontSize;
    private boolean refreshPending;
    private int pendingIndex;
    /**
     * shortSide and longSide cache the smaller and larger side of the visible window frame; they
     * are valid only while dimensionsCached is true.
     */
    private int shortSide;
    private int longSide;
    private boolean wideLayout;
    private boolean dimensionsCached;
    /**
     * heatMapOn is the user's choice; heatMapDrawn records whether heat scores are currently
     * painted on the board, so clearHeatMap only undoes a drawn map.
     */
    private boolean heatMapOn;
    private boolean heatMapDrawn;
    private boolean guidedTourOn;
    /**
     * Height goal for adjustLayoutHeight: -1 means not yet known, 0 stops further resizing, and a
     * positive value is the board width minus the desired board height.
     */
    private int resizeTarget;
    /**
     * Set when the board grew while the results seek bar was hidden; adjustLayoutHeight then waits
     * until the seek bar is visible before recording resizeTarget.
     */
    private boolean resizeDeferred;
    /**
     * Tour task events waiting to be sent; the LinkedHashSet keeps arrival order and merges
     * repeats of the same event.
     */
    private LinkedHashSet pendingTourEvents;
    /**
     * RestoreTourRunnable posted tourTimeoutMillis (3000 ms) after the tour guide is minimized by
     * scheduleTourTimeout.
     */
    private Runnable tourTimeoutRunnable;
    private long tourTimeoutMillis;
    /**
     * Created in the constructor, so postToUi queues work on the looper of the thread that built
     * this view.
     */
    private Handler uiHandler;
    Toast toast;

    /**
     * Works only after the constructor has run, because uiHandler is null until then.
     */
    void postToUi(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public boolean isGameDataDirty() {
        return gameDataDirty;
    }

    public void setGameDataDirty(boolean dirty) {
        gameDataDirty = dirty;
    }

    /**
     * Returns -1 when no results holder is attached, which callers can tell apart from 0 results;
     * enableHeatMap treats both as fewer than one solution.
     */
    int getSolutionCount() {
        BoardStateHolder resultsManager = (BoardStateHolder) getVertical();
        if (resultsManager == null) {
            return -1;
        }
        return resultsManager.getCount();
    }

    /**
     * The dialog is created once and reused; its window attributes are copied, widened to
     * MATCH_PARENT, and applied after show() so they reach the window that is now displayed.
     */
    public void showFirstHelpDialog() {
        if (firstHelpDialog == null) {
            firstHelpDialog = new NeedTheSuiteDialog(this, getContext());
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(firstHelpDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        firstHelpDialog.show();
        firstHelpDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Same lazy creation and full-width sizing as showFirstHelpDialog, for the import announcement
     * dialog.
     */
    public void showSecondHelpDialog() {
        if (secondHelpDialog == null) {
            secondHelpDialog = new ImportAnnouncementDialog(this, getContext());
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(secondHelpDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        secondHelpDialog.show();
        secondHelpDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Opens the save dialog with an empty message and not shown as an import; the three flags tell
     * it to load, clear or exit once saving ends.
     */
    protected void showImportPrompt(boolean loadAfterSave, boolean clearAfterSave, boolean exitAfterSave) {
        showScreenshotImport(loadAfterSave, "", false, clearAfterSave, exitAfterSave);
    }

    /**
     * Stores the current time in milliseconds under FULLBOARD_GENERAL when the preference store
     * exists, then opens SaveGameDialog with the loaded game name as the default.
     */
    protected void showScreenshotImport(boolean loadAfterSave, String message,
            boolean displayAsImport, final boolean clearAfterSave, final boolean exitAfterSave) {
        PreferenceStore instance = PreferenceStore.getInstance();

        if (instance != null) {
            instance
                    .setLong(
                            "FULLBOARD_GENERAL",
                            "timeOfLastAttemptedScreenshotImport",
                            new GregorianCalendar().getTimeInMillis());
        }
        new SaveGameDialog(this, getContext(), currentlyLoadedGame, loadAfterSave,
                message, displayAsImport, clearAfterSave, exitAfterSave).show();
    }

    /**
     * Returns true only when Class.forName throws ClassNotFoundException for the decoded name;
     * either answer is cached in the static fields.
     */
    private static boolean isProbeClassMissing() {
        if (probeChecked)
            return probeResult;
        try {
            Class.forName(unscrambleBytes(probeClassBytes));
        } catch (ClassNotFoundException e) {
            probeResult = true;
            probeChecked = true;
            return probeResult;
        }
        probeResult = false;
        probeChecked = true;
        return probeResult;
    }

    /**
     * The message is shown in a cyan custom title view. With finishOnClick the dialog cannot be
     * cancelled, so only OK closes it, and the same flag goes to DismissFinishClickListener;
     * touching outside never closes it in either case.
     */
    private AlertDialog buildMessageDialog(String message, boolean finishOnClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (finishOnClick) {
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true);
        }
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(15.0F);
        textView.setBackgroundColor(Color.parseColor("#00FFFF"));
        textView.setTextColor(Color.BLACK);
        builder.setCustomTitle(textView);

        builder.setPositiveButton(
                "OK",
                new DismissFinishClickListener(this,
                        finishOnClick));

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Passes finishOnClick as false, so a modal message here can always be cancelled with Back.
     */
    public void showMessage(String message, boolean modal, boolean timed) {
        showMessageWithTimeout(message, modal, timed, false);
    }

    public void showMessageWithTimeout(String message, boolean modal, boolean timed,
            boolean finishOnClick) {
        // Cancels reshows left over from an earlier timed message, so an old toast cannot replace
        // the new text.
        removeCallbacks(reshowToastRunnable);
        // modal shows a modal dialog instead of the toast. finishOnClick then decides whether it can
        // be cancelled with Back.
        if (modal) {
            messageDialog = buildMessageDialog(message, finishOnClick);
            messageDialog.show();
            return;
        }
        // The non-modal path reuses the one toast built in the constructor and only swaps its
        // text.
        toast.setText(message);
        toast.show();
        if (timed) {
            // A timed message is shown again at 3 s and 6 s, which stretches one message across
            // several long-toast periods.
            postDelayed(reshowToastRunnable, 3000);
            postDelayed(reshowToastRunnable, 6000);
        }
    }

    /**
     * Cancels both the pending reshows and the visible toast; updateSolutions calls it before
     * starting each new search.
     */
    void hideToast() {
        removeCallbacks(reshowToastRunnable);
        toast.cancel();
    }

    /**
     * Returns the BoardView inside the zoom layout, not a saved-state object; most board reads and
     * writes in this class go through it.
     */
    BoardView getGameState() {
        return gameBoardGrid.getBoardView();
    }

    /**
     * savedGameType of 0 or more means single row mode, where the normal game's dirty flag
     * (savedDirtyFlag) is checked and exit is refused with a modal note. Otherwise a dirty game
     * opens the save prompt with exit set, and a clean one ends the process.
     */
    void handleExit() {
        if (savedGameType >= 0) {
            if (savedDirtyFlag) {
                showMessage(
                        "You have unsaved work on your game board.  Please exit single row mode,"
                                + " inspect your board, and then save any unsaved work you would like to keep"
                                + " before exiting.", true, false);
                return;
            }
            System.exit(0);
        } else if (gameDataDirty) {
            showImportPrompt(false, false, true);
        } else {
            System.exit(0);
        }
    }

    /**
     * In single row mode the search is reset without any prompt. A dirty normal game goes to the
     * save prompt with clear set, and a clean one resets at once and reports CLEAR_BOARD to the
     * tour.
     */
    void handleNewGame() {
        if (GameVariants.getInstance().isSingleRow())
            ((WordListController) getHorizontal()).resetSearch();
        else if (gameDataDirty)
            showImportPrompt(false, true, false);
        else {
            ((WordListController) getHorizontal()).resetSearch();
            recordTourEvent(TaskType.CLEAR_BOARD);
        }

    }

    /**
     * Casts the context to main, so this view must be hosted by that activity; the same holds in
     * handleImportResult and applyLayout.
     */
    void showImportDialog() {
        ((main) getContext()).showImportDialog();
    }

    void showGameTypeDialog() {
        new SelectGameTypeDialog(this, getContext()).show();
    }

    void showWordListDialog(boolean fromGameTypeDialog) {
        new WordListDialog(this, getContext(), fromGameTypeDialog).show();
    }

    public static void showManualEntryDialog(Context context) {
        new ManualEntryDialog(context).show();
    }

    /**
     * Prompts to save first when there are unsaved changes, asking the dialog to open the
     * saved-game list afterwards.
     */
    void handleOpenSavedGame() {
        if (gameDataDirty)
            showImportPrompt(true, false, false);
        else
            showLoadSavedGameDialog();
    }

    /**
     * A null or empty JSON string does nothing. The saved game is accepted only when its rows and
     * columns both equal the size of its variant; otherwise a timed error toast is shown. It
     * switches variant if needed, may force the Common list on low-memory devices, loads the word
     * list, custom squares, board and rack in that order, and then refreshes the results.
     */
    public void restoreSavedGame(String gameName, String json) {
        // Used as a flag: it becomes 1 when the rack holds two or more blanks.
        int twoBlanks = 0;
        if (json != null) {
            if (json.length() > 0) {
                GameState savedGame = GameState.fromJson(json);
                String gameType = savedGame.getGameType();
                GameVariants instance = GameVariants.getInstance();
                int currentIndex = instance.getSelectedIndex();
                int variantIndex = instance.findVariantIndex(gameType);
                // Variants are square, so one size is compared against both the row count and the
                // column count.
                int size = instance.getVariant(variantIndex).size;
                if (savedGame.getNumberOfRows() == size
                        && savedGame.getNumberOfColumns() == size) {
                    // On the same variant only the search is reset; a different variant is
                    // selected and the board rebuilt for the switch.
                    if (currentIndex == variantIndex) {
                        ((WordListController) getHorizontal()).resetSearch();
                    } else {
                        instance.setSelectedIndex(variantIndex);
                        resetBoardForSwitch();
                        // 13 is the single row game type
                        if (variantIndex == 13) {
                            // Single row mode uses the cache depth limit for the rack's blank
                            // limit, and the other variants use the rack size limit, matching
                            // switchGameMode.
                            letterRack.setBlankLimit(main.getCacheDepthLimit());
                            getGameState().setHighlight(true);
                        } else {
                            letterRack.setBlankLimit(main.getRackSizeLimit());

                            getGameState().setHighlight(false);

                        }
                    }
                    this.currentlyLoadedGame = gameName;
                    String rackLetters = savedGame.getRackLetters();
                    int length = rackLetters.length();
                    // Example: rack "AB_C_" gives indexOf 2 and lastIndexOf 4, so twoBlanks
                    // becomes 1; "AB_C" gives 2 for both, so it stays 0.
                    int indexOf = rackLetters.indexOf('_');
                    // Set only when '_' appears at least twice.
                    if (indexOf >= 0 && rackLetters.lastIndexOf('_') != indexOf)
                        twoBlanks = 1;
                    // gameType now holds the saved word list name, which the memory check and the
                    // list loading below use.
                    gameType = savedGame.getWordListName();
                    // The list is swapped only when all four conditions hold: a medium heap, more
                    // rack letters than RackView.lastSlot, at least two blanks, and a list other
                    // than Common.
                    if (((main) getContext()).isMediumHeap()
                            && length > RackView.lastSlot && twoBlanks != 0
                            && !gameType.equalsIgnoreCase("Common")) {
                        showMessage(
                                "Unfortunately, your device currently provides too"
                                        + " little memory (16MB of heap) to compute the very large number of"
                                        + " results (well over 100,000) that would be generated by the eight"
                                        + " rack letters (of which two are blanks), and word list that"
                                        + " were saved with this game.  Two blanks with SEVEN letters would be OK,"
                                        + " and most word games do not require more than seven letters on the rack.\n\n"
                                        + "We are therefore switching you to our smallest list, Common, which nonetheless "
                                        + "provides over 46,000 words. If you like, you can switch back to your present word"
                                        + " list when you no longer require  two blanks (with eight letters total) on the rack.",
                                true, true);
                        gameType = "Common";
                        this.gameDataDirty = true;
                    } else
                        this.gameDataDirty = false;
                    // The dirty value chosen above is kept and written back as the last step, so
                    // it is the final value whatever the loads in between do to gameDataDirty.
                    boolean dirty = this.gameDataDirty;
                    // The list is loaded only when it differs from the current one. Its name is
                    // shown in the results view, and it is stored as the last selected list only
                    // outside single row mode.
                    if (!(WordList.getInstance().getWordListName()
                            .equals(gameType))) {
                        WordList.getInstance().loadWordList(gameType);
                        setSolutionWord(gameType);
                        instance = GameVariants.getInstance();
                        if (instance != null) {
                            if (!instance.isSingleRow())
                                PreferenceStore
                                        .getInstance()
                                        .setString(
                                                "FULLBOARD_GENERAL",
                                                "lastWordListSelected",
                                                gameType);
                        }
                    }
                    // gameType is reused once more, now for the saved string of non-default board
                    // squares.
                    gameType = savedGame.getNonDefaultBoardSquares();
                    letterRack.reset();

                    BoardView gameState = getGameState();
                    // Only variants with savedLetters accept custom squares: a non-empty string
                    // sets them, and an empty one restores the default grid.
                    if (GameVariants.getInstance().currentVariant.savedLetters != null) {
                        if (gameType.length() > 0)
                            gameState.setGridLetters(gameType);
                        else
                            gameState.restoreGrid();
                    }
                    // Board letters go in before the rack tiles, and the results refresh only
                    // after both are set.
                    gameState.loadBoardText(savedGame.getBoardLetters());
                    letterRack.addTiles(rackLetters);
                    solutionSelector.refreshResults(true);
                    this.gameDataDirty = dirty;
                    return;
                }
                showMessage(
                        "ERROR: The number of columns or rows for this game appears to have "
                                + "changed since it was saved.  Please delete the saved game.  If this problem "
                                + "persists, please email help@wordapp.example.",
                        false, true);
            }
        }
    }

    /**
     * Reads the JSON stored under the SAVED_GAME group with the game name as key and hands it to
     * restoreSavedGame.
     */
    void loadSavedGame(String gameName) {
        PreferenceStore instance = PreferenceStore.getInstance();
        restoreSavedGame(gameName, instance.getStoredString(
                "SAVED_GAME", gameName));
    }

    /**
     * Does nothing when the preference store is unavailable. The board squares are captured only
     * when the variant's letters array is a different object from savedLetters, meaning a custom
     * layout is in use. A successful save clears the dirty flag.
     */
    void saveGame(String gameName) {
        if (PreferenceStore.isAvailable()) {
            GameState gameState = new GameState();
            gameState.setGameType(GameVariants.getInstance().getCurrentName());
            gameState.setWordListName(WordList.getInstance().getWordListName());
            gameState.setNumberOfRows(getGameState().getNumberOfRows());
            gameState.setNumberOfColumns(getGameState().getNumberOfColumns());
            gameState.setBoardLetters(getGameState().getBoardText());
            gameState.setRackLetters(letterRack.getLetters());
            BoardState currentVariant = GameVariants.getInstance()
                    .getCurrentVariant();
            if (currentVariant.savedLetters != null
                    && currentVariant.letters != currentVariant.savedLetters) {
                gameState.captureBoard(currentVariant.letters);
            }

            String json = gameState.toJson();
            PreferenceStore.getInstance().setString(
                    "SAVED_GAME", gameName, json);
            gameDataDirty = false;
            return;
        }
    }

    /**
     * Refused during the guided tour. Otherwise the board, rack, dirty flag, variant, word list
     * and sort order are copied into the saved* fields before switching quietly to variant 13, so
     * exitSingleRowMode can bring them back.
     */
    void enterSingleRowMode() {
        if (guidedTourOn) {
            showMessage(
                    "Sorry, we cannot enter Single Row mode while in the Guided Tour."
                            + "  Please try again when you are no longer in the Tour; you can exit at any time by"
                            + " pressing the ? (question mark) button.", true,
                    false);
        } else {
            String boardText = getGameState().getBoardText();
            String letters = letterRack.getLetters();
            savedBoardLetters = boardText;
            savedRackLetters = letters;
            savedDirtyFlag = gameDataDirty;
            savedGameType = GameVariants.getInstance().getSelectedIndex();
            savedWordList = WordList.getInstance().getWordListName();
            savedSortMode = getSortMode();
            switchGameMode(13, true);
            getGameState().setHighlight(true);
        }
    }

    /**
     * Reselects the stored variant and rebuilds the board without a switch. When the word list
     * trie is empty the list is only selected by name and shown; otherwise it is loaded. The sort
     * order, board, rack and dirty flag are then restored, and the saved* fields go back to their
     * idle values, with -2 marking normal mode again.
     */
    void exitSingleRowMode() {
        GameVariants.getInstance().setSelectedIndex(savedGameType);
        resetBoardState(false);
        letterRack.setBlankLimit(main.getRackSizeLimit());
        WordList instance = WordList.init(getContext());
        if (!instance.getTrie().isEmpty())
            instance.loadWordList(savedWordList);
        else {
            instance.selectWordList(savedWordList);
            setSolutionWord(savedWordList);
        }
        setSortMode(savedSortMode);
        configurationBar.setSortIndex(sortMode.ordinal());
        getGameState().setHighlight(false);
        // Empty saved strings are skipped, so a normal game with a blank board or rack comes back
        // blank.
        if (savedBoardLetters.length() > 0)
            getGameState().loadBoardText(savedBoardLetters);
        if (savedRackLetters.length() > 0)
            letterRack.addTiles(savedRackLetters);
        this.gameDataDirty = savedDirtyFlag;
        this.savedBoardLetters = "";
        this.savedRackLetters = "";
        this.savedGameType = -2;
        this.savedDirtyFlag = false;
        this.savedWordList = "";
        this.savedSortMode = SortOrder.DESCENDING_SCORE;
        requestLayout();
    }

    /**
     * Switches without showing the word list dialog.
     */
    void switchGameModeQuietly(int variantIndex) {
        switchGameMode(variantIndex, false);
    }

    /**
     * Does nothing when the variant does not change. Board size, board text, rack and loaded game
     * name are read before resetBoardForSwitch, because resetBoardState empties the rack and
     * clears currentlyLoadedGame.
     */
    void switchGameMode(int variantIndex, boolean quiet) {
        boolean isExiting = false;
        int currentIndex = GameVariants.getInstance().getSelectedIndex();
        if (currentIndex != variantIndex) {
            int iRow = getGameState().getNumberOfRows();

            int iColumn = getGameState().getNumberOfColumns();

            String boardText = getGameState().getBoardText();

            String letters = letterRack.getLetters();

            String loadedGame = currentlyLoadedGame;

            // 13 is the single row game type
            boolean isEntering = currentIndex != 13 && variantIndex == 13;
            if (currentIndex == 13 && variantIndex != 13)
                isExiting = true;

            GameVariants instance = GameVariants.getInstance();
            instance.setSelectedIndex(variantIndex);
            BoardState currentVariant = instance.getCurrentVariant();
            // For variants with a default layout, the live letters are pointed back at
            // savedLetters before the reset, so custom squares are dropped on every switch.
            if (currentVariant.savedLetters != null)
                currentVariant.letters = currentVariant.savedLetters;
            resetBoardForSwitch();

            // Content carries over only when the new board has the same rows and columns; for
            // example, switching between two 15 by 15 variants keeps the rack, and switching to a
            // different size starts empty.
            if (iRow == getGameState().getNumberOfRows()
                    && iColumn == getGameState().getNumberOfColumns()) {
                letterRack.reset();
                // quiet true suppresses the word list dialog, as enterSingleRowMode does.
                if (!quiet)
                    showWordListDialog(true);

                // Board text is not carried into or out of single row mode.
                if ((!isEntering) && (!isExiting) && (boardText.length() > 0))
                    getGameState().loadBoardText(boardText);

                if (loadedGame.length() > 0)
                    currentlyLoadedGame = loadedGame;

                if (variantIndex == 13)
                    letterRack.setBlankLimit(main.getCacheDepthLimit());
                else
                    letterRack.setBlankLimit(main.getRackSizeLimit());

                // The rack is not carried when leaving variant 13; every other switch of the same
                // size refills it.
                if (!isExiting)
                    letterRack.addTiles(letters);
            }
            // Only switches between two non-single-row variants mark the game dirty; entering or
            // leaving keeps the false value set by the reset.
            if ((!isEntering) && (!isExiting))
                gameDataDirty = true;
        }
    }

    /**
     * Per-variant preference key, for example "lastWordListSelected_" followed by the variant name
     * from GameVariants.
     */
    String wordListPrefKey(int gameType) {
        return "lastWordListSelected_"
                + GameVariants.getInstance().getName(gameType);
    }

    /**
     * Writes the list under both the per-variant key and the global last-list key, but only when
     * the preference store is available.
     */
    void storeWordList(int gameType, String wordList) {
        if (PreferenceStore.isAvailable()) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            preferenceStore.setString(
                    "FULLBOARD_GENERAL",
                    wordListPrefKey(gameType),
                    wordList);
            preferenceStore.setString(
                    "FULLBOARD_GENERAL",
                    "lastWordListSelected",
                    wordList);
        }
    }

    /**
     * Falls back to the variant's default dictionary when the store is unavailable, when nothing
     * is stored, or when the stored name is neither a dictionary nor an alias of that variant.
     * Example: a stored "WWF" becomes "WWF_US" and is then checked against the variant.
     */
    String getWordListForMode(int variantIndex) {
        GameVariants instance = GameVariants.getInstance();
        String wordList;
        if (!PreferenceStore.isAvailable()) {
            wordList = instance.getDefaultDictionary(variantIndex);
        } else {
            wordList = PreferenceStore.getInstance().getStoredString(

                    "FULLBOARD_GENERAL",
                    wordListPrefKey(variantIndex));
            // older list names map to their current equivalents
            if (wordList.equals("CSW12")) {
                wordList = "SOWP2012";
            } else if (wordList.equals("WWF")) {
                wordList = "WWF_US";
            }

            if (wordList.length() > 0) {
                if (!(instance.hasDictionary(wordList, variantIndex) || instance.hasAlias(wordList,
                        variantIndex))) {
                    wordList = instance.getDefaultDictionary(variantIndex);
                }
                return wordList;
            }

            wordList = instance.getDefaultDictionary(variantIndex);
        }
        return wordList;
    }

    private void setSolutionFilter(String text) {
        solutionSelector.setScrabbleText(text);
    }

    void setSolutionWord(String text) {
        solutionSelector.setTwlText(text);
    }

    /**
     * Counts the keys in the SAVED_GAME group; with none, a modal note is shown instead of the
     * load dialog.
     */
    private void showLoadSavedGameDialog() {
        PreferenceStore instance = PreferenceStore.getInstance();
        if (instance.listKeys("SAVED_GAME")
                .size() <= 0) {
            showMessage("There are no saved games to load", true, false);
        } else {
            new LoadGameDialog(this, getContext()).show();
        }
    }

    /**
     * Only the first matching case runs: loading, then clearing, then showing a non-null message
     * through the activity.
     */
    void handleImportResult(boolean loadGame, String message, boolean displayAsImport,
            boolean clearBoard) {
        // loadGame opens the saved-game list and ignores the other arguments.
        if (loadGame) {
            showLoadSavedGameDialog();
        } else if (clearBoard) {
            ((WordListController) getHorizontal()).resetSearch();
            currentlyLoadedGame = "";
            recordTourEvent(TaskType.CLEAR_BOARD);
        } else if (message != null) {
            ((main) getContext()).showInfoDialog(message, displayAsImport);
        }
    }

    /**
     * Board cell chosen for covering; refreshGameDisplay treats it as set only when both row and
     * column are 0 or more.
     */
    CellPosition getCoverPosition() {
        return getGameState().getCoverPosition();
    }

    void resetBoardForSwitch() {
        resetBoardState(true);
    }

    /**
     * The switching flag is passed to the board's refreshBoard. The rack, its marks, the dirty
     * flag and the loaded game name are all cleared, results are refreshed for the now empty rack,
     * and focus goes back to the rack.
     */
    void resetBoardState(boolean switching) {
        getGameState().refreshBoard(switching);
        letterRack.reset();
        letterRack.clearMarks();
        gameDataDirty = false;
        currentlyLoadedGame = "";
        refreshSolutions();
        letterRack.requestFocus();
    }

    /**
     * Changing the sort also resets the rack letter marks to Play and clears the board cover; a
     * timed toast reports each reset that actually changed something.
     */
    void setSortMode(SortOrder sortOrder) {
        sortMode = sortOrder;
        if (letterRack.markPlayTiles()) {
            showMessage("Rack letter preferences reset to default Play value.",
                    false, true);
        }
        if (getGameState().clearCover()) {
            showMessage("Square to be covered reset to default status.", false,
                    true);
        }
    }

    SortOrder getSortMode() {
        return sortMode;
    }

    int getBoardRowCount() {
        return getGameState().getBoardRowCount();
    }

    String getDumpLetters() {
        return letterRack.getDumpLetters();
    }

    String getKeepLetters() {
        return letterRack.getKeepLetters();
    }

    String getPlayLetters() {
        return letterRack.getPlayLetters();
    }

    // inverts every byte, Base64-decodes the result and reads it as chars
    private static String unscrambleBytes(byte[] bytes) {
        int length = bytes.length;
        byte[] ans = new byte[length];
        for (int i = 0; i < length; i++) {
            // Complementing turns each stored byte into its bitwise inverse; any negative stored
            // value becomes a value from 0 to 127, the range Base64 text uses.
            ans[i] = (byte) (~bytes[i] & 0xff);
        }
        byte[] decoded = Base64.decode(ans, Base64.DEFAULT);
        StringBuilder sb = new StringBuilder();
        // Each decoded byte is cast straight to char, so only ASCII output maps one to one onto
        // characters.
        for (byte b : decoded) {
            sb.append((char) b);
        }
        return sb.toString();
    }

    /**
     * Returns the string from readContextString for this view's context, or "" when the lookup or
     * call fails.
     */
    public String getContextName() {
        return readContextString(getContext());
    }

    /**
     * Decodes a method name, finds that public no-argument method on the context's runtime class,
     * including inherited ones, and invokes it. Any exception in the lookup or the call leaves the
     * result as "".
     */
    static String readContextString(Context context) {
        Method method = null;
        String str = unscrambleBytes(contextMethodBytes);
        try {
            method = context.getClass().getMethod(str, (Class[]) null);
        } catch (Exception ignored) {
        }
        String str2 = "";
        if (method != null) {
            try {
                str2 = (String) method.invoke(context, (Object[]) null);
            } catch (Exception ignored) {
            }
        }
        return str2;
    }

    /**
     * Both filtered sort paths pass the DUMP, KEEP and PLAY letters and the board to the
     * controller, while the plain paths pass nulls. Example: cover (-1, -1), DUMP "", KEEP "Q" and
     * order LENGTH select SORT_WRAPPED_LENGTH. Whatever the branch, the results view reorders at
     * the end.
     */
    void refreshGameDisplay(boolean force) {
        CellPosition cover = getCoverPosition();
        int rowCount = getBoardRowCount();
        String dumpLetters = getDumpLetters();
        String keepLetters = getKeepLetters();
        String playLetters = getPlayLetters();

        // Picks one of sixteen sort modes. The choice depends on whether both cover coordinates
        // are 0 or more, whether the DUMP or KEEP letters are non-empty, and the current sort
        // order.
        if (cover.row >= 0 && cover.column >= 0) {
            if (dumpLetters.length() > 0 || keepLetters.length() > 0) {
                switch (getSortMode()) {
                case ALPHA:
                    applyFilteredSort(BoardStateHolder.SORT_COVERING_WRAPPED_ALPHA, cover,
                            rowCount, dumpLetters, keepLetters,
                            playLetters, getGameState(), force);
                    break;
                case LENGTH:
                    applyFilteredSort(BoardStateHolder.SORT_COVERING_WRAPPED_LENGTH, cover,
                            rowCount, dumpLetters, keepLetters,
                            playLetters, getGameState(), force);
                    break;
                case DESCENDING_SCORE:
                    applyFilteredSort(BoardStateHolder.SORT_COVERING_WRAPPED_SCORE, cover,
                            rowCount, dumpLetters, keepLetters,
                            playLetters, getGameState(), force);
                    break;
                case POSITION:
                    applyFilteredSort(BoardStateHolder.SORT_COVERING_WRAPPED_POSITION, cover,
                            rowCount, dumpLetters, keepLetters,
                            playLetters, getGameState(), force);
                    break;
                }
            } else {
                switch (getSortMode()) {
                case ALPHA:
                    applySortMode(BoardStateHolder.SORT_COVERING_ALPHA, cover, rowCount,
                            force);
                    break;
                case LENGTH:
                    applySortMode(BoardStateHolder.SORT_COVERING_LENGTH, cover, rowCount,
                            force);
                    break;
                case DESCENDING_SCORE:
                    applySortMode(BoardStateHolder.SORT_COVERING_SCORE, cover, rowCount,
                            force);
                    break;
                case POSITION:
                    applySortMode(BoardStateHolder.SORT_COVERING_POSITION, cover, rowCount,
                            force);
                    break;
                }
            }
        } else if (dumpLetters.length() > 0 || keepLetters.length() > 0) {
            switch (getSortMode()) {
            case ALPHA:
                applyFilteredSort(BoardStateHolder.SORT_WRAPPED_ALPHA, cover, rowCount,
                        dumpLetters, keepLetters, playLetters,
                        getGameState(), force);
                break;
            case LENGTH:
                applyFilteredSort(BoardStateHolder.SORT_WRAPPED_LENGTH, cover, rowCount,
                        dumpLetters, keepLetters, playLetters,
                        getGameState(), force);
                break;
            case DESCENDING_SCORE:
                applyFilteredSort(BoardStateHolder.SORT_WRAPPED_SCORE, cover, rowCount,
                        dumpLetters, keepLetters, playLetters,
                        getGameState(), force);
                break;
            case POSITION:
                applyFilteredSort(BoardStateHolder.SORT_WRAPPED_POSITION, cover, rowCount,
                        dumpLetters, keepLetters, playLetters,
                        getGameState(), force);
                break;
            }
        } else {
            switch (getSortMode()) {
            case ALPHA:
                applySortMode(BoardStateHolder.SORT_ALPHA, cover, rowCount, force);
                break;
            case LENGTH:
                applySortMode(BoardStateHolder.SORT_LENGTH, cover, rowCount, force);
                break;
            case DESCENDING_SCORE:
                applySortMode(BoardStateHolder.SORT_SCORE, cover, rowCount, force);
                break;
            case POSITION:
                applySortMode(BoardStateHolder.SORT_POSITION, cover, rowCount, force);
                break;
            }
        }

        solutionSelector.updateResultOrder(false, false);
    }

    /**
     * Each child gets the ordinal of its ViewId as its id, which is the value the BELOW and
     * RIGHT_OF rules in buildLayoutParams refer to. The results view starts filtered by the
     * current variant name, and the board, rack and input field can take focus by touch.
     */
    private void initViews(boolean landscape) {

        gameBoardGrid = new BoardZoomLayout(getContext());
        gameBoardGrid.setId(ViewId.GAME_BOARD_GRID.ordinal());
        letterRack = new RackView(getContext());
        letterRack.setId(ViewId.LETTER_RACK.ordinal());
        solutionSelector = new SolutionSelectorView(getContext(), this);
        letterRack.setCallback(new GameActivityCallbacks(this));
        GameVariants instance = GameVariants.getInstance();
        assert (instance != null);
        String currentName = instance.getCurrentName();

        solutionSelector.setScrabbleText(currentName);

        solutionSelector.setListener(new WordItemClickHandler(this));
        solutionSelector.setId(ViewId.SOLUTION_WORD_SELECTOR.ordinal());
        configurationBar = new HostView(getContext(), landscape);
        configurationBar.setId(ViewId.CONFIGURATION_BAR.ordinal());

        BoardView boardView = this.gameBoardGrid.getBoardView();
        EditText inputField = this.configurationBar.getInputField();
        boardView.setFocusableInTouchMode(true);
        this.letterRack.setFocusableInTouchMode(true);
        inputField.setFocusableInTouchMode(true);
    }

    /**
     * Builds a layout with no side nodes and no parent link.
     */
    public FullBoardLayout(Context context, boolean landscape) {
        this(context, landscape, null, null, null);
    }

    /**
     * True only when a results holder exists, it has at least two results, and the results view
     * has been created; setSolutionIndex steps through results only then.
     */
    boolean isSolutionViewReady() {
        BoardStateHolder resultsManager = (BoardStateHolder) getVertical();
        if (resultsManager == null) {
            return false;
        }
        if (resultsManager.getCount() < 2) {
            return false;
        }
        return solutionSelector != null;
    }

    boolean setSolutionIndex(int increment) {
        if (isSolutionViewReady()) {
            solutionSelector.moveThroughResults(increment);
            return true;
        }
        return false;
    }

    /**
     * Fields get their defaults first, then the tour guide is pointed at this view. setVertical
     * must run before the controller is created, because the controller takes the holder through
     * getVertical(). The board listener is set after initViews, since getGameState needs the grid,
     * and children are added after their layout params exist. The focus sink is added first, then
     * board, rack, results and bar.
     */
    @SuppressLint("ShowToast")
    public FullBoardLayout(Context context, boolean landscape,
            VerticalNode verticalNode, GraphLink graphLink,
            HorizontalNode horizontalNode) {
        super(context);
        this.sortGroup = BoardStateHolder.SORT_ALPHA;
        this.pendingLayout = false;
        this.pendingRefresh = false;
        this.lastRackWord = "";
        this.boardEnabled = true;
        this.firstFocusPending = true;
        this.fontSize = 25;
        this.refreshPending = false;
        this.pendingIndex = -1;
        this.shortSide = 0;
        this.longSide = 0;
        this.wideLayout = false;
        this.dimensionsCached = false;
        this.heatMapOn = false;
        this.heatMapDrawn = false;
        this.guidedTourOn = false;
        this.resizeTarget = -1;
        this.resizeDeferred = false;
        this.pendingTourEvents = new LinkedHashSet();
        this.tourTimeoutRunnable = new RestoreTourRunnable(this);
        this.tourTimeoutMillis = 3000;

        TourGuide tourGuide = TourGuide.getInstance();
        if (tourGuide == null)
            tourGuide = TourGuide.create(this);
        else
            // The tour outlives a recreated activity; its tips read the new screen.
            tourGuide.host = this;
        tourGuide.addListener(this);

        this.focusLayout = new LinearLayout(getContext());
        this.focusLayout.setFocusable(true);
        this.focusLayout.setFocusableInTouchMode(true);
        addView(this.focusLayout);

        setSideListener(verticalNode);
        setLink(graphLink);
        setSideBinding(horizontalNode);
        this.uiHandler = new Handler();

        // Created once and reused by every non-modal message, with a long duration and centred at
        // the bottom.
        this.toast = Toast.makeText(getContext(), "", Toast.LENGTH_LONG);
        this.toast.setDuration(Toast.LENGTH_LONG);
        this.toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        View view = this.toast.getView();
        // A host whose text toasts carry no view (Robolectric's) keeps the plain toast.
        if (view != null) {
            view.setBackgroundColor(Color.parseColor("#AA777777"));
            this.toast.setView(view);
        }
        this.gameDataDirty = false;

        // The holder and the controller are cross-linked: the holder gets this view as its link
        // and the controller as its horizontal node.
        this.stateHolder = new BoardStateHolder(getSideListener());
        this.stateHolder.setLink(this);
        setVertical(this.stateHolder);
        this.boardController = new WordListController(getSideBinding(),
                getVertical(), this);
        setHorizontal(this.boardController);
        this.stateHolder.setHorizontal(this.boardController);
        initViews(landscape);

        getGameState().setListener(new SearchCallbacks(this));

        ((BoardStateHolder) getVertical()).addListener("WordFinderState", this);
        ((BoardStateHolder) getVertical()).addListener("WordSortState", this);
        // Builds both sets of layout params before the children are added; applyLayout later picks
        // one set.
        buildLayoutParams();
        addView(this.gameBoardGrid);
        addView(this.letterRack);

        addView(this.solutionSelector);

        addView(this.configurationBar);
        this.deferredRunnable = new RefreshDisplayRunnable(this);
    }

    /**
     * Unfiltered sort: the letter groups and the matcher are passed as null.
     */
    private void applySortMode(int sortMode, CellPosition cover, int rowCount,
            boolean force) {
        applyFilteredSort(sortMode, cover, rowCount, null, null, null, null, force);
    }

    /**
     * Skipped unless forced or the sort constant changed. The results view is disabled during the
     * change and then returned to its earlier enabled state. The controller call runs while
     * holding the results list's monitor, the same lock refreshDisplayAfterUpdate uses.
     */
    private void applyFilteredSort(int sortMode, CellPosition cover, int rowCount,
            String dumpLetters, String keepLetters, String playLetters, TextMatcher textMatcher,
            boolean force) {
        if (force || this.sortGroup != sortMode) {
            this.sortGroup = sortMode;
            boolean isEnabled = this.solutionSelector.isEnabled();
            this.solutionSelector.setEnabled(false);
            synchronized (((BoardStateHolder) getVertical()).getResults()) {
                ((WordListController) getHorizontal()).setSort(sortMode,
                        cover, rowCount, dumpLetters, keepLetters, playLetters, getGameState(), force);
            }
            this.solutionSelector.setEnabled(isEnabled);
        }
    }

    float getSearchProgress() {
        return ((WordListController) getHorizontal()).getProgress();
    }

    /**
     * In single row mode the normal game's variant goes in as GameType, so a restore can return to
     * it. GameType defaults to 0 when GameVariants is missing. Custom squares are flattened row by
     * row; a 15 by 15 variant gives 225 characters. Tour progress is saved only while the tour is
     * on.
     */
    void saveInstanceState(Bundle outState) {
        int selectedIndex = 0;
        int sortOrdinal = SortOrder.DESCENDING_SCORE.ordinal();
        SortOrder currentSort;
        BoardState currentVariant;
        String boardText;
        String letters;
        String nonDefaultBoardSquares;

        GameVariants instance = GameVariants.getInstance();
        if (instance != null) {
            selectedIndex = savedGameType >= 0 ? savedGameType : instance
                    .getSelectedIndex();
        }

        currentSort = getSortMode();
        if (currentSort != null) {
            sortOrdinal = currentSort.ordinal();
        }

        boardText = getGameState().getBoardText();

        letters = letterRack.getLetters();
        currentVariant = GameVariants.getInstance().getCurrentVariant();
        nonDefaultBoardSquares = "";
        if (currentVariant.savedLetters != null
                && currentVariant.letters != currentVariant.savedLetters) {

            int size = currentVariant.size;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    sb.append(currentVariant.letters[i][j]);
                }
            }
            nonDefaultBoardSquares = sb.toString();
        }

        outState.putInt("GameType", selectedIndex);
        outState.putInt("SortMode", sortOrdinal);
        outState.putString("BoardLetters", boardText);
        outState.putString("RackLetters", letters);
        outState.putString("NonDefaultBoardSquares", nonDefaultBoardSquares);
        outState.putString("CurrentlyLoadedGame", currentlyLoadedGame);
        outState.putBoolean("GameDataIsDirty", gameDataDirty);
        outState.putString("LastNonSingleRowGamesSavedBoardLetters",
                savedBoardLetters);
        outState.putString("LastNonSingleRowGamesSavedRackLetters",
                savedRackLetters);
        outState.putBoolean("LastNonSingleRowGamesGameDataIsDirty",
                savedDirtyFlag);
        outState.putInt("LastNonSingleRowGamesGameType", savedGameType);
        outState.putString("LastNonSingleRowGamesCurrentlyLoadedWordList",
                savedWordList);
        outState.putInt("LastNonSingleRowGamesSortMode",
                savedSortMode.ordinal());
        outState.putBoolean("OnScreenHelpOn", guidedTourOn);
        if (guidedTourOn) {
            TourGuide tourGuide = TourGuide.getInstance();
            if (tourGuide != null)
                tourGuide.saveState(outState);
        }
    }

    void setConfigBarCollapsed(boolean collapsed) {
        configurationBar.setCollapsed(collapsed);
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and a stored 0 is mapped to DESCENDING_SCORE. A
     * savedGameType of 0 or more means the screen was in single row mode, so variant 13 is
     * selected and highlighted. After the board is rebuilt, custom squares, board text and rack
     * are applied in that order, then the dirty flag, the loaded game name and the tour state.
     */
    void restoreInstanceState(Bundle savedInstanceState) {

        int gameType = savedInstanceState.getInt("GameType");
        int sortModeIndex = savedInstanceState
                .getInt("SortMode");
        String boardLetters = savedInstanceState.getString("BoardLetters");
        String rackLetters = savedInstanceState.getString("RackLetters");
        String nonDefaultBoardSquares = savedInstanceState
                .getString("NonDefaultBoardSquares");
        String currentlyLoadedGame = savedInstanceState
                .getString("CurrentlyLoadedGame");
        this.savedBoardLetters = savedInstanceState
                .getString("LastNonSingleRowGamesSavedBoardLetters");
        this.savedRackLetters = savedInstanceState
                .getString("LastNonSingleRowGamesSavedRackLetters");
        this.savedDirtyFlag = savedInstanceState
                .getBoolean("LastNonSingleRowGamesGameDataIsDirty");
        this.savedGameType = savedInstanceState
                .getInt("LastNonSingleRowGamesGameType");
        this.savedWordList = savedInstanceState
                .getString("LastNonSingleRowGamesCurrentlyLoadedWordList");
        int lastNonSingleRowGamesSortMode = savedInstanceState
                .getInt("LastNonSingleRowGamesSortMode");
        int savedSortModePos;
        if (lastNonSingleRowGamesSortMode == 0) {
            savedSortModePos = SortOrder.DESCENDING_SCORE.ordinal();
        } else {
            savedSortModePos = lastNonSingleRowGamesSortMode;
        }
        this.savedSortMode = SortOrder.values()[savedSortModePos];
        if (this.savedGameType >= 0) {
            // 13 is the single row variant, as in switchGameMode.
            GameVariants.getInstance().setSelectedIndex(13);
            getGameState().setHighlight(true);
        } else {
            GameVariants.getInstance().setSelectedIndex(gameType);
            getGameState().setHighlight(false);
        }
        this.configurationBar.setSortIndex(sortModeIndex);

        resetBoardForSwitch();
        BoardView gameState = getGameState();
        if (GameVariants.getInstance().currentVariant.savedLetters != null
                && nonDefaultBoardSquares.length() > 0) {
            gameState.setGridLetters(nonDefaultBoardSquares);
        }
        if (boardLetters != null) {
            if (boardLetters.length() > 0)
                getGameState().loadBoardText(boardLetters);
        }
        if (rackLetters != null)
            if (rackLetters.length() > 0)
                letterRack.addTiles(rackLetters);
        this.gameDataDirty = savedInstanceState.getBoolean("GameDataIsDirty");
        this.currentlyLoadedGame = currentlyLoadedGame;
        this.guidedTourOn = savedInstanceState.getBoolean("OnScreenHelpOn");
        this.configurationBar.setCollapsed(this.guidedTourOn);
        setTourMode(this.guidedTourOn);
        TourGuide tourGuide = TourGuide.getInstance();
        if (tourGuide == null) {
            tourGuide = TourGuide.create(this);
        }
        if (this.guidedTourOn) {
            tourGuide.restoreState(savedInstanceState);
        } else {
            tourGuide.clearState();
        }
    }

    /**
     * Runs after a search finishes. While holding the results lock, it either redraws the heat
     * map, which re-sorts, or re-sorts the results, then records the tour's null task, flushes
     * queued events and restarts the tour timer. It then re-enables the results view, and during
     * the tour it scrolls the board by the solution count.
     */
    void refreshDisplayAfterUpdate() {
        synchronized (getSolutionList()) {
            if (this.heatMapOn) {
                drawHeatMap(true);
            } else {
                refreshGameDisplay(true);
            }
            sendNullTask();
            flushTourEvents();
            scheduleTourTimeout();
        }
        this.solutionSelector.updateResultOrder(false, true);
        this.solutionSelector.setEnabled(true);
        if (guidedTourOn) {
            gameBoardGrid.setScrollOffset(getSolutionCount());
        }
    }

    ArrayList getSolutionList() {
        return ((BoardStateHolder) getVertical()).getResults();
    }

    void clearSolutions() {
        ((BoardStateHolder) getVertical()).reset();
    }

    /**
     * The marked letters are read before the board commits the pending word, then removed from the
     * rack; the refresh sees the changed rack and starts a new search.
     */
    void playWordToBoard() {
        String markedLetters = this.letterRack.getMarkedLetters();
        this.gameBoardGrid.getBoardView().commitPending(true);
        this.gameDataDirty = true;
        this.letterRack.removeLetters(markedLetters);
        refreshSolutions();
        recordTourEvent(TaskType.PLAY_WORD_TO_BOARD);
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {

        // Only the sort notification reorders the results; WordFinderState is registered in the
        // constructor but causes no action here.
        if (propertyChangeEvent.getPropertyName() == "WordSortState") {
            this.solutionSelector.updateResultOrder(false, true);
        }
    }

    final void refreshSolutions() {
        updateSolutions(false);
    }

    /**
     * Runs only when no WordList exists or the list has reached loadedState. The old worker is
     * stopped and the shown result dropped before the new rack and the board indices go to the
     * controller. Example: the rack changing from "AB" to "ABC" restarts the search, while the
     * same "AB" does nothing unless forced.
     */
    void updateSolutions(boolean forceRefresh) {
        WordList instance = WordList.getInstance();
        if (instance == null
                || instance.getState() >= WordList.loadedState) {
            hideToast();
            String letters = this.letterRack.getLetters();
            if (forceRefresh || !letters.equals(this.lastRackWord)) {
                this.lastRackWord = letters;
                ((WordListController) getHorizontal()).stopWorker();
                getGameState().dropShownResult();
                HashSet allIndices = getGameState().collectAllIndices();
                ((WordListController) getHorizontal()).setWord(letters,
                        allIndices);
                // During the tour an empty rack scrolls the board back to offset 0.
                if (guidedTourOn) {
                    if (letters.length() == 0) {
                        gameBoardGrid.setScrollOffset(0);
                    }
                }
            }
        }
    }

    ItemSet getLineItems(int line) {
        return getGameState().getLineItems(line);
    }

    /**
     * Clears results and rack, marks the game clean, refreshes the search, recomputes the board's
     * horizontal scroll range, filters the results by the current variant name, and refocuses the
     * rack.
     */
    void resetGame() {
        ((BoardStateHolder) getVertical()).reset();
        this.letterRack.reset();
        this.gameDataDirty = false;
        refreshSolutions();
        getGameState().computeMaxScrollX();
        setSolutionFilter(GameVariants.getInstance().getCurrentName());
        this.letterRack.requestFocus();
    }

    /**
     * Builds the layout parameters of the stacked layout and of the wide (side by side) layout.
     */
    private void buildLayoutParams() {
        // Stacked chain: board at top left, rack below board, results below rack, bar below
        // results and pinned to the bottom. Widths match the parent; heights are set later by
        // applyLayout and adjustLayoutHeight.
        this.fullLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.fullLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        this.fullLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        this.rackLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.rackLayoutParams.leftMargin = 0;
        this.rackLayoutParams.rightMargin = 0;

        this.rackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        this.rackLayoutParams.addRule(RelativeLayout.BELOW, ViewId.GAME_BOARD_GRID.ordinal());

        this.resultsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        this.resultsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        this.resultsLayoutParams.addRule(RelativeLayout.BELOW, ViewId.LETTER_RACK.ordinal());

        this.configLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        this.configLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        this.configLayoutParams.addRule(RelativeLayout.BELOW, ViewId.SOLUTION_WORD_SELECTOR
                .ordinal());

        // Side by side: board at left with full height; rack, results and bar stack in the column
        // to the right of the board, with the bar pinned to the bottom.
        this.sideBoardLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        this.sideBoardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        this.sideBoardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        this.sideRackLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        this.sideRackLayoutParams.leftMargin = 0;
        this.sideRackLayoutParams.rightMargin = 0;

        this.sideRackLayoutParams.addRule(RelativeLayout.RIGHT_OF, ViewId.GAME_BOARD_GRID.ordinal());
        this.sideRackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        this.sideRackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        this.sideResultsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        this.sideResultsLayoutParams.addRule(RelativeLayout.RIGHT_OF, ViewId.GAME_BOARD_GRID.ordinal());

        this.sideResultsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        this.sideResultsLayoutParams.addRule(RelativeLayout.BELOW, ViewId.LETTER_RACK.ordinal());

        this.sideConfigLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        this.sideConfigLayoutParams.addRule(RelativeLayout.RIGHT_OF, ViewId.GAME_BOARD_GRID
                .ordinal());
        this.sideConfigLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        this.sideConfigLayoutParams
                .addRule(RelativeLayout.BELOW, ViewId.SOLUTION_WORD_SELECTOR.ordinal());
        this.sideConfigLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }

    boolean isWideLayout() {
        return this.wideLayout;
    }

    @Override
    public void setLayoutMode(boolean isWide) {

        applyLayout(isWide, false);

    }

    /**
     * Example, wide: short side 1080 minus a 112 action bar gives 968; 968 % 15 = 8, so the board
     * is 960 wide and 968 high, and with a long side of 1920 the rack is (1920 - 960) / 8 = 120
     * high. Stacked: short side 1000, remainder 10, so the board is 1000 by 990 and the rack 125
     * high.
     */
    public void applyLayout(boolean wide, boolean showScreenshotImport) {
        if (this.firstFocusPending) {
            this.letterRack.requestFocus();
            this.firstFocusPending = false;
        }
        this.refreshPending = false;
        // Clearing the cache makes getShortSide and getLongSide measure the window again for this
        // layout.
        this.dimensionsCached = false;

        if (wide) {
            int shortSide = getShortSide();
            main actionBarProvider = (main) getContext();
            if (actionBarProvider != null) {
                shortSide -= actionBarProvider.getActionBarHeight();
            }
            int remainder = shortSide % 15;
            shortSide -= remainder;
            this.sideBoardLayoutParams.width = shortSide;
            this.sideBoardLayoutParams.height = shortSide + remainder;
            this.gameBoardGrid.setLayoutParams(sideBoardLayoutParams);
            this.sideRackLayoutParams.height = (getLongSide() - shortSide) / 8;
            this.letterRack.setLayoutParams(sideRackLayoutParams);
            this.solutionSelector.setLayoutParams(sideResultsLayoutParams);
            this.configurationBar.setLayoutParams(sideConfigLayoutParams);
            this.wideLayout = true;
        } else {
            int shortSide = getShortSide();
            int remainder = shortSide % 15;
            this.fullLayoutParams.width = shortSide;
            this.fullLayoutParams.height = shortSide - remainder;

            this.gameBoardGrid.setLayoutParams(fullLayoutParams);
            this.rackLayoutParams.height = getShortSide() / 8;
            this.letterRack.setLayoutParams(rackLayoutParams);
            this.solutionSelector.setLayoutParams(resultsLayoutParams);
            this.configurationBar.setLayoutParams(configLayoutParams);
            this.wideLayout = false;
        }
        this.gameBoardGrid.refreshLayout(wide);
        this.letterRack.refreshLayout(wide);
        this.solutionSelector.refreshLayout(wide);
        this.configurationBar.setLayoutMode(wide);
        // Open dialogs are told about the new layout; the screenshot import dialog is closed
        // unless the caller asks to keep it, and the rating dialog is always closed.
        ScreenshotBrowserDialog.refreshCurrent();
        HowToUseDialog.refreshIfShowing();
        if (!showScreenshotImport) {
            ScreenshotImportDialog.dismissInstance();
        }
        RateUsDialog.dismissCurrent();
    }

    /**
     * Measures the decor view's visible display frame, which leaves out the parts covered by
     * system bars. The context must be main, which owns the window.
     */
    private void measureWindow() {
        if (!this.dimensionsCached) {
            main actionBarProvider = (main) getContext();
            Rect rect = new Rect();
            actionBarProvider.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            int width = rect.width();
            this.shortSide = Math.min(height, width);
            this.longSide = Math.max(height, width);
            this.dimensionsCached = true;
        }
    }

    public int getShortSide() {
        if (!this.dimensionsCached) {
            measureWindow();
        }
        return this.shortSide;
    }

    public int getLongSide() {
        if (!this.dimensionsCached) {
            measureWindow();
        }
        return this.longSide;
    }

    /**
     * Adds the link once, and points it back at this view only when it has no parent yet.
     */
    @Override
    public void addLink(GraphLink graphLink) {
        if (this.listeners.indexOf(graphLink) == -1) {
            this.listeners.add(graphLink);
        }
        if (graphLink.getLink() == null) {
            graphLink.setLink(this);
        }
    }

    public HorizontalNode getSideBinding() {
        return this.sideBinding;
    }

    public VerticalNode getSideListener() {
        return this.sideListener;
    }

    @Override
    public GraphLink getLink() {
        return this.parentHost;
    }

    @Override
    public HorizontalNode getHorizontal() {
        return this.controllerBinding;
    }

    @Override
    public VerticalNode getVertical() {
        return this.primaryBinding;
    }

    public void setBoardEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setSideBinding(HorizontalNode horizontalNode) {
        this.sideBinding = horizontalNode;
    }

    public void setSideListener(VerticalNode verticalNode) {
        this.sideListener = verticalNode;
    }

    /**
     * Registers this view with the new parent so the link runs both ways; null only clears the
     * parent.
     */
    @Override
    public void setLink(GraphLink graphLink) {
        this.parentHost = graphLink;
        if (graphLink != null) {
            graphLink.addLink(this);
        }
    }

    /**
     * The node must be non-null, since its link is read at once; it is pointed back here only when
     * it has no link yet.
     */
    @Override
    public void setHorizontal(HorizontalNode horizontalNode) {
        this.controllerBinding = horizontalNode;
        if (horizontalNode.getLink() == null) {
            horizontalNode.setLink(this);
        }
    }

    @Override
    public void setVertical(VerticalNode verticalNode) {
        this.primaryBinding = verticalNode;
    }

    /**
     * Moves focus to the empty focus sink only when a child currently has focus.
     */
    public void focusLayout() {
        if (getFocusedChild() != null) {
            this.focusLayout.requestFocus();
        }
    }

    /**
     * Loads the decoded class, finds its decoded public no-argument method and invokes it with the
     * class as receiver, which a static method ignores. Any failure on the way returns false. The
     * result is true only when that call returns true and isProbeClassMissing is also true.
     */
    static boolean hasRemoteFeature() {
        boolean z = false;
        Class<?> cls;
        try {
            cls = Class.forName(unscrambleBytes(reflectClassBytes));
            if (cls == null) {
                return z;
            }
        } catch (Exception unused) {
            return z;
        }
        String str = unscrambleBytes(reflectMethodBytes);
        Method method;
        try {
            method = cls.getMethod(str, (Class[]) null);
            if (method == null) {
                return z;
            }
        } catch (Exception unused) {
            return z;
        }
        Boolean invoke;
        try {
            invoke = (Boolean) method.invoke(cls, (Object[]) null);
        } catch (Exception unused) {
            return z;
        }
        z = isProbeClassMissing() && invoke;
        return z;
    }

    boolean isHeatMapOn() {
        return heatMapOn;
    }

    /**
     * Warns when there is no solution yet. The map is drawn now only when the controller has no
     * pending search; otherwise refreshDisplayAfterUpdate draws it once the search ends, because
     * heatMapOn is already true.
     */
    void enableHeatMap() {
        if (getSolutionCount() < 1) {
            showMessage(
                    "NOTE: The heat map will not be visible until you have added sufficient"
                            + " rack and/or board letters to form at least one solution word.",
                    false, true);
        }
        if (!((WordListController) getHorizontal()).hasPendingWork())
            showHeatMap();
        this.heatMapOn = true;
        recordTourEvent(TaskType.TURN_ON_HEAT_MAP);

    }

    /**
     * Removes a drawn map and records the tour event; heatMapOn is cleared even when nothing was
     * drawn.
     */
    void disableHeatMap() {
        clearHeatMap();
        this.heatMapOn = false;
        recordTourEvent(TaskType.TURN_OFF_HEAT_MAP);

    }

    boolean isHeatMapDrawn() {
        return this.heatMapDrawn;
    }

    private void showHeatMap() {
        drawHeatMap(false);
    }

    private void drawHeatMap(boolean forceResort) {
        boolean sorted = false;
        BoardStateHolder finder = (BoardStateHolder) getVertical();
        int count = finder.getCount();
        ArrayList results = finder.getResults();
        int progress = this.solutionSelector.wordSeekBar.getProgress() + 1;
        // A resort happens when forced or when the current order is not SORT_SCORE. Under
        // SORT_SCORE the search is run again. Otherwise only the first count results are sorted
        // in place by descending score.
        if (forceResort || this.sortGroup != BoardStateHolder.SORT_SCORE) {
            sorted = true;
            if (this.sortGroup == BoardStateHolder.SORT_SCORE) {
                refreshGameDisplay(true);
            } else {

                Collections.sort(
                        results.subList(0, count),
                        new DescendingScoreComparator(this));
            }
        }
        int gridRows = getGameState().getNumberOfRows();
        BoardView grid = getGameState();
        for (int i = 0; i < count; i++) {
            PackedWord packedWord = (PackedWord) results.get(i);
            int wordLength = packedWord.getWordLength();
            int score = packedWord.getScore();
            int line = packedWord.getLineIndex();
            int start = packedWord.getStart();
            int row, column;
            boolean horizontal;
            // indexes past the row count stand for columns
            if (line < gridRows) {
                row = line;
                column = start;
                horizontal = true;
            } else {
                row = start;
                column = line - gridRows;
                horizontal = false;
            }
            grid.addHeatScore(row, column, wordLength, score, horizontal);
        }
        grid.enableHeatMap();
        if (sorted && this.sortGroup != BoardStateHolder.SORT_SCORE) {
            postToUi(new PositionNotifyRunnable(this, progress));
        }
        this.heatMapDrawn = true;
        grid.invalidateSquares();
    }

    /**
     * Only a drawn map is removed from the board, and heatMapDrawn is then cleared.
     */
    void clearHeatMap() {
        if (this.heatMapDrawn) {
            getGameState().disableHeatMap();
            this.heatMapDrawn = false;
        }
    }

    boolean isGuidedTourOn() {
        return this.guidedTourOn;
    }

    /**
     * Switches the tour visuals on or off together: board tour mode, rack label and results arrow
     * hint.
     */
    private void setTourMode(boolean show) {
        this.gameBoardGrid.setInTour(show);
        this.letterRack.setShowLabel(show);
        this.solutionSelector.setShowArrowHint(show);
    }

    /**
     * Refused in single row mode. Turning the tour on shows a welcome whose text depends on
     * whether a game is selected. Either way the bar collapses or expands, queued events are
     * dropped, the guide restarts or clears, and the whole view tree is redrawn.
     */
    void setGuidedTour(boolean on) {
        if (on) {
            GameVariants instance = GameVariants.getInstance();
            if (instance != null && instance.isSingleRow()) {
                showMessage(
                        "Sorry, we cannot enter the Guided Tour while in SingleRow mode."
                                + "  Please try again when you are no longer in SingleRow mode.",
                        true, false);
                return;
            }
        }
        this.guidedTourOn = on;
        if (this.guidedTourOn) {
            showMessage(
                    (main.isAnyGameSelected() ? "Welcome to the FullBoard Guided Tour!  The TourGuide will lead you step by step as you use the app to view your game board."
                            + "\n\n(Perform any importing BEFORE proceeding with this tour; just tap Import (first) menu item"
                            + " - no need to leave the tour.)\n\n" : "Welcome to the FullBoard Guided Tour!  The TourGuide will lead you step by step as you use the app to view your game board."
                            + "  ")
                            + "The app will work as usual; you can tap and type THROUGH the translucent TourGuide messages."
                            + "  The system will detect when a task has been completed, and will move on to the next task.\n\n"
                            + "Exit (or re-take) the tour at any time by tapping the \"?\" button.",
                    true, false);
        }

        configurationBar.setCollapsed(guidedTourOn);
        setTourMode(guidedTourOn);
        pendingTourEvents.clear();
        TourGuide instance = TourGuide.getInstance();
        if (instance != null) {
            if (guidedTourOn) {
                instance.resetToStart();
            } else {
                instance.clearState();
            }
        }
        invalidateTree(this);
    }

    /**
     * Depth-first: each ViewGroup is invalidated and then recurses into its children, so every
     * view under the root is invalidated.
     */
    static void invalidateTree(ViewGroup viewGroup) {
        viewGroup.invalidate();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup)
                invalidateTree((ViewGroup) childAt);
            else {
                childAt.invalidate();
            }
        }
    }

    /**
     * Stacked layout only. Cell height is the board view's height divided by its rows, and the
     * board is capped at half the rows plus one. Example: 15 rows and height 990 give cells of 66
     * and a cap of (7 + 1) × 66 = 528. Returns true only when the height was lowered.
     */
    private boolean shrinkHeight() {
        boolean shrunk = false;
        if (!isWideLayout()) {

            int rows = this.gameBoardGrid.boardView.getBoardRowCount();
            int actualCellHeight = this.gameBoardGrid.boardView.getHeight()
                    / rows;
            int maxHeight = (rows / 2 + 1) * actualCellHeight;
            if (this.fullLayoutParams.height > maxHeight) {
                this.fullLayoutParams.height = maxHeight;
                this.gameBoardGrid.setLayoutParams(this.fullLayoutParams);
                shrunk = true;
            }
        }
        return shrunk;
    }

    /**
     * Stacked layout only; adds the increment to the board height and reports whether it changed.
     */
    private boolean growHeight(int heightIncrement) {
        boolean grown = false;
        if (!isWideLayout()) {
            this.fullLayoutParams.height += heightIncrement;
            this.gameBoardGrid.setLayoutParams(this.fullLayoutParams);
            grown = true;
        }
        return grown;
    }

    /**
     * Skipped in wide layout, while a grow is waiting for the seek bar, and once resizeTarget is
     * 0. A positive target forces the height to width minus target and posts a LayoutRunnable.
     * Before a target exists, a missing bar height shrinks the board; otherwise it grows by
     * min(width − height, bar). Example: width 1080, height 528 and bar 200 grow to 728, and a
     * visible seek bar then sets the target to 352.
     */
    final void adjustLayoutHeight() {
        int measuredHeight;
        if (isWideLayout()) {
            return;
        }

        if (resizeDeferred && !solutionSelector.isSeekBarVisible()) {
            return;
        }
        if (resizeTarget == 0) {

            return;
        }
        if (resizeTarget > 0) {
            int width = fullLayoutParams.width;

            int height = fullLayoutParams.height;

            if ((width - resizeTarget) != height) {
                fullLayoutParams.height = (width - resizeTarget);
                gameBoardGrid.setLayoutParams(this.fullLayoutParams);

                post(new LayoutRunnable(this));
            }
        } else {
            measuredHeight = this.configurationBar.getBarHeight();
            if (measuredHeight < 1) {
                if (shrinkHeight())
                    requestLayout();
            } else if (measuredHeight > 0) {
                int width = this.fullLayoutParams.width;

                measuredHeight = Math.min(width - this.fullLayoutParams.height,
                        measuredHeight);
                boolean growHeight = growHeight(measuredHeight);
                if (this.solutionSelector.isSeekBarVisible()) {
                    this.resizeTarget = (width - this.fullLayoutParams.height);
                    this.resizeDeferred = false;
                } else {
                    this.resizeDeferred = true;
                }
                if (measuredHeight > 0 && growHeight)
                    requestLayout();
            } else {
                return;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // After each draw an UpdateRunnable is posted, so it runs once the current draw pass
        // returns.
        super.dispatchDraw(canvas);
        post(new UpdateRunnable(this));
    }

    /**
     * Returns 0 before the rack exists.
     */
    int getRackLength() {
        if (this.letterRack == null)
            return 0;
        return this.letterRack.getLetters().length();
    }

    /**
     * A blank tile is stored as '_' in the rack letters.
     */
    boolean hasBlanks() {
        return this.letterRack != null
                && this.letterRack.getLetters().indexOf('_') >= 0;
    }

    /**
     * Reports an empty board when no board view exists.
     */
    boolean isBoardEmpty() {
        BoardView grid = getGameState();
        if (grid == null)
            return true;
        return grid.isBoardEmpty();
    }

    int getSavedGameCount() {
        return PreferenceStore.getInstance().listKeys(
                "SAVED_GAME").size();
    }

    /**
     * Whether a board square is set for covering.
     */
    boolean hasCover() {
        return getGameState().hasCover();
    }

    /**
     * Refreshes the board's guide message and the rack label, skipping any child not yet created.
     */
    @Override
    public void refresh() {
        BoardView grid = getGameState();
        if (grid != null)
            grid.updateGuideMessage();
        if (this.letterRack != null)
            this.letterRack.refreshLabel();
    }

    /**
     * Queues the null task during the tour; refreshDisplayAfterUpdate calls it after every
     * finished search.
     */
    void sendNullTask() {
        if (this.guidedTourOn)
            recordTourEvent(TaskType.NULL_TASK);
    }

    /**
     * Sends only during the tour and only when events are queued. If no guide instance exists, the
     * events stay queued for a later flush.
     */
    public void flushTourEvents() {
        if (guidedTourOn && pendingTourEvents.size() != 0) {
            TourGuide instance = TourGuide.getInstance();
            if (instance != null) {
                instance.requestTasks(pendingTourEvents);
                pendingTourEvents.clear();
            }
        }
    }

    /**
     * Ignored outside the tour. The timeout restarts unless the guide marks this task completed.
     * The event is always queued, and it is sent at once only when no search is pending; otherwise
     * refreshDisplayAfterUpdate sends it after the search.
     */
    void recordTourEvent(TaskType eventType) {

        if (guidedTourOn) {
            boolean isAlreadyCompleted = false;
            TourGuide instance = TourGuide.getInstance();
            if (instance != null) {
                Task findTask = instance.findTask(eventType);

                if (findTask != null && findTask.completed) {
                    isAlreadyCompleted = true;
                }
            }
            if (!isAlreadyCompleted) {
                scheduleTourTimeout();
            }
            this.pendingTourEvents.add(eventType);

            if (!((WordListController) getHorizontal()).hasPendingWork())
                flushTourEvents();
        }
    }

    /**
     * Case-insensitive match of the current word list name against the current variant's aliases;
     * an empty name is never a match.
     */
    boolean isInPrimaryWordList() {
        String wordListName = WordList.getInstance().getWordListName();
        if (wordListName.length() != 0) {
            GameVariants instance = GameVariants.getInstance();
            if (instance != null) {
                String[] aliases = instance.currentVariant.aliases;
                int length = aliases.length;
                for (int i = 0; i < length; i++) {
                    if (aliases[i].equalsIgnoreCase(wordListName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    boolean isSearchPending() {
        return ((WordListController) getHorizontal()).hasPendingWork();
    }

    /**
     * Same test as isInPrimaryWordList, against the variant's dictionaries.
     */
    boolean isInSecondaryWordList() {
        String wordListName = WordList.getInstance().getWordListName();
        if (wordListName.length() != 0) {
            GameVariants instance = GameVariants.getInstance();
            if (instance != null) {
                String[] dictionaries = instance.currentVariant.dictionaries;
                int length = dictionaries.length;
                for (int i = 0; i < length; i++) {
                    if (dictionaries[i].equalsIgnoreCase(wordListName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Minimizes the guide, then removes any pending timeout before posting a new one, so each call
     * pushes the restore back by another 3000 ms instead of adding a second timer.
     */
    void scheduleTourTimeout() {
        if (this.guidedTourOn) {
            TourGuide instance = TourGuide.getInstance();

            assert (instance != null);
            if (instance != null) {
                instance.setMinimized(true);
                removeCallbacks(this.tourTimeoutRunnable);
                postDelayed(this.tourTimeoutRunnable, this.tourTimeoutMillis);
            }
        }
    }
}
