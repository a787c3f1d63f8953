/*
 * Runs the dialog jobs against a paid launcher. Each test starts in startPaid, opens menus through
 * the shadow activity and clicks dialog buttons by id. It then checks saved games in
 * PreferenceStore, whether dialogs are showing, and the intents the app started. Every click is
 * followed by an idle so handlers and dialogs settle before the asserts.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import com.welnerex.WordGames.FullBoard.trialsuite.FullBoardTrialSuiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.welnerex.WordGames.FullBoard.library.StartHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26-30: saved games, clear, help screen and the rate dialogs, from the menu or button a user taps. */
@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {

	private org.robolectric.android.controller.ActivityController<FullBoardTrialSuiteActivity> controller;
	private FullBoardTrialSuiteActivity a;
	private FullBoardLayout game;

	/** Starts the launcher, buys through the billing stand-in from the expired-trial dialog, closes the dialogs. */
	@Before
	public void startPaid() {
		controller = startBought();
		a = controller.get();
		// The snapshot must report true once the trial has been bought; otherwise setup fails
		// here.
		assertTrue(a.getStateSnapshot());
		closeDialogs();
		game = a.getGameView();
	}

	private static void closeDialogs() {
		// Dialogs still open from start-up, the expired-trial one among them, are dismissed before
		// the test begins.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
		idle(100);
	}

	private void menu(int id) {
		shadowOf(a).clickMenuItem(id);
		idle(100);
	}

	private static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		idle(100);
	}

	private void saveAs(String rack, String name) {
		// The rack is reset first, so each saved game holds only the given letters.
		game.letterRack.reset();
		game.letterRack.addTiles(rack);
		menu(IdRes.menu_save);
		SaveGameDialog save = shown(SaveGameDialog.class);
		EditText nameField = (EditText) save.findViewById(IdRes.etGameName);
		// An empty name must leave Save disabled and a typed name must enable it; both states are
		// checked before saving.
		nameField.setText("");
		assertFalse(save.findViewById(IdRes.btnSave).isEnabled());
		nameField.setText(name);
		assertTrue(save.findViewById(IdRes.btnSave).isEnabled());
		click(save, IdRes.btnSave);
		assertFalse(save.isShowing());
		closeDialogs();
	}

	private LoadGameDialog openLoad(String select) {
		menu(IdRes.menu_load);
		LoadGameDialog load = shown(LoadGameDialog.class);
		Spinner names = (Spinner) load.findViewById(IdRes.spnAvailableSavedGames);
		// The spinner entry equal to select is chosen; if none matches, the assert below fails.
		for (int i = 0; i < names.getCount(); i++) if (select.equals(names.getItemAtPosition(i))) names.setSelection(i);
		assertEquals(select, names.getSelectedItem());
		return load;
	}

	@Test
	public void job26_27_saveTwoLoadOneDeleteBoth() {
		saveAs("ABC", "alpha");
		saveAs("XYZ", "Beta");
		assertEquals(2, PreferenceStore.getInstance().listKeys("SAVED_GAME").size());

		LoadGameDialog load = openLoad("alpha");
		// "alpha" sits at position 0 although "Beta" comes first in plain String order and was
		// saved later.
		assertEquals("alpha", ((Spinner) load.findViewById(IdRes.spnAvailableSavedGames)).getItemAtPosition(0));
		click(load, IdRes.btnLoad);
		assertFalse(load.isShowing());
		assertEquals("ABC", game.letterRack.getLetters().trim());
		assertEquals("alpha", game.currentlyLoadedGame);

		load = openLoad("Beta");
		// The first Delete only shows the confirmation; the count stays 2 until the second press.
		click(load, IdRes.btnDelete);
		assertEquals(View.VISIBLE, load.findViewById(IdRes.tvConfirm).getVisibility());
		assertEquals(2, PreferenceStore.getInstance().listKeys("SAVED_GAME").size());
		click(load, IdRes.btnDelete);
		assertEquals(1, PreferenceStore.getInstance().listKeys("SAVED_GAME").size());
		assertTrue(load.isShowing());
		// With one game left, another confirm-and-delete pair removes it, closes the dialog and
		// shows the no-more-games notice.
		click(load, IdRes.btnDelete);
		click(load, IdRes.btnDelete);
		assertFalse(load.isShowing());
		assertTrue(dialogText("There are no more saved games"));
		closeDialogs();
		menu(IdRes.menu_load);
		assertTrue(dialogText("There are no saved games to load"));
	}

	@Test
	public void job28_clearAsksToSaveThenClears() {
		game.letterRack.addTiles("QRS");
		game.gameDataDirty = true;
		// Marking the data dirty makes Clear offer to save first, with a Don't Save button.
		menu(IdRes.menu_clear);
		SaveGameDialog save = shown(SaveGameDialog.class);
		assertEquals(View.VISIBLE, save.findViewById(IdRes.btnDontSave).getVisibility());
		click(save, IdRes.btnDontSave);
		assertFalse(save.isShowing());
		assertEquals("", game.letterRack.getLetters().trim());
		assertFalse(game.gameDataDirty);
	}

	@Test
	public void job29_helpTabsAndEachButtonsIntent() {
		menu(IdRes.menu_help);
		Intent helpIntent = shadowOf(a).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), helpIntent.getComponent().getClassName());
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, helpIntent).setup().get();
		TabHost tabs = help.getTabHost();
		// Tags and content ids are parallel arrays: tab i must show content[i].
		String[] tags = { "Help/Video", "Contact/Share/About", "License" };
		int[] content = { IdRes.svInstructions, IdRes.svAboutThisApp, IdRes.svLicense };
		for (int i = 0; i < 3; i++) {
			tabs.setCurrentTabByTag(tags[i]);
			assertEquals(i, tabs.getCurrentTab());
			assertEquals(content[i], tabs.getCurrentView().getId());
		}
		assertEquals(1, ((android.view.ViewGroup) help.findViewById(IdRes.vllLicense)).getChildCount());

		ShadowActivity sh = shadowOf(help);
		help.findViewById(IdRes.btnDemoVideoLink).performClick();
		// getNextStartedActivity takes the started intents in order, so each check must directly
		// follow its click.
		assertEquals(help.getString(R.string.demo_video_locator), sh.getNextStartedActivity().getDataString());
		help.findViewById(IdRes.btnAndroidThisApp).performClick();
		assertEquals(help.getString(StringIds.this_app_store_app_listing_locator), sh.getNextStartedActivity().getDataString());
		help.findViewById(IdRes.btnAndroidFullVersion).performClick();
		assertEquals(help.getString(StringIds.trial_suite_store_app_listing_locator), sh.getNextStartedActivity().getDataString());
		help.findViewById(IdRes.btnAllGoalstateApps).performClick();
		assertEquals(help.getString(StringIds.all_goalstate_store_app_listings_locator), sh.getNextStartedActivity().getDataString());

		help.findViewById(IdRes.btnFullBoardEmail).performClick();
		// The email button starts a chooser; the send intent itself sits in the chooser's
		// EXTRA_INTENT.
		Intent email = sh.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("app_support@wordgames.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("API Level: "));

		String listing = help.getString(StringIds.trial_suite_web_app_listing_locator);
		int[] apps = { IdRes.btnGooglePlus, IdRes.btnFacebook, IdRes.btnTwitter };
		String[] packages = { "com.google.android.apps.plus", "com.facebook.katana", "com.twitter.android" };
		// Each social button sends to one fixed package, with the web listing at the end of the
		// text.
		for (int i = 0; i < apps.length; i++) {
			help.findViewById(apps[i]).performClick();
			Intent post = sh.getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, post.getAction());
			assertEquals(packages[i], post.getPackage());
			assertTrue(post.getStringExtra(Intent.EXTRA_TEXT).endsWith(listing));
		}
		help.findViewById(IdRes.btnOther).performClick();
		// The "other" button opens an address whose url parameter is the listing encoded by
		// ShareUtils.urlEncode.
		assertTrue(sh.getNextStartedActivity().getDataString().endsWith("url=" + com.welnerex.WordGames.FullBoard.share.ShareUtils.urlEncode(listing)));
		help.findViewById(IdRes.btnShareByEmail).performClick();
		Intent share = sh.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/html", share.getType());
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(listing));
	}

	/** The rate-us dialog as a paid user reaches it: the "?" button, then the how-to dialog's rate button. */
	private RateUsDialog rateFromTheQuestionButton() {
		game.configurationBar.guidedTourBox.performClick();
		idle(100);
		Dialog howTo = shown(HowToUseDialog.class);
		assertEquals("Tap to Rate and +1 Us!", ((Button) howTo.findViewById(IdRes.btnRateOrBuy)).getText().toString());
		click(howTo, IdRes.btnRateOrBuy);
		assertFalse(howTo.isShowing());
		return shown(RateUsDialog.class);
	}

	@Test
	public void job30_rateOrBuyOpensTheRateUsDialogWhenPaid() {
		RateUsDialog rate = rateFromTheQuestionButton();
		click(rate, IdRes.btnYesIWillRateTheApp);
		assertFalse(rate.isShowing());
		assertEquals(a.getString(StringIds.this_app_store_app_listing_locator), shadowOf(a).getNextStartedActivity().getDataString());

		rate = rateFromTheQuestionButton();
		// Answering already-rated stores YES under userHasRatedApp and shows a won't-ask-again
		// notice.
		click(rate, IdRes.btnAlreadyRatedIt);
		assertFalse(rate.isShowing());
		assertEquals("YES", PreferenceStore.getInstance().getStoredString("FULLBOARD_GENERAL", "userHasRatedApp"));
		assertTrue(dialogText("We won't ask again"));
	}

	@Test
	public void rateUsDialogClosesWhenTheLayoutIsAppliedAgain() {
		RateUsDialog rate = rateFromTheQuestionButton();
		Configuration cfg = new Configuration(a.getResources().getConfiguration());
		// A visible hardware QWERTY keyboard makes the layout wide. Applying the layout again must
		// close the open rate dialog.
		cfg.keyboard = Configuration.KEYBOARD_QWERTY;
		cfg.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
		controller.configurationChange(cfg);
		idle(1000);
		assertTrue(game.isWideLayout());
		assertFalse(rate.isShowing());
	}

	@Test
	public void clearPromptCancelKeepsTheBoard() {
		game.letterRack.addTiles("QRS");
		game.gameDataDirty = true;
		menu(IdRes.menu_clear);
		click(shown(SaveGameDialog.class), IdRes.btnCancel);
		// Cancel closes the prompt and keeps both the rack and the dirty flag.
		assertNull(shown(SaveGameDialog.class));
		assertEquals("QRS", game.letterRack.getLetters().trim());
		assertTrue(game.gameDataDirty);
	}

	@Test
	public void savedGameOfAnotherBoardSizeIsNotLoaded() {
		// A 7x7 game of the current variant is stored directly; loading it must be refused with a
		// toast and leave the rack and currentlyLoadedGame empty.
		GameState old = new GameState();
		old.setGameType(GameVariants.getInstance().getCurrentName());
		old.setWordListName("Common");
		old.setNumberOfRows(7);
		old.setNumberOfColumns(7);
		old.setRackLetters("OLD");
		PreferenceStore.getInstance().setString("SAVED_GAME", "old", old.toJson());
		LoadGameDialog load = openLoad("old");
		click(load, IdRes.btnLoad);
		assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("number of columns or rows for this game appears to have changed"));
		assertEquals("", game.letterRack.getLetters().trim());
		assertEquals("", game.currentlyLoadedGame);
	}

	@Test
	public void helpReopensOnTheTabLeftLast() {
		org.robolectric.android.controller.ActivityController<HelpActivity> first = Robolectric.buildActivity(HelpActivity.class).setup();
		first.get().getTabHost().setCurrentTabByTag("License");
		// After a full teardown, a fresh activity must reopen on tab 2, the License tab.
		first.pause().stop().destroy();
		assertEquals(2, Robolectric.buildActivity(HelpActivity.class).setup().get().getTabHost().getCurrentTab());
	}
}
