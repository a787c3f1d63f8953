/*
 * Checks the key shortcuts, the layout chosen when a keyboard is attached and the reinstall
 * dialog's store buttons. Each test uses its own activity from StartHarness.start without storage
 * permission. Key-down events are built by key with the meta state each test needs.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.welnerex.WordGames.FullBoard.trialsuite.FullBoardTrialSuiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.welnerex.WordGames.FullBoard.library.StartHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 8 and 9 of the start, through the launcher as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	/**
	 * A key-down event with both times at zero, no repeats and the given meta flags.
	 */
	private static KeyEvent key(int code, int meta) {
		return new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta);
	}

	@Test
	public void job6_keysHideTheGameToggleOrientationAndSwapArrows() {
		FullBoardTrialSuiteActivity a = start(false).get();
		// Period hides the game while held. Backslash switches landscape and portrait in turn, and
		// shift with backslash swaps the arrow keys, so the up code changes from DPAD_RIGHT to
		// DPAD_UP.
		a.onKeyDown(KeyEvent.KEYCODE_PERIOD, key(KeyEvent.KEYCODE_PERIOD, 0));
		assertEquals(View.INVISIBLE, a.getGameView().getVisibility());
		a.onKeyUp(KeyEvent.KEYCODE_PERIOD, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PERIOD));
		assertEquals(View.VISIBLE, a.getGameView().getVisibility());

		a.onKeyDown(KeyEvent.KEYCODE_BACKSLASH, key(KeyEvent.KEYCODE_BACKSLASH, 0));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		a.onKeyDown(KeyEvent.KEYCODE_BACKSLASH, key(KeyEvent.KEYCODE_BACKSLASH, 0));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());

		assertEquals(KeyEvent.KEYCODE_DPAD_RIGHT, a.getDpadUpKeyCode());
		a.onKeyDown(KeyEvent.KEYCODE_BACKSLASH, key(KeyEvent.KEYCODE_BACKSLASH, KeyEvent.META_SHIFT_ON));
		assertEquals(KeyEvent.KEYCODE_DPAD_UP, a.getDpadUpKeyCode());
	}

	@Test
	public void job8_keyboardAttachedGivesTheWideLayout() {
		ActivityController<FullBoardTrialSuiteActivity> c = start(false);
		assertFalse(c.get().getGameView().isWideLayout());
		// A copy of the current configuration with a QWERTY keyboard exposed and landscape
		// orientation. After the change the activity asks for landscape and the game uses the wide
		// layout.
		Configuration cfg = new Configuration(c.get().getResources().getConfiguration());
		cfg.keyboard = Configuration.KEYBOARD_QWERTY;
		cfg.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
		cfg.orientation = Configuration.ORIENTATION_LANDSCAPE;
		c.configurationChange(cfg);
		idle(1000);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, c.get().getRequestedOrientation());
		assertTrue(c.get().getGameView().isWideLayout());
	}

	@Test
	public void job9_reinstallDialogLeadsToTheStoreListings() {
		FullBoardTrialSuiteActivity a = start(false).get();
		assertFalse(a.isInstallBlocked());
		// The dialog must show the package name it is given. getNextStartedActivity takes each
		// started intent off the queue, so the second check sees only the second button's intent,
		// whose data must match the store-listing string.
		a.showFullWidthDialog("com.example.sideloader");
		MessageDialog d = shown(MessageDialog.class);
		assertTrue(dialogText("com.example.sideloader"));
		d.findViewById(IdRes.btnAndroidThisAppsStorePage).performClick();
		assertEquals(a.getString(StringIds.this_app_store_app_listing_locator),
				shadowOf(a).getNextStartedActivity().getDataString());
		d.findViewById(IdRes.btnAndroidFreeTrialStorePage).performClick();
		assertEquals(a.getString(StringIds.trial_suite_store_app_listing_locator),
				shadowOf(a).getNextStartedActivity().getDataString());
	}
}
