/*
 * Drives the word-finding features through the game's own views under Robolectric: each test gets
 * a game from the harness, types letters into the rack or across the board with synthesized key
 * events, settles, and reads the finder's list of PackedWord results. The helpers turn a
 * PackedWord into its text, line, start and score, and find the letter it puts on a square, so
 * tests can check scores, sort orders, placement and cross-words. Private views and fields are
 * reached by reflection. The word list and game variants are shared singletons, so a test that
 * changes the list or game type also changes what its later searches see.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welnerex.WordGames.wordlist.WordList;
import com.welnerex.billing.inapp.util.BillingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static com.welnerex.WordGames.FullBoard.library.StartHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-25 (the words) through the launcher as Robolectric starts it, and the search rules. */
@RunWith(RobolectricTestRunner.class)
public class WordJobsTest {

	/**
	 * Sends a key-down and key-up for every character with the given meta state. A space maps to
	 * KEYCODE_SPACE, and any other character is looked up as a KEYCODE_ constant of the same name.
	 * Only characters with such a constant work, which is why every caller types capital letters.
	 */
	private static void keys(View view, String text, int meta) {
		for (char c : text.toCharArray()) {
			int code = c == ' ' ? KeyEvent.KEYCODE_SPACE : KeyEvent.keyCodeFromString("KEYCODE_" + c);
			view.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta));
			view.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta));
		}
	}

	/**
	 * The rack gets focus before any key event reaches it, and the game is settled after typing so
	 * the search the new letters start has finished before the caller reads results.
	 */
	private static void rack(FullBoardLayout game, String letters) {
		game.letterRack.requestFocus();
		keys(game.letterRack, letters, 0);
		settle(game);
	}

	/** Types a word across the board from (row, col). */
	private static void board(FullBoardLayout game, int row, int col, String word) {
		BoardView board = game.getGameState();
		// The click on the cell comes first so that the board's typing starts at that square.
		board.cells[row][col].performClick();
		keys(board, word, 0);
		settle(game);
	}

	/**
	 * Every result helper below goes through this cast of getVertical, so it always reads the
	 * result list as it is at the time of the call.
	 */
	private static BoardStateHolder finder(FullBoardLayout game) {
		return (BoardStateHolder) game.getVertical();
	}

	/**
	 * Index i follows the finder's current sort order; under the default score order, index 0 is
	 * the best play.
	 */
	private static PackedWord result(FullBoardLayout game, int i) {
		return (PackedWord) finder(game).getResults().get(i);
	}

	private static String word(PackedWord p) {
		// A PackedWord holds a word index, not text, so the text comes from whichever list is
		// selected when this runs.
		return WordList.getInstance().getWord(p.getWordIndex());
	}

	/**
	 * Keeps the result order, and a word that fits in several places appears once for each place.
	 */
	private static ArrayList<String> words(FullBoardLayout game) {
		ArrayList<String> found = new ArrayList<String>();
		for (int i = 0; i < finder(game).getCount(); i++) found.add(word(result(game, i)));
		return found;
	}

	/** The score of the result for word on line (row, or 15 + column) from start, or -1. */
	private static int score(FullBoardLayout game, String w, int line, int start) {
		// A linear scan where the first exact match wins. With no match it returns -1, so a
		// failing assertEquals shows -1 rather than a wrong score.
		for (int i = 0; i < finder(game).getCount(); i++) {
			PackedWord p = result(game, i);
			if (word(p).equals(w) && p.getLineIndex() == line && p.getStart() == start) return p.getScore();
		}
		return -1;
	}

	/** The letter a result puts on (row, col), or 0 when it does not cover the square. */
	private static char letterAt(PackedWord p, int row, int col) {
		String w = word(p);
		int line = p.getLineIndex(), start = p.getStart();
		int i = line < 15 ? (line == row ? col - start : -1) : (line - 15 == col ? row - start : -1);
		return i >= 0 && i < w.length() ? w.charAt(i) : 0;
	}

	/**
	 * Only fields declared on the object's own class are found, not inherited ones. A missing or
	 * inaccessible field becomes an IllegalStateException, so the test fails at once.
	 */
	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void click(Object o, String name) {
		View v = (View) field(o, name);
		// The button must be enabled, so the test cannot click something a user could not. The 100
		// ms idle then lets posted work run.
		assertTrue(name + " enabled", v.isEnabled());
		v.performClick();
		idle(100);
	}

	/**
	 * Matches on a prefix because items carry more than the bare name, such as the "TWL:" items
	 * seen below. The first matching item is selected, and no match fails the test.
	 */
	private static void pick(Spinner spinner, String text) {
		for (int i = 0; i < spinner.getCount(); i++)
			if (String.valueOf(spinner.getItemAtPosition(i)).startsWith(text)) {
				spinner.setSelection(i);
				return;
			}
		fail("no " + text + " in the spinner");
	}

	private static void sortBy(FullBoardLayout game, int position) {
		Spinner sort = (Spinner) field(game.configurationBar, "sortSpinner");
		// Calls the spinner's listener directly with the position, as the widget does after a
		// user's choice. Positions 0 to 3 are score, position, alphabetical and length order.
		sort.getOnItemSelectedListener().onItemSelected(sort, null, position, position);
		settle(game);
	}

	@Test
	public void job18_findsTheWordsForRackAndBoardWithScoresAndCount() {
		FullBoardLayout game = game();
		// CAT fills (7,7) to (7,9), so with S and O on the rack, SO down column 10 from row 7 also
		// makes CATS across.
		board(game, 7, 7, "CAT");
		rack(game, "SO");
		ArrayList<String> found = words(game);
		assertTrue(found.contains("CATS") && found.contains("SCAT") && found.contains("SO"));
		assertEquals(7, score(game, "CATS", 7, 7));             // C4 A1 T1 S1, no bonus squares
		assertEquals(10, score(game, "SO", 15 + 10, 7));        // SO on a DL (3) + CATS (7)
		TextView status = (TextView) field(game.solutionSelector, "statusText");
		// The status line must report the same count as the result list.
		assertEquals("Total words found: " + found.size(), status.getText().toString());
		// The default order is descending score, so the 10-point SO play comes first.
		assertEquals(10, result(game, 0).getScore());          // best first
	}

	@Test
	public void job18_statusCountFollowsNewResultsThatDoNotRankFirst() {
		FullBoardLayout game = game();
		// The CA search settles first; typing TS with no settle then starts a new search while the
		// old results are still shown.
		rack(game, "CA");
		WordListController search = (WordListController) game.getHorizontal();
		keys(game.letterRack, "TS", 0);
		// the search runs to its end; the first refresh it posts then meets all the new results
		for (int i = 0; i < 500 && (search.worker != null || search.hasPendingWork()); i++) {
			try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		PackedWord first = result(game, 0);
		// A refresh with false must leave the same PackedWord object first, yet the status count
		// must still match the new result list.
		game.solutionSelector.refreshResults(false);
		assertSame(first, result(game, 0));
		TextView status = (TextView) field(game.solutionSelector, "statusText");
		assertEquals("Total words found: " + finder(game).getCount(), status.getText().toString());
	}

	@Test
	public void job19_sortByScorePositionLettersAndLength() {
		FullBoardLayout game = game();
		rack(game, "CATES");
		BoardStateHolder f = finder(game);
		// More than 20 results give each order check enough pairs to mean something.
		assertTrue(f.getCount() > 20);
		sortBy(game, 2);   // Alpha
		for (int i = 1; i < f.getCount(); i++)
			assertTrue(word(result(game, i - 1)).compareTo(word(result(game, i))) <= 0);
		sortBy(game, 3);   // Len
		for (int i = 1; i < f.getCount(); i++)
			assertTrue(word(result(game, i - 1)).length() >= word(result(game, i)).length());
		// Position order compares getPlacement values and expects them to ascend.
		sortBy(game, 1);   // Pos
		for (int i = 1; i < f.getCount(); i++)
			assertTrue(result(game, i - 1).getPlacement() <= result(game, i).getPlacement());
		sortBy(game, 0);   // Score
		// Choosing position 0 also sets the game's sort mode, not just the order of the list.
		assertEquals(SortOrder.DESCENDING_SCORE, game.getSortMode());
		for (int i = 1; i < f.getCount(); i++)
			assertTrue(result(game, i - 1).getScore() >= result(game, i).getScore());
	}

	@Test
	public void job20_arrowsAndSeekBarMoveThroughResultsShownOnBoardAndRack() {
		FullBoardLayout game = game();
		rack(game, "CATS");
		SolutionSelectorView selector = game.solutionSelector;
		BoardView board = game.getGameState();
		// One step right moves the seek bar to 1 and makes result 1 the current word.
		click(selector, "rightSeekButton");
		assertEquals(1, selector.wordSeekBar.getProgress());
		PackedWord second = selector.getCurrentWord();
		assertSame(result(game, 1), second);
		StringBuilder shown = new StringBuilder();
		int line = second.getLineIndex(), start = second.getStart();
		// Reads the board cells along the result's line, cells[line][start+i] for a row and
		// cells[start+i][line-15] for a column. Exactly four cells are read, so the test expects
		// the second result to be a four-letter word.
		for (int i = 0; i < 4; i++)
			shown.append(line < 15 ? board.cells[line][start + i].getLetter() : board.cells[start + i][line - 15].getLetter());
		assertEquals(word(second), shown.toString());
		// All four rack letters are marked as used by that word.
		assertEquals(4, game.letterRack.getMarkedLetters().length());
		click(selector, "leftSeekButton");
		assertEquals(0, selector.wordSeekBar.getProgress());
		// Acts as a user drag, with fromUser true, to position 5, which must select result 5.
		shadowOf(selector.wordSeekBar).getOnSeekBarChangeListener().onProgressChanged(selector.wordSeekBar, 5, true);
		assertSame(result(game, 5), selector.getCurrentWord());
		game.letterRack.requestFocus();
		int right = ((main) game.getContext()).getDpadRightKeyCode();      // Shift+Right on the rack steps on
		// Only the key-down is sent, and it alone must step from result 5 to result 6.
		game.letterRack.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, right, 0, KeyEvent.META_SHIFT_ON));
		assertSame(result(game, 6), selector.getCurrentWord());
	}

	@Test
	public void job20_heldArrowStopsRepeatingWhenItsGestureIsCancelled() {
		FullBoardLayout game = game();
		rack(game, "CATS");
		SolutionSelectorView selector = game.solutionSelector;
		View arrow = (View) field(selector, "rightStepButton");
		// The DOWN starts the held-arrow repeat and the CANCEL must stop it. Progress is read only
		// after the cancel, since the press may already have stepped once.
		arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		arrow.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 1, 1, 0));   // a parent took the gesture
		int progress = selector.wordSeekBar.getProgress();
		// Two seconds of looper time would repeat many steps if the cancel had not stopped the
		// repeat.
		idle(2000);
		assertEquals(progress, selector.wordSeekBar.getProgress());
	}

	@Test
	public void job21_playPutsTheWordOnTheBoardTakesTheTilesAndSearchesAgain() {
		FullBoardLayout game = game();
		rack(game, "CATSOO");
		// Before the play, the current word is the top-scoring result.
		PackedWord best = game.solutionSelector.getCurrentWord();
		String w = word(best);
		String before = game.letterRack.getLetters();
		click(game.solutionSelector, "topPlayButton");
		settle(game);
		String text = game.getGameState().getBoardText();
		int line = best.getLineIndex(), start = best.getStart();
		for (int i = 0; i < w.length(); i++) {
			int square = line < 15 ? line * 15 + start + i : (start + i) * 15 + line - 15;
			assertEquals(w.charAt(i), text.charAt(square));
		}
		// The board was empty, so every letter of the word came from the rack.
		assertEquals(before.length() - w.length(), game.letterRack.getLetters().length());
		assertTrue(finder(game).getCount() > 0);
		for (int i = 0; i < finder(game).getCount(); i++)      // the new words build on it
			for (int r = 0; r < 15; r++)
				for (int c = 0; c < 15; c++) {
					char at = letterAt(result(game, i), r, c);
					// For each new result, every square it covers must be empty or already hold
					// the same letter.
					assertTrue(at == 0 || text.charAt(r * 15 + c) == ' ' || text.charAt(r * 15 + c) == at);
				}
	}

	@Test
	public void job22_defineOpensTheWordOrAChooserForItsCrossWords() {
		FullBoardLayout game = game();
		Activity activity = (Activity) game.getContext();
		board(game, 7, 7, "CAT");
		rack(game, "SO");
		// the best result is SO down from (7,10), which also makes CATS
		assertEquals("SO", word(game.solutionSelector.getCurrentWord()));
		// Because the play forms two words, Define shows a chooser rather than opening a
		// definition directly.
		click(game.solutionSelector, "topDefineButton");
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Select a Word to Define", String.valueOf(shadowOf(chooser).getTitle()));
		ListView items = chooser.getListView();
		assertEquals(2, items.getCount());
		assertTrue(items.getItemAtPosition(1).toString().equals("CATS") || items.getItemAtPosition(0).toString().equals("CATS"));
		// The order of the two items is not fixed, so the index of CATS is found before the click.
		int cats = items.getItemAtPosition(0).toString().equals("CATS") ? 0 : 1;
		shadowOf(chooser).clickOnItem(cats);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// The chosen word is opened lowercased, through a view intent on a web address.
		assertEquals("http://en.wiktionary.org/wiki/cats", open.getDataString());
	}

	@Test
	public void job23_checkWordShowsTickOrXAndWhetherLongerWordsFollow() {
		FullBoardLayout game = game();
		EditText check = game.configurationBar.getEditText();
		check.setText("quiz");
		// Index 2 of getCompoundDrawables is the right-hand drawable, where the check mark is
		// placed.
		CheckMark mark = (CheckMark) check.getCompoundDrawables()[2];
		assertTrue(mark.valid);
		// valid marks a listed word. solidLine is false when longer words begin with the text, as
		// for QUIZ.
		assertFalse(mark.solidLine);       // QUIZZED, QUIZZES, ... follow
		check.setText("quizzes");
		mark = (CheckMark) check.getCompoundDrawables()[2];
		assertTrue(mark.valid && mark.solidLine);
		check.setText("quizq");
		mark = (CheckMark) check.getCompoundDrawables()[2];
		assertFalse(mark.valid);
		// A non-word that begins no longer word also gets a solid line.
		assertTrue(mark.solidLine);
		check.setText("");
		// Empty text removes the mark altogether.
		assertNull(check.getCompoundDrawables()[2]);
	}

	@Test
	public void job24_chooseAWordListFromTheMenuLoadsAndRemembersIt() {
		FullBoardLayout game = game();
		Activity activity = (Activity) game.getContext();
		// TWL is the list at a fresh start.
		assertEquals("TWL", WordList.getInstance().getWordListName());
		shadowOf(activity).clickMenuItem(IdRes.menu_select_word_list);
		WordListDialog dialog = shown(WordListDialog.class);
		assertNotNull(dialog);
		pick((Spinner) dialog.findViewById(IdRes.spnAvailableWordLists), "BRITISH");
		((Button) dialog.findViewById(IdRes.btnSelect)).performClick();
		settle(game);
		assertEquals("BRITISH", WordList.getInstance().getWordListName());
		rack(game, "COLOUR");
		assertTrue(words(game).contains("COLOUR"));
		// The choice is stored per game type, under a key that ends with the current variant's
		// name.
		assertEquals("BRITISH", PreferenceStore.getInstance().getStoredString("FULLBOARD_GENERAL",
				"lastWordListSelected_" + GameVariants.getInstance().getCurrentName()));

		FullBoardLayout again = start(false).get().getGameView();   // the next start keeps it
		settle(again);
		assertEquals("BRITISH", WordList.getInstance().getWordListName());
	}

	/** Chooses the game type from the menu; returns the word list dialog that follows it. */
	private static WordListDialog chooseGame(FullBoardLayout game, String name) {
		// Picking a game type opens the word list dialog next, and the caller completes it with
		// selectList.
		shadowOf((Activity) game.getContext()).clickMenuItem(IdRes.menu_select_game);
		SelectGameTypeDialog dialog = shown(SelectGameTypeDialog.class);
		pick((Spinner) dialog.findViewById(IdRes.spnAvailableGameTypes), name);
		((Button) dialog.findViewById(IdRes.btnSelect)).performClick();
		idle(100);
		// Checks that the variant really switched before the list dialog is used.
		assertEquals(name, GameVariants.getInstance().getCurrentName());
		return shown(WordListDialog.class);
	}

	/** Selects the word list dialog's list starting with the given name (null: the preselected one). */
	private static String selectList(FullBoardLayout game, WordListDialog lists, String name) {
		Spinner spinner = (Spinner) lists.findViewById(IdRes.spnAvailableWordLists);
		// The preselected item is read before any pick, so the return value shows what the dialog
		// offered for this game.
		String preselected = String.valueOf(spinner.getSelectedItem());
		if (name != null) pick(spinner, name);
		((Button) lists.findViewById(IdRes.btnSelect)).performClick();
		settle(game);
		return preselected;
	}

	@Test
	public void job25_chooseTheGameTypeSwitchesBoardLetterValuesAndList() {
		FullBoardLayout game = game();
		selectList(game, chooseGame(game, "Scrabble"), null);
		assertEquals("TWL", WordList.getInstance().getWordListName());
		rack(game, "CAT");
		// The switch to Scrabble also changes the letter values, so C is worth 3 instead of the 4
		// seen in other tests.
		assertEquals(10, score(game, "CAT", 7, 7));             // (C3 A1 T1) x2 on the centre star
		assertEquals(3, GameVariants.getInstance().getCurrentVariant().getLetterValue('C'));
	}

	@Test
	public void job25_aStoredGameNameThisBuildLacksKeepsTheSelectedGameOnRecreate() {
		org.robolectric.android.controller.ActivityController<?> c = start(false);
		int selected = GameVariants.getInstance().getSelectedIndex();
		// A stored game name with no matching variant must leave the selected index unchanged
		// across recreate.
		PreferenceStore.getInstance().setString("FULLBOARD_GENERAL", "lastGameTypeSelected", "No Such Game");
		c.recreate();
		idle(500);
		assertEquals(selected, GameVariants.getInstance().getSelectedIndex());
	}

	/**
	 * Searches a rack with more than 26 words on the start square's line; true when the search
	 * posts the 26-word limit's finish (the package-name check finishes this build after any search).
	 */
	private static boolean limitFinishes(FullBoardLayout game) throws ReflectiveOperationException {
		// Replaces the game's uiHandler with one that records every posted callback before queuing
		// it as usual. The list is synchronized because the search may post from its worker
		// thread.
		final ArrayList<Runnable> posted = new ArrayList<Runnable>();
		Field handler = FullBoardLayout.class.getDeclaredField("uiHandler");
		handler.setAccessible(true);
		handler.set(game, new Handler(Looper.getMainLooper()) {
			@Override public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				synchronized (posted) { posted.add(msg.getCallback()); }
				return super.sendMessageAtTime(msg, uptimeMillis);
			}
		});
		rack(game, "CATERS");
		synchronized (posted) {
			// Plain messages have a null callback, which instanceof rejects, so only a posted
			// FinishActivityTask counts.
			for (Runnable r : posted) if (r instanceof FinishActivityTask) return true;
		}
		return false;
	}

	@Test
	public void moreThan26WordsOnALineCloseOnlyAnExpiredUnpaidTrial() throws Exception {
		// Nothing is bought for the first two games.
		BillingHelper.reset();
		assertFalse(limitFinishes(game()));                     // no storage permission: trial not over
		// start(true) gives the expired trial, as the expired-trial dialogs in StartJobsTest show.
		FullBoardLayout expired = start(true).get().getGameView();
		settle(expired);
		assertTrue(limitFinishes(expired));
		// The bought start must not post the finish even with the same rack.
		FullBoardLayout bought = startBought().get().getGameView();
		settle(bought);
		assertFalse(limitFinishes(bought));
	}

	@Test
	public void job24_25_theGameTypeDialogPreselectsTheListLastChosenForThatGame() {
		FullBoardLayout game = game();
		assertTrue(selectList(game, chooseGame(game, "Scrabble"), "SOWPODS").startsWith("TWL:"));   // none stored: the default
		// Wordfeud has no stored choice, so it also preselects TWL. Returning to Scrabble then
		// preselects the SOWPODS stored for it.
		assertTrue(selectList(game, chooseGame(game, "Wordfeud"), null).startsWith("TWL:"));
		assertTrue(selectList(game, chooseGame(game, "Scrabble"), null).startsWith("SOWPODS:"));
		assertEquals("SOWPODS", WordList.getInstance().getWordListName());
	}

	@Test
	public void anchorsEveryFirstWordCoversTheStartSquareAndLaterOnesTouchTheBoard() {
		FullBoardLayout game = game();
		rack(game, "CATS");
		// With an empty board every result must cover the start square (7,7).
		for (int i = 0; i < finder(game).getCount(); i++)
			assertTrue(letterAt(result(game, i), 7, 7) != 0);
		board(game, 7, 7, "DOG");
		rack(game, "E");
		assertTrue(finder(game).getCount() > 0);
		for (int i = 0; i < finder(game).getCount(); i++) {
			PackedWord p = result(game, i);
			// DOG fills (7,7) to (7,9). Touching plays lie on rows 6 to 8, or on columns 6 to 10,
			// which run from before the D to after the G, so each line must be from 6 to 10.
			int line = p.getLineIndex() < 15 ? p.getLineIndex() : p.getLineIndex() - 15;
			assertTrue(word(p), line >= 6 && line <= 10);
		}
	}

	@Test
	public void crossWordsMustBeWordsAndCountInTheScore() {
		FullBoardLayout game = game();
		board(game, 7, 7, "CAT");
		rack(game, "SO");
		for (int i = 0; i < finder(game).getCount(); i++) {
			PackedWord p = result(game, i);
			char c = letterAt(p, 7, 10);                       // after CAT only S makes a word
			assertTrue(word(p), c == 0 || c == 'S');
		}
		assertEquals(10, score(game, "SO", 15 + 10, 7));
	}

	@Test
	public void blanksScoreNothing() {
		FullBoardLayout game = game();
		// The trailing space types a blank tile.
		rack(game, "CA ");
		int cat = score(game, "CAT", 7, 7);
		assertEquals(5, cat);                                   // C4 A1 and a blank T
		PackedWord p = null;
		for (int i = 0; i < finder(game).getCount(); i++)
			if (word(result(game, i)).equals("CAT")) p = result(game, i);
		// A blank sets a bit in the result's blank mask.
		assertTrue(p.getBlankMask() != 0);
	}

	@Test
	public void wordBonusSquaresAndTheAllTilesBonus() {
		FullBoardLayout game = game();
		rack(game, "CARTS");
		// CARTS from (7,5) to (7,9) meets no bonus square: C4 A1 R1 T1 S1 = 8.
		assertEquals(8, score(game, "CARTS", 7, 5));
		assertEquals(16, score(game, "CARTS", 7, 7));           // reaches the DW at (7,11)
		// The typed T and E join CARTS, so the rack holds the seven tiles of SCATTER.
		rack(game, "TE");
		assertEquals(50, score(game, "SCATTER", 7, 4));         // 10 + 40 for all seven tiles
		assertEquals(60, score(game, "SCATTER", 7, 7));         // (10) x2 + 40
	}
}
