/*
 * Drives a started board through Robolectric and checks the board view and the finder directly.
 * The tests cover typed keys, long presses, gestures on the zoom parent, the heat map, per-line
 * item sets, queued line changes, previewed results and keep/dump ranking. Each test starts a
 * fresh game and settles or idles the looper before it asserts. Words are placed with
 * loadBoardText and read back through the finder's count and results list.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welnerex.WordGames.wordlist.WordList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

import static com.welnerex.WordGames.FullBoard.library.StartHarness.*;
import static org.junit.Assert.*;

/** Jobs 12-15 (the board) through the launcher as Robolectric starts it, and the board rules. */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {

	private static void pause() {
		// A real 400 ms sleep between gesture groups; the events themselves all carry the same
		// time t.
		try { Thread.sleep(400); } catch (InterruptedException e) { throw new RuntimeException(e); }
	}

	private static void type(View view, int code, int meta) {
		// Each key is sent as a down and then an up with the same meta state; META_SHIFT_ON with O
		// is what makes job12's O a blank.
		view.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta));
		view.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta));
	}

	private static ArrayList<String> words(FullBoardLayout game) {
		// The finder is reached through getVertical. The first getCount results are turned into
		// words by their word index in the shared WordList.
		BoardStateHolder finder = (BoardStateHolder) game.getVertical();
		ArrayList<String> found = new ArrayList<String>();
		for (int i = 0; i < finder.getCount(); i++)
			found.add(WordList.getInstance().getWord(((PackedWord) finder.getResults().get(i)).getWordIndex()));
		return found;
	}

	private static boolean covers(PackedWord p, int row, int col, int rows) {
		int line = p.getLineIndex(), start = p.getStart(), length = p.getWordLength();
		if (line == row) return start <= col && col < start + length;
		return line == rows + col && start <= row && row < start + length;
	}

	private static int stats(BoardCell cell) throws Exception {
		// stats is private, so it is read by reflection after setAccessible.
		Field f = BoardCell.class.getDeclaredField("stats");
		f.setAccessible(true);
		return f.getInt(cell);
	}

	@Test
	public void job12_typeLettersBlankDirectionAndDeleteOnTheBoard() {
		FullBoardLayout game = game();
		BoardView board = game.getGameState();
		game.letterRack.addTiles("S");
		settle(game);
		// Clicking (7,6) puts the cursor there, so CAT fills columns 6 to 8 and the rack's S lets
		// the finder offer CATS.
		board.cells[7][6].performClick();
		type(board, KeyEvent.KEYCODE_C, 0);
		type(board, KeyEvent.KEYCODE_A, 0);
		type(board, KeyEvent.KEYCODE_T, 0);
		settle(game);
		assertEquals("CAT", new String(board.letters[7], 6, 3));
		assertTrue(words(game).contains("CATS"));

		type(board, KeyEvent.KEYCODE_SPACE, 0);       // now typing down from (7,9)
		type(board, KeyEvent.KEYCODE_O, KeyEvent.META_SHIFT_ON);
		type(board, KeyEvent.KEYCODE_X, 0);
		assertEquals('O', board.letters[7][9]);
		assertTrue(board.blanks[7][9]);
		assertEquals('X', board.letters[8][9]);
		assertEquals(9, board.cursorRow);
		type(board, KeyEvent.KEYCODE_DEL, 0);
		assertEquals(0, board.letters[8][9]);
		// The board text is row-major with 15 squares per row, so 7*15+6 = 111 is the C; the blank
		// O reads lowercase, giving "CATo".
		assertEquals("CATo", board.getBoardText().substring(7 * 15 + 6, 7 * 15 + 10));
		// The right-key code comes from the activity rather than a fixed constant, and the cursor
		// ends one column right of the deleted square.
		type(board, ((main) board.getContext()).getDpadRightKeyCode(), 0);
		assertEquals(8, board.cursorRow);
		assertEquals(10, board.cursorCol);
	}

	@Test
	public void job13_longPressASquareRanksWordsCoveringItFirst() {
		FullBoardLayout game = game();
		BoardView board = game.getGameState();
		// "%-112s" pads an empty string to 112 spaces, so CAT starts at index 112, which is row 7,
		// column 7.
		board.loadBoardText(String.format("%-112s", "") + "CAT");
		game.letterRack.addTiles("SEND");
		settle(game);
		assertTrue(((BoardStateHolder) game.getVertical()).getCount() > 1);

		// (8,9) lies just below the T. The first long press turns covering on and puts a word over
		// that square at the front of the results.
		board.cells[8][9].performLongClick();
		settle(game);
		assertTrue(board.hasCover());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("COVERING ON"));
		PackedWord first = (PackedWord) ((BoardStateHolder) game.getVertical()).getResults().get(0);
		assertTrue(covers(first, 8, 9, 15));

		// A second long press on the same square turns covering off again.
		board.cells[8][9].performLongClick();
		settle(game);
		assertFalse(board.hasCover());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("COVERING OFF"));
	}

	@Test
	public void job14_swipePeeksThenDoubleTapZoomsAndDragScrolls() {
		FullBoardLayout game = game();
		BoardView board = game.getGameState();
		View zoom = (View) board.getParent();
		long t = SystemClock.uptimeMillis();
		zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));   // a first tap
		zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 50, 0));
		pause();
		zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
		// Dragging across nearly the whole zoom width hides the game view until the finger lifts.
		zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, zoom.getWidth() - 10, 50, 0));
		assertEquals(View.INVISIBLE, game.getVisibility());
		zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, zoom.getWidth() - 10, 50, 0));
		assertEquals(View.VISIBLE, game.getVisibility());

		pause();                                           // no double tap with the swipe
		int width = board.getLayoutParams().width;
		// Two downs at one point followed by an up form the double tap. After the idle the board's
		// layout width has grown by half, give or take 2 px.
		zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 50, 0));
		idle(100);
		assertEquals(width * 3 / 2, board.getLayoutParams().width, 2);
		// Measure and layout are run by hand so the enlarged board takes its new size before it is
		// scrolled.
		zoom.measure(View.MeasureSpec.makeMeasureSpec(zoom.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(zoom.getHeight(), View.MeasureSpec.EXACTLY));
		zoom.layout(zoom.getLeft(), zoom.getTop(), zoom.getRight(), zoom.getBottom());

		int scrollX = board.getScrollX();
		// Dragging from x 100 to 60 scrolls the board 40 px, matching the finger's travel.
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 100, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 100, 0));
		assertEquals(scrollX + 40, board.getScrollX());
	}


	@Test
	public void job15_heatButtonColoursTheSquaresOfTheWordsThenClears() throws Exception {
		FullBoardLayout game = game();
		BoardView board = game.getGameState();
		game.letterRack.addTiles("CATS");
		settle(game);
		// The first click turns the heat map on; the second, below, turns it off and clears the
		// squares' stats.
		game.configurationBar.heatBox.performClick();
		settle(game);
		assertTrue(game.isHeatMapOn());
		assertTrue(stats(board.cells[7][7]) != 0);   // every first word covers the start square
		assertEquals(0, stats(board.cells[0][0]));
		game.configurationBar.heatBox.performClick();
		assertFalse(game.isHeatMapOn());
		assertEquals(0, stats(board.cells[7][7]));
	}

	@Test
	public void lineItemsGiveLettersCrossWordsAndTheStartSquare() {
		FullBoardLayout game = game();
		BoardView board = game.getGameState();
		// On an empty board, the start square (7,7) has mode 3 and the open square beside it has
		// mode 1.
		ItemSet empty = board.getLineItems(7);
		assertEquals(3, empty.items[7].mode);
		assertEquals(1, empty.items[6].mode);

		// The lowercase t loads as a blank: its row item keeps the letter but has a letter value
		// of 0.
		board.loadBoardText(String.format("%-112s", "") + "CAt");
		ItemSet row = board.getLineItems(7);
		assertEquals(0, row.items[7].mode);
		assertEquals("CAT", row.items[7].label);
		assertEquals("T", row.items[9].label);
		assertEquals(0, row.items[9].letterValue);                       // played with a blank
		assertEquals(1, row.items[10].mode);
		ItemSet below = board.getLineItems(8);
		assertEquals(2, below.items[8].mode);
		assertEquals("xA?x", below.items[8].pattern);
		assertEquals(GameVariants.getInstance().getCurrentVariant().getLetterValue('A'), below.items[8].crossScore);
		assertEquals(1, board.getLineItems(15 + 7).items[6].mode); // nothing crosses above the C
	}

	@Test
	public void changeQueuesItsLinesAndTheirNeighboursOnly() {
		FullBoardLayout game = game();
		BoardView board = game.getGameState();
		board.loadBoardText(String.format("%-112s", "") + "CAT");
		HashSet<Integer> ids = board.collectAffectedIndices(7, 8, true, true);
		assertTrue(ids.contains(PackedWord.packPlacement(6, 0)));
		assertTrue(ids.contains(PackedWord.packPlacement(8, 14)));
		assertTrue(ids.contains(PackedWord.packPlacement(15 + 10, 3)));     // the column after the run
		assertTrue(ids.contains(PackedWord.packPlacement(15 + 6, 3)));      // the column before it
		assertFalse(ids.contains(PackedWord.packPlacement(2, 0)));
		assertFalse(ids.contains(PackedWord.packPlacement(15 + 1, 0)));
	}

	@Test
	public void shownResultTakesRackTilesAndPlaysOntoTheBoard() {
		FullBoardLayout game = game();
		BoardView board = game.getGameState();
		board.loadBoardText(String.format("%-112s", "") + "CAT");
		// Only the two S's are new tiles. The returned "_S" and the later lowercase s in the
		// committed text show the first S taken as a blank; nothing reaches letters until
		// commitPending.
		String rack = board.showResult("SCATS", 7, 6, true, false, 0x80000000);
		assertEquals("_S", rack);
		assertEquals(0, board.letters[7][6]);
		// clearSelection also removes the preview letter from the cell view.
		board.clearSelection();
		assertEquals('\0', board.cells[7][6].getLetter());
		board.showResult("SCATS", 7, 6, true, false, 0x80000000);
		board.commitPending(true);
		assertEquals("sCATS", board.getBoardText().substring(111, 116));
	}

	@Test
	public void keepAndDumpTilesRankWordsThatAvoidOrUseThem() {
		FullBoardLayout game = game();
		BoardView board = game.getGameState();
		WordList list = WordList.getInstance();
		PackedWord cat = null;
		// The scan ends only when CAT is found in the word list.
		for (int i = 0; cat == null; i++)
			if (list.getWord(i).equals("CAT")) cat = new PackedWord(0, 5, 7, 7, i);
		// The ranking results as observed: 1 with T in the first argument, -1 with A in the
		// second, and 0 when A is also given in the third.
		assertEquals(1, board.lookup("T", "", "", cat));
		assertEquals(-1, board.lookup("", "A", "", cat));
		assertEquals(0, board.lookup("", "A", "A", cat));          // a PLAY A can be used instead
	}
}
