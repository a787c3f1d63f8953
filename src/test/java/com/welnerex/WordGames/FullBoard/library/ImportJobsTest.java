/*
 * Imports screenshots drawn in code and compares the resulting board text and rack with
 * expectedBoard and RACK. open starts the app on a chosen game, and save writes a PNG under
 * Pictures/Screenshots. shot picks the drawer for that game, and awaitImport pumps the looper
 * until an import dialog's recognition thread has finished. The drawers copy each recogniser's own
 * templates, so every letter is drawn as that recogniser expects it.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.welnerex.WordGames.FullBoard.imaging.BitmapTools;
import com.welnerex.WordGames.FullBoard.imaging.BoardDetector;
import com.welnerex.WordGames.FullBoard.imaging.LetterRecognizer;
import com.welnerex.WordGames.FullBoard.imaging.Tile;
import com.welnerex.WordGames.FullBoard.trialsuite.FullBoardTrialSuiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;

import static com.welnerex.WordGames.FullBoard.library.StartHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 31-35 (screenshot import) through the launcher. Each screenshot is drawn here in the layout
 * the selected game's locator and recogniser read, under a status bar and the game's header, with
 * the letters taken from that recogniser's own templates; the test reads back what the import put
 * on the board and the rack.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportJobsTest {

	/**
	 * Four letters and an underscore; the underscore is drawn as a tile face with no letter.
	 */
	static final String RACK = "HELP_";

	/** The board every screenshot shows: JAM top left, QuIZ (blank U) mid, FOX bottom right. */
	static String expectedBoard() {
		// 225 squares, 15 by 15 in row-major order, with spaces for empty squares; a lowercase
		// letter is drawn without the score mark.
		char[] b = new char[225];
		java.util.Arrays.fill(b, ' ');
		put(b, 0, 0, "JAM");
		put(b, 7, 5, "QuIZ");
		put(b, 14, 12, "FOX");
		return new String(b);
	}

	static void put(char[] b, int row, int col, String word) {
		// There is no bounds check: FOX at (14,12) ends at index 224, the last square.
		for (int i = 0; i < word.length(); i++) b[row * 15 + col + i] = word.charAt(i);
	}

	// ---------------------------------------------------------------- the app as a user starts it

	static ActivityController<FullBoardTrialSuiteActivity> open(int game) {
		// Marking external storage as mounted lets the Pictures folder used by save be written and
		// read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The expired trial is bought through the billing stand-in, as the expired dialog offers.
		ActivityController<FullBoardTrialSuiteActivity> c = startBought();
		// The game is switched only when it differs from the one already selected.
		if (game != GameVariants.getInstance().getSelectedIndex()) c.get().getGameView().switchGameMode(game, true);
		idle(300);
		return c;
	}

	static ScreenshotImportDialog awaited = null;

	/** Runs the main looper until the import dialog's recognition has finished and been shown. */
	static ScreenshotImportDialog awaitImport() throws InterruptedException {
		// Up to 400 rounds of a 10 ms idle plus a 20 ms sleep, about 12 s in all, before the test
		// fails.
		for (int i = 0; i < 400; i++) {
			idle(10);
			// Unsaved work on the board is offered for saving first: the user declines.
			SaveGameDialog save = shown(SaveGameDialog.class);
			if (save != null) save.findViewById(IdRes.btnDontSave).performClick();
			// The latest import dialog, showing or not: a quick reading closes it before a first look.
			ScreenshotImportDialog dialog = null;
			// The last ScreenshotImportDialog in the shown list is kept, since it is the newest.
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d instanceof ScreenshotImportDialog) dialog = (ScreenshotImportDialog) d;
			// A finished dialog has a null recognitionThread. Skipping the one returned last time
			// makes a repeated import wait for its own new dialog.
			if (dialog != null && dialog != awaited && dialog.recognitionThread == null) {
				idle(50);
				return awaited = dialog;
			}
			Thread.sleep(20);
		}
		fail("no import finished");
		// Never reached after fail; the method still needs a return.
		return null;
	}

	static void assertImported(FullBoardLayout game) {
		assertEquals(expectedBoard(), game.getGameState().getBoardText());
		assertEquals(RACK, game.letterRack.getLetters());
	}

	static File save(Bitmap bitmap, String name) throws Exception {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
		folder.mkdirs();
		File file = new File(folder, name);
		// try-with-resources closes the stream even when compress throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The file is dated a minute back; job33 sets its own time afterwards.
		file.setLastModified(System.currentTimeMillis() - 60000);
		return file;
	}

	// ------------------------------------------------------------------- the screenshots drawn

	static int hsv(float h, float s, float v) {
		// The hue is in degrees; saturation and value run from 0 to 1.
		return Color.HSVToColor(new float[] {h, s, v});
	}

	static void fill(Bitmap b, int x0, int y0, int w, int h, int c) {
		// Bounds are not checked: the rectangle must lie inside the bitmap or setPixel throws.
		for (int y = y0; y < y0 + h; y++) for (int x = x0; x < x0 + w; x++) b.setPixel(x, y, c);
	}

	/** The recogniser's template for the letter, drawn th pixels high (its own size for th 0). */
	static int glyph(Bitmap b, Tile t, int x0, int y0, int th, int c) {
		int w = t.width, h = t.height;
		if (th == 0) th = h;
		// The width scales by the same ratio as the height: a 20x40 template drawn at th 34 is 17
		// wide.
		int tw = Math.max(1, Math.round((float) w * th / h));
		for (int y = 0; y < th; y++)
			for (int x = 0; x < tw; x++) {
				// Nearest-neighbour sampling: template row y*h/th and column x*w/tw, flattened as
				// row*width+column.
				int i = (y * h / th) * w + x * w / tw;
				// The mask packs 32 pixels per int, first pixel in the highest bit, so pixel i is
				// bit 31 - i%32 of mask[i/32].
				if ((t.mask[i / 32] & (0x80000000 >>> (i % 32))) != 0) b.setPixel(x0 + x, y0 + y, c);
			}
		return tw;
	}

	static Tile template(LetterRecognizer r, char letter) {
		// The templates are built only under the recognisers' own calibration flag; a fresh
		// recogniser is asked, so the app's instance stays as it was.
		BitmapTools.saveNetwork = true;
		try {
			for (Tile t : r.getDiscriminators()) if (t.letter == Character.toUpperCase(letter)) return t;
		} finally {
			BitmapTools.saveNetwork = false;
		}
		// Null when the recogniser has no template for the letter; the drawers would then fail on
		// t.width.
		return null;
	}

	static int width(Tile t, int th) {
		return Math.max(1, Math.round((float) t.width * th / t.height));
	}

	/** The back arrow locateBoard looks for, drawn from its own 71x48 mask. */
	static Tile arrow() throws Exception {
		java.lang.reflect.Field mask = BoardDetector.class.getDeclaredField("digitMasks");
		mask.setAccessible(true);
		// get(null) works because digitMasks is static.
		return new Tile(' ', false, 71, 48, (int[]) mask.get(null));
	}

	/** Game 1: dark line over a white frame, cells with a shadow mark unless blank, dark brown ink. */
	static Bitmap game1(String board, String rack) {
		LetterRecognizer r = new com.welnerex.WordGames.FullBoard.scan2.BoardDetector();
		Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		b.eraseColor(hsv(220, 0.3f, 0.3f));
		// 15 columns across 1054 px, about 70.27 px each.
		double cw = (1080 - 26) / 15.0;
		int top = 300, face = hsv(45, 0.6f, 0.95f);
		fill(b, 0, 0, 1080, 72, Color.BLACK);
		fill(b, 0, top - 63, 1080, 3, Color.BLACK);
		fill(b, 0, top - 60, 1080, 60, Color.WHITE);
		fill(b, 0, top, 15, 1070, Color.WHITE);
		fill(b, 1065, top, 15, 1070, Color.WHITE);
		fill(b, 15, top, 1050, (int) (15 * cw), hsv(150, 0.5f, 0.4f));
		fill(b, 15, top, 1050, 2, hsv(212, 0.2f, 0.7f));
		for (int i = 0; i < 225; i++) {
			char ch = board.charAt(i);
			if (ch == ' ') continue;
			// A cell starts at column or row times cw, 13 px right of the left edge and 1 px above
			// top.
			int x0 = (int) (i % 15 * cw) + 13, y0 = (int) (i / 15 * cw) + top - 1;
			fill(b, x0 + 2, y0 + 3, (int) cw - 4, (int) cw - 5, face);
			// Only uppercase squares get the grey mark, so a lowercase letter, or '?', is drawn
			// without it.
			if (Character.isUpperCase(ch)) fill(b, x0 + (int) (0.8 * cw), y0 + 8, 5, 6, Color.GRAY);
			// '?' leaves a tile face with no letter, the unreadable case used in job34.
			if (ch == '?') continue;
			Tile t = template(r, ch);
			// The letter is centred on its native width, 22 px below the cell's top.
			glyph(b, t, x0 + (int) (cw / 2) - t.width / 2, y0 + 22, 0, hsv(22, 0.95f, 0.35f));
		}
		for (int k = 0; k < rack.length(); k++) {
			// Rack tiles are 100 px wide at a 106 px pitch, 120 px below the board.
			int x0 = 40 + k * 106, y0 = top + (int) (15 * cw) + 120;
			fill(b, x0, y0, 100, 100, face);
			if (rack.charAt(k) == '_') continue;
			Tile t = template(r, rack.charAt(k));
			glyph(b, t, x0 + 50 - t.width / 2, y0 + 30, 0, hsv(21, 0.98f, 0.31f));
		}
		return b;
	}

	/** Game 2: back arrow in the header, yellow tiles with a grey score mark unless blank, black letters. */
	static Bitmap game2(String board, String rack) throws Exception {
		LetterRecognizer r = new com.welnerex.WordGames.FullBoard.scan.BoardReader();
		Bitmap b = Bitmap.createBitmap(800, 1280, Bitmap.Config.ARGB_8888);
		b.eraseColor(hsv(230, 0.3f, 0.3f));
		// 799/15 gives about 53.27 px per cell, starting at x 0.
		double cw = 799 / 15.0;
		int top = 100, face = hsv(35, 0.6f, 0.95f), mark = hsv(0, 0f, 0.4f);
		fill(b, 0, 0, 800, 25, Color.BLACK);
		// The arrow is drawn just below the 25 px black status bar.
		glyph(b, arrow(), 16, 26, 0, Color.WHITE);
		for (int i = 0; i < 225; i++) {
			char ch = board.charAt(i);
			if (ch == ' ') continue;
			int x0 = (int) (i % 15 * cw), y0 = top + (int) (i / 15 * cw), c = (int) cw;
			fill(b, x0 + 1, y0 + 1, c - 2, c - 2, face);
			if (Character.isUpperCase(ch))
				fill(b, x0 + (int) (0.08 * cw), y0 + (int) (0.64 * cw), (int) (0.1 * cw), (int) (0.26 * cw), mark);
			Tile t = template(r, ch);
			// Letters are scaled to 34 px high, centred on their scaled width, then shifted 3 px
			// right.
			glyph(b, t, x0 + c / 2 - width(t, 34) / 2 + 3, y0 + (c - 34) / 2, 34, Color.BLACK);
		}
		fill(b, 700, 930, 45, 60, hsv(100, 0.6f, 0.9f));
		for (int k = 0; k < rack.length(); k++) {
			// Rack tiles are 78 px at an 83 px pitch, the first starting at x 110.
			int x0 = 108 + k * 83 + 2, y0 = 926;
			fill(b, x0, y0, 78, 78, face);
			if (rack.charAt(k) == '_') continue;
			fill(b, x0 + 5, y0 + 49, 10, 24, mark);
			Tile t = template(r, rack.charAt(k));
			glyph(b, t, x0 + 39 - width(t, 46) / 2 + 4, y0 + 16, 46, Color.BLACK);
		}
		return b;
	}

	/** Game 3: dark grid lines, light tiles with a score digit unless blank, black letters. */
	static Bitmap game3(String board, String rack) {
		LetterRecognizer r = new com.welnerex.WordGames.FullBoard.detectors.BoardGridDetector();
		Bitmap b = Bitmap.createBitmap(1000, 1600, Bitmap.Config.ARGB_8888);
		b.eraseColor(hsv(216, 0.19f, 0.24f));
		// 1000/15 gives about 66.67 px per cell; grid lines are 2 px thick.
		double cw = 1000 / 15.0;
		int top = 100, line = hsv(226, 0.25f, 0.17f), face = hsv(40, 0.05f, 0.95f);
		fill(b, 0, 0, 1000, 60, Color.BLACK);
		fill(b, 0, top, 1000, 1000, hsv(224, 0.17f, 0.21f));
		for (int k = 0; k <= 15; k++) {
			// Math.min keeps the last line, at k 15, inside the bitmap at 998..999.
			fill(b, 0, Math.min(top + (int) Math.round(k * cw), top + 998), 1000, 2, line);
			fill(b, Math.min((int) Math.round(k * cw), 998), top, 2, 1000, line);
		}
		for (int i = 0; i < 225; i++) {
			char ch = board.charAt(i);
			if (ch == ' ') continue;
			// Cell interiors begin 2 px inside each rounded grid line.
			int x0 = (int) Math.round(i % 15 * cw) + 2, y0 = top + (int) Math.round(i / 15 * cw) + 2;
			fill(b, x0, y0, (int) cw - 3, (int) cw - 3, face);
			if (Character.isUpperCase(ch)) fill(b, x0 + 46, y0 + 5, 10, 12, Color.DKGRAY);
			if (ch != '?') glyph(b, template(r, ch), x0 + 9, y0 + 12, 0, Color.BLACK);
		}
		double pitch = 81 * 1.021276593208313 * 1.0363636016845703;
		for (int k = 0; k < rack.length(); k++) {
			// The pitch works out to about 85.7 px; flooring each position keeps the tiles 5 px
			// narrower than it and free of overlap.
			int x0 = 30 + (int) Math.floor(k * pitch);
			fill(b, x0, 1200, (int) pitch - 5, 80, face);
			if (rack.charAt(k) == '_') continue;
			Tile t = template(r, rack.charAt(k));
			// Rack letters are drawn at native size, centred vertically in the 80 px tile.
			glyph(b, t, x0 + 20, 1200 + (80 - t.height) / 2, 0, Color.BLACK);
		}
		return b;
	}

	static Bitmap shot(int game, String board, String rack) throws Exception {
		// Any game other than 1 or 2 gets game 3's drawing.
		return game == 1 ? game1(board, rack) : game == 2 ? game2(board, rack) : game3(board, rack);
	}

	// ------------------------------------------------------------------------------- the jobs

	@Test
	public void job31_browserImportsTheChosenScreenshot() throws Exception {
		ActivityController<FullBoardTrialSuiteActivity> c = open(1);
		main activity = c.get();
		save(shot(1, expectedBoard(), RACK), "Screenshot_1.png");
		shadowOf(activity).clickMenuItem(IdRes.menu_import_screenshot);
		idle(100);
		ScreenshotBrowserDialog browser = shown(ScreenshotBrowserDialog.class);
		assertNotNull(browser);
		// Only the one screenshot written above is in the folder.
		assertEquals(1, browser.screenshots.size());

		browser.findViewById(IdRes.btnHowToTakeAScreenshotOfYourGame).performClick();
		// Next on the screenshot guide opens the guide for sending the screenshot.
		shown(HowToTakeScreenshotDialog.class).findViewById(IdRes.btnNextStepSendScreenshotToFullBoard).performClick();
		assertNotNull(shown(HowToSendScreenshotDialog.class));

		browser.findViewById(IdRes.btnImportImage).performClick();
		// Importing closes the browser before recognition runs.
		assertFalse(browser.isShowing());
		awaitImport();
		assertImported(activity.getGameView());
	}

	@Test
	public void job32_imageSentToTheAppIsImported() throws Exception {
		ActivityController<FullBoardTrialSuiteActivity> c = open(2);
		File file = save(shot(2, expectedBoard(), RACK), "sent.png");
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// newIntent delivers the ACTION_SEND with the file's URI to the running activity.
		c.newIntent(send);
		awaitImport();
		assertImported(c.get().getGameView());
	}

	@Test
	public void job33_latestScreenshotIsImportedOnResumeOnce() throws Exception {
		ActivityController<FullBoardTrialSuiteActivity> c = open(3);
		// The user leaves the app, takes a screenshot of the game after the last attempt the app
		// remembers (its first run), and comes back.
		c.pause();
		// The remembered attempt time is stored as a millisecond string. Waiting until a second
		// past it means the file, dated 500 ms back, is still at least 500 ms newer.
		long last = Long.parseLong(PreferenceStore.getInstance().getStoredString("FULLBOARD_GENERAL", "timeOfLastAttemptedScreenshotImport"));
		while (new GregorianCalendar().getTimeInMillis() < last + 1000) Thread.sleep(50);
		save(shot(3, expectedBoard(), RACK), "Screenshot_2.png").setLastModified(new GregorianCalendar().getTimeInMillis() - 500);
		c.resume();
		awaitImport();
		assertImported(c.get().getGameView());
		// The attempt is remembered: the same screenshot is not offered again.
		assertEquals("", c.get().findLatestScreenshot());
	}

	@Test
	public void job34_recognitionPutsLettersOnBoardAndRackForGames1To3() throws Exception {
		// Each game gets its own launcher through open, so each drawer is read by its own
		// recogniser.
		for (int game = 1; game <= 3; game++) {
			main activity = open(game).get();
			File file = save(shot(game, expectedBoard(), RACK), "game" + game + ".png");
			activity.showInfoDialog(file.getPath(), true);
			awaitImport();
			assertImported(activity.getGameView());
			assertNull(shown(ManualEntryDialog.class));
		}
		// A tile whose letter cannot be read is left for the user, who is told so.
		main activity = open(3).get();
		char[] board = expectedBoard().toCharArray();
		// Row 7, column 10 lies two squares past QuIZ and is empty in expectedBoard. The
		// letterless tile drawn there leaves the board text unchanged, but it still brings up the
		// manual-entry notice.
		board[7 * 15 + 10] = '?';
		File file = save(shot(3, new String(board), RACK), "unreadable.png");
		activity.showInfoDialog(file.getPath(), true);
		awaitImport();
		assertImported(activity.getGameView());
		assertNotNull(shown(ManualEntryDialog.class));
	}

	@Test
	public void job34_game3RackIsReadPastALightMarkBelowTheBoard() throws Exception {
		main activity = open(3).get();
		Bitmap b = shot(3, expectedBoard(), RACK);
		// A thin light mark between the board and the rack, narrower than a rack tile.
		fill(b, 500, 1110, 2, 50, hsv(40, 0.05f, 0.95f));
		activity.showInfoDialog(save(b, "mark.png").getPath(), true);
		awaitImport();
		assertImported(activity.getGameView());
	}

	@Test
	public void job35_failedImportOffersTheChecklistThatMailsTheScreenshot() throws Exception {
		main activity = open(1).get();
		Bitmap gradient = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
		// A left-to-right grey ramp with no board or tiles.
		for (int x = 0; x < 400; x++) fill(gradient, x, 0, 1, 800, Color.rgb(x * 255 / 399, x * 255 / 399, x * 255 / 399));
		File file = save(gradient, "other.png");
		activity.showInfoDialog(file.getPath(), true);
		// awaitImport fails if a reader thread dies on an exception instead of ending.
		ScreenshotImportDialog dialog = awaitImport();
		TextView message = (TextView) dialog.findViewById(IdRes.tvScreenshotNotRecognized);
		assertEquals(View.VISIBLE, message.getVisibility());
		assertTrue(message.getText().toString().startsWith("Import failed"));
		assertEquals(View.VISIBLE, dialog.findViewById(IdRes.btnDisplayScreenshotChecklist).getVisibility());
		// A failed import leaves the board empty.
		assertEquals("", activity.getGameView().getGameState().getBoardText().trim());

		dialog.findViewById(IdRes.btnDisplayScreenshotChecklist).performClick();
		ScreenshotChecklistDialog checklist = shown(ScreenshotChecklistDialog.class);
		checklist.findViewById(IdRes.btnLinkToFullBoardEmail).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The mailed stream is the very file that was imported.
		assertEquals(Uri.fromFile(file), email.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void unreadableLettersNoticeStaysAwayOnceTheUserSaysSo() throws Exception {
		main activity = open(3).get();
		char[] board = expectedBoard().toCharArray();
		// Square 0 holds the J of JAM. After don't-ask-again, the second import matches every
		// other square and shows no notice.
		board[0] = '?';
		String path = save(shot(3, new String(board), RACK), "unreadable.png").getPath();
		activity.showInfoDialog(path, true);
		awaitImport();
		ManualEntryDialog notice = shown(ManualEntryDialog.class);
		((android.widget.CheckBox) notice.findViewById(IdRes.cbDontAskMeAgain)).setChecked(true);
		notice.findViewById(IdRes.btnOkISawTheMessage).performClick();
		assertFalse(notice.isShowing());

		activity.showInfoDialog(path, true);
		awaitImport();
		assertEquals(expectedBoard().substring(1), activity.getGameView().getGameState().getBoardText().substring(1));
		assertNull(shown(ManualEntryDialog.class));
	}

	@Test
	public void gameWithoutARecogniserFailsWithTheChecklist() throws Exception {
		// Game 0 has no recogniser, so game 1's picture is used.
		main activity = open(0).get();
		activity.showInfoDialog(save(shot(1, expectedBoard(), RACK), "generic.png").getPath(), true);
		ScreenshotImportDialog dialog = awaitImport();
		assertEquals(View.VISIBLE, dialog.findViewById(IdRes.btnDisplayScreenshotChecklist).getVisibility());
		assertEquals("", activity.getGameView().getGameState().getBoardText().trim());
	}

	@Test
	public void cancelledImportLeavesBoardAndRackAlone() throws Exception {
		main activity = open(2).get();
		activity.showInfoDialog(save(shot(2, expectedBoard(), RACK), "cancelled.png").getPath(), true);
		ScreenshotImportDialog dialog = shown(ScreenshotImportDialog.class);
		// The thread is taken before the cancel so join can wait for it, at most 10 s.
		ImportThread reading = dialog.recognitionThread;
		dialog.findViewById(IdRes.btnCancelImport).performClick();
		reading.join(10000);
		idle(100);
		assertEquals("", activity.getGameView().getGameState().getBoardText().trim());
		assertEquals("", activity.getGameView().letterRack.getLetters());
	}
}
