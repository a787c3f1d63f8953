/*
 * Gives tests a newly started launcher activity and the waits they need on it. start resets the
 * app's singletons through newProcess, may grant storage permission, gives the package a
 * signature, builds the activity from the launch intent through setup, draws a frame and idles;
 * game and startBought build on start. settle polls until the word list has loaded and the search
 * is idle. shown, alert and dialogText search the dialogs shown so far, and triesToExit turns
 * System.exit into a result. Everything runs on the test thread and advances the main looper
 * through idle.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnerex.WordGames.FullBoard.trialsuite.FullBoardTrialSuiteActivity;
import com.welnerex.WordGames.wordlist.WordList;
import com.welnerex.billing.inapp.util.BillingHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher as Android does, in a fresh "process" (the app's singletons cleared, as a
 * new process has them), draws one frame as the screen would (Robolectric draws none, and the
 * splash screen waits for its first draw), and lets the main looper run. The app's own checks
 * (package name, signing certificate) then schedule its finish 20 s later: tests run before that.
 */
public final class StartHarness {
	private StartHarness() {
	}

	public static ActivityController<FullBoardTrialSuiteActivity> start(boolean storagePermission) {
		newProcess();
		Application app = RuntimeEnvironment.getApplication();
		// Permission is granted before the activity is built, so the activity already has it when
		// it is created.
		if (storagePermission) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// an installed package always has a signing certificate; this one is not the app's own
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0123456789abcdef") };
		// The intent comes from the package manager, so the activity gets the same launch intent a
		// launcher would send.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<FullBoardTrialSuiteActivity> c =
				Robolectric.buildActivity(FullBoardTrialSuiteActivity.class, launch).setup();
		// The frame comes first and the 2 s idle after it, so work that waits for the first draw,
		// or is posted during it, has run when start returns.
		frame(c.get());
		idle(2000);
		return c;
	}

	/** A start with storage permission (the trial counted as over) that buys from the expired-trial dialog. */
	public static ActivityController<FullBoardTrialSuiteActivity> startBought() {
		ActivityController<FullBoardTrialSuiteActivity> c = start(true);
		// The purchase is recorded before any click. Every showing dialog that holds the
		// purchase-information button then has it clicked.
		BillingHelper.markBought("extend_trial_features_indefinitely");
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			View buy = d.findViewById(com.welnerex.WordGames.FullBoard.trialsuite.R.id.btnViewPurchaseInformation);
			if (d.isShowing() && buy != null) buy.performClick();
		}
		idle(500);
		return c;
	}

	/** The game screen of a fresh start, once the word list has loaded and the search has finished. */
	public static FullBoardLayout game() {
		FullBoardLayout game = start(false).get().getGameView();
		settle(game);
		return game;
	}

	/** Lets the word list load and the search finish, running what they post. */
	public static void settle(FullBoardLayout game) {
		// Tries up to 400 rounds of 50 ms of looper time, about 20 s in all, plus 20 ms of real
		// sleep, about 8 s in all. The sleep lets background threads advance, which idle alone
		// does not do. Once loaded and idle it runs a last 500 ms; otherwise it fails with an
		// AssertionError.
		for (int i = 0; i < 400; i++) {
			idle(50);
			if (WordList.getInstance().getState() == WordList.loadedState
					&& !((WordListController) game.getHorizontal()).hasPendingWork()) {
				idle(500);
				return;
			}
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		throw new AssertionError("search did not finish");
	}

	public static void frame(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// Width and height are at least 1 because Bitmap.createBitmap rejects zero sizes, and the
		// decor view may not be laid out yet.
		decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()),
				Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
	}

	public static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** The showing dialog of the given class, or null. */
	public static <T extends Dialog> T shown(Class<T> cls) {
		// Keeps the last showing match in shown order, and returns null if there is none.
		T found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (cls.isInstance(d) && d.isShowing()) found = cls.cast(d);
		}
		return found;
	}

	/** The showing alert dialog with the given title. */
	public static AlertDialog alert(String title) {
		AlertDialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing()
					&& title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) found = (AlertDialog) d;
		}
		return found;
	}

	/** True when a showing dialog holds a text view whose text contains the given text. */
	public static boolean dialogText(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && contains(d.getWindow().getDecorView(), text)) return true;
		}
		return false;
	}

	/**
	 * Searches the view and its children depth first, stopping at the first text view that
	 * contains the text.
	 */
	private static boolean contains(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) if (contains(g.getChildAt(i), text)) return true;
		}
		return false;
	}

	/** Runs the action with System.exit blocked; true when the action tried to exit. */
	@SuppressWarnings("removal")
	public static boolean triesToExit(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// The installed manager allows every permission check except exit, so only the exit
		// attempt is turned into an exception.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(java.security.Permission perm) { }
			@Override public void checkExit(int status) { throw new SecurityException("exit"); }
		});
		try {
			action.run();
			return false;
		}
		catch (SecurityException e) {
			return true;
		}
		catch (RuntimeException e) {
			// A SecurityException wrapped inside another runtime exception still counts as an exit
			// attempt; any other exception is rethrown.
			for (Throwable t = e; t != null; t = t.getCause()) if (t instanceof SecurityException) return true;
			throw e;
		}
		finally {
			// The previous manager is put back on every path.
			System.setSecurityManager(before);
		}
	}

	private static void newProcess() {
		// the old process's work (word list loading, searches, imports) ends first, and what it
		// posted runs, so that nothing of it reaches the new process's singletons
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof WordSearchThread || t instanceof ImportThread || t.getName().startsWith("Thread-")) {
				try { t.join(10000); } catch (InterruptedException e) { }
			}
		}
		// Runs whatever the joined threads posted before the singletons are cleared, so none of it
		// reaches the new ones.
		ShadowLooper.idleMainLooper();
		clear(PreferenceStore.class, "instance", "preferences");
		clear(GameVariants.class, "instance");
		clear(WordList.class, "instance", "appContext");
		clear(TourGuide.class, "instance");
		clear(StoragePermissionDialog.class, "instance");
		clear(HowToUseDialog.class, "current");
		clear(TrackedDialog.class, "openDialogs");
	}

	/**
	 * Reads each named static field. A collection is emptied in place and keeps its identity; any
	 * other value is set to null. A missing field becomes an IllegalStateException.
	 */
	private static void clear(Class<?> cls, String... names) {
		for (String name : names) {
			try {
				Field f = cls.getDeclaredField(name);
				f.setAccessible(true);
				Object value = f.get(null);
				if (value instanceof Collection) ((Collection<?>) value).clear();
				else f.set(null, null);
			}
			catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
