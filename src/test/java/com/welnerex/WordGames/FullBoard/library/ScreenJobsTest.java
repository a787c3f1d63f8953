/*
 * Drives the game screen with real key and touch events on the letter rack and the configuration
 * bar, then checks rack letters, tile states, toasts, dialogs and tour state. Each test calls
 * open, or StartHarness.start directly, so it gets a new activity with the app's singletons reset.
 * The helpers type, touch and longPress dispatch their events and then idle the main looper, so
 * posted work has run before anything is asserted. type also waits in settle for the search to
 * finish, so the result counts and orders read after it are final. open sets the activity, game
 * and rack fields, and the helpers share them.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welnerex.WordGames.FullBoard.trialsuite.FullBoardTrialSuiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.welnerex.WordGames.FullBoard.library.StartHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10, 11, 14, 16 and 17 of the game screen, on the screen as the launcher builds it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

	private FullBoardTrialSuiteActivity activity;
	private FullBoardLayout game;
	private RackView rack;

	/**
	 * Starts without storage permission, then draws a second frame and idles after start's own. It
	 * caches the game view and its rack for the helpers and asks focus for the rack last, once the
	 * views exist.
	 */
	private void open() {
		activity = start(false).get();   // the trial not counted as over: searches past 26 words go on
		frame(activity);
		idle(2000);
		game = activity.getGameView();
		rack = game.letterRack;
		rack.requestFocus();
	}

	/** Types on the rack as a keyboard does: each key down and up, then waits for the search. */
	private void type(int... codes) {
		// Each code goes down and then up before the next one; the idle and the settle run once
		// after all the codes, so a word typed in one call waits only once.
		for (int code : codes) {
			rack.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			rack.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		idle(2000);
		settle(game);
	}

	private static void touch(View view, float x) {
		// x is in the view's own coordinates, so touch(tile(2), 1) lands on the left edge of the
		// third tile; the down comes at 0 ms and the up at 10 ms, far too short to count as a long
		// press.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
		idle(100);
	}

	private static void longPress(View view) {
		// The looper idles 1000 ms between the down and the up, so the long-press timeout posted
		// on the down fires while the finger is still held.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle(1000);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		idle(1000);
	}

	private RackTileView tile(int slot) {
		// The slot is the rack's child index, so tile(0) is the first letter; the cast takes every
		// child to be a RackTileView.
		return (RackTileView) rack.getChildAt(slot);
	}

	private static final int A = KeyEvent.KEYCODE_A, C = KeyEvent.KEYCODE_C, S = KeyEvent.KEYCODE_S,
			T = KeyEvent.KEYCODE_T, E = KeyEvent.KEYCODE_E, BLANK = KeyEvent.KEYCODE_SPACE,
			DEL = KeyEvent.KEYCODE_DEL;

	@Test
	public void job10_typeRackLettersBlanksCursorAndDelete() {
		open();
		touch(rack, 5);
		type(C, A, T);
		assertEquals("CAT", rack.getLetters());
		assertTrue(game.getSolutionCount() > 0);

		// a tap on the left edge of T puts the cursor between A and T: S and a blank go there,
		// then the blank is deleted
		touch(tile(2), 1);
		type(S, BLANK);
		assertEquals("CAS_T", rack.getLetters());
		type(DEL);
		assertEquals("CAST", rack.getLetters());

		// blanks up to the limit, then a notice instead of another blank
		type(activity.getDpadRightKeyCode());
		// The four deletions clear all of "CAST", which needs the right key to have moved the
		// cursor past T first.
		type(DEL, DEL, DEL, DEL);
		assertEquals("", rack.getLetters());
		int limit = rack.getBlankLimit();
		// Exactly limit blanks are typed; with a limit of 3, the fourth at the next step is
		// refused, the count stays 3 and the toast names 3.
		for (int i = 0; i < limit; i++) type(BLANK);
		assertEquals(limit, rack.countBlanks());
		type(BLANK);
		assertEquals(limit, rack.countBlanks());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("limited to " + limit + " blanks"));
	}

	@Test
	public void job11_longPressCyclesPlayKeepDumpAndReranks() {
		open();
		type(C, A, T, S, E);
		BoardStateHolder finder = (BoardStateHolder) game.getVertical();
		// The results are copied into new lists because subList is only a view of them; the copies
		// keep the order from before the rerank.
		ArrayList before = new ArrayList(finder.getResults().subList(0, finder.getCount()));

		// In "CATSE", slot 3 holds S. Equal sizes but different lists after the press show a
		// rerank with no change in the number of results.
		longPress(tile(3));
		assertEquals(TileAction.KEEP, tile(3).getState());
		assertEquals("S", game.getKeepLetters());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("KEEP"));
		ArrayList after = new ArrayList(finder.getResults().subList(0, finder.getCount()));
		assertEquals(before.size(), after.size());
		assertNotEquals(before, after);

		// Each long press moves the tile one step along PLAY, KEEP, DUMP and back to PLAY.
		longPress(tile(3));
		assertEquals(TileAction.DUMP, tile(3).getState());
		assertEquals("S", game.getDumpLetters());
		longPress(tile(3));
		assertEquals(TileAction.PLAY, tile(3).getState());
	}

	@Test
	public void job14_peekButtonHidesTheGameWhileHeld() {
		open();
		View peek = game.configurationBar.findViewById(MenuItemId.PEEK_BEHIND.ordinal());
		// No idle runs between down and up, so the game must hide and show again within the touch
		// handling itself.
		peek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.INVISIBLE, game.getVisibility());
		peek.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.VISIBLE, game.getVisibility());
	}

	@Test
	public void job16_guidedTourFromTheQuestionButtonAdvancesAndExitsOnConfirm() {
		open();
		// While the tour is off, a click on the box opens HowToUseDialog; the tour only starts
		// from the dialog's button.
		game.configurationBar.guidedTourBox.performClick();
		Dialog howTo = shownNamed("HowToUseDialog");
		howTo.findViewById(IdRes.btnGuidedTourAsYouUseFullBoard).performClick();
		idle(1000);
		assertTrue(game.isGuidedTourOn());
		assertTrue(game.configurationBar.guidedTourBox.isChecked());
		TourGuide guide = TourGuide.getInstance();
		Task first = guide.requestedTask;
		assertTrue(first.isEnabled());
		assertEquals(first.getHint(), guide.getGuideMessage());

		// Typing seven letters and idling 4 s must move the tour past its first task.
		type(C, A, T, S, E, A, T);
		idle(4000);
		assertNotSame(first, guide.requestedTask);

		// While the tour is on, the box asks for confirmation: the negative button leaves the tour
		// on, and the positive one turns it off and sets the requested task back to the NULL_TASK
		// slot.
		game.configurationBar.guidedTourBox.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertTrue(game.isGuidedTourOn());

		game.configurationBar.guidedTourBox.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertFalse(game.isGuidedTourOn());
		assertFalse(game.configurationBar.guidedTourBox.isChecked());
		assertSame(guide.tasks[TaskType.NULL_TASK.ordinal()], guide.requestedTask);
	}

	@Test
	public void job17_singleRowModeFromTheMenuAndBack() {
		open();
		type(C, A, T);
		// The variant index is saved so that leaving single-row mode can be checked to restore it.
		int variant = GameVariants.getInstance().getSelectedIndex();
		shadowOf(activity).clickMenuItem(IdRes.menu_single_row);
		idle(2000);
		assertTrue(GameVariants.getInstance().isSingleRow());
		// In single-row mode the blank limit becomes main.getCacheDepthLimit(). On leaving, it
		// goes back to main.getRackSizeLimit() and the typed "CAT" is still there.
		assertEquals(main.getCacheDepthLimit(), rack.getBlankLimit());
		type(BLANK, BLANK, BLANK);
		assertEquals(3, rack.countBlanks());

		shadowOf(activity).clickMenuItem(IdRes.menu_exit_single_row);
		idle(2000);
		assertFalse(GameVariants.getInstance().isSingleRow());
		assertEquals(variant, GameVariants.getInstance().getSelectedIndex());
		assertEquals(main.getRackSizeLimit(), rack.getBlankLimit());
		assertEquals("CAT", rack.getLetters());
	}

	// ---- the rack and tour rules these jobs rest on ----

	@Test
	public void blankInTheFirstSlotCountsAsABlankOnTheRack() {
		open();
		// The blank in slot 0 counts as a blank on the rack, so the tip about typing a blank is
		// disabled.
		type(BLANK, C, A);
		assertEquals("_CA", rack.getLetters());
		assertTrue(game.hasBlanks());
		assertFalse(new TypeBlankToRackTip(TourGuide.getInstance()).isEnabled());
	}

	@Test
	public void loweringTheBlankLimitDropsExtraBlanksWithANotice() {
		open();
		// The limit is raised first so that all three blanks fit. Lowering it to 2 turns "_C__"
		// into "C__", dropping the leading blank, and a toast reports it.
		rack.setBlankLimit(main.getCacheDepthLimit());
		type(BLANK, C, BLANK, BLANK);
		rack.setBlankLimit(2);
		idle(500);
		assertEquals("C__", rack.getLetters());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("One or more blanks were removed"));
	}

	@Test
	public void fullRackTakesNoMoreLettersAndCursorStopsAtFirstEmptySlot() {
		open();
		type(C, A);
		int right = activity.getDpadRightKeyCode();
		// After "CA" the cursor stops at slot 2, the first empty slot, however many more right
		// keys come.
		type(right, right, right);
		assertEquals(2, rack.cursor);
		// Six more letters fill all 8 slots. A further key down is refused, returns false and adds
		// no child.
		type(S, T, E, A, T, S);
		assertEquals("CASTEATS", rack.getLetters());
		assertFalse(rack.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, E)));
		assertEquals(8, rack.getChildCount());
		type(DEL);
		assertEquals("CASTEAT", rack.getLetters());
		// A deletion from a full rack removes the last letter and leaves slot 7 covered.
		assertTrue(tile(7).isCovered());
	}

	@Test
	public void aTileTakenFromAFullRackLeavesTheCursorOnTheNewEmptySlot() {
		open();
		type(C, A, S, T, E, A, T, S);
		// On a full rack the cursor sits past the right end. Removing C leaves "ASTEATS", and E
		// lands in the slot freed at the end, giving "ASTEATSE".
		assertTrue(rack.cursorOnRight);
		rack.removeLetters("C");                    // as a play takes its tiles
		type(E);
		assertEquals("ASTEATSE", rack.getLetters());
	}

	@Test
	public void tourFollowsTheScreenOfARecreatedActivity() {
		// Starts with storage permission, turns the tour on and recreates the activity, then
		// rebuilds the fields as open does. The tour must still be on and must react to typing on
		// the new screen.
		org.robolectric.android.controller.ActivityController<FullBoardTrialSuiteActivity> c = start(true);
		c.get().getGameView().setGuidedTour(true);
		idle(1000);
		c.recreate();
		idle(2000);
		activity = c.get();
		frame(activity);
		idle(2000);
		game = activity.getGameView();
		rack = game.letterRack;
		rack.requestFocus();
		assertTrue(game.isGuidedTourOn());
		type(C, A, T);
		assertTrue(TourGuide.getInstance().findTask(TaskType.TYPE_LETTERS_TO_RACK).isAvailable());
	}

	@Test
	public void longPressOnTheEmptyTileChangesNothing() {
		open();
		type(C);
		// After "C", slot 1 is the empty tile. A long click on it is not handled and its state
		// stays NONE.
		assertFalse(tile(1).performLongClick());
		assertEquals(TileAction.NONE, tile(1).getState());
	}

	/**
	 * Matches on the simple class name, keeps the last showing match in shown order, and fails the
	 * test when none is showing.
	 */
	private static Dialog shownNamed(String simpleName) {
		Dialog found = null;
		for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d.getClass().getSimpleName().equals(simpleName) && d.isShowing()) found = d;
		}
		assertNotNull(simpleName + " not showing", found);
		return found;
	}
}
