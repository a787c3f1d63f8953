/*
 * Resolves the launcher class from the package manager's launch intent, puts a signing certificate
 * on the package info, and sets the activity up under native graphics. It then alternates drawn
 * frames with main-looper time. print walks the decor view depth-first, render draws a view into a
 * bitmap, and save writes one as a PNG. A launcher class that is missing ends the test early
 * without failing it.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would: `mvn -q test -Dtest=LaunchApp`. Builds the manifest's launcher
 * activity from the package manager's launch intent, lets the main looper run what a user would
 * wait for, prints the view tree and the showing dialog, and saves target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> cls;
		try {
			// asSubclass throws when the class is not an Activity. Only a missing class ends the
			// test quietly.
			cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			System.out.println("The launcher " + launch.getComponent().getClassName() + " is not built yet.");
			return;
		}
		// an installed package always has a signing certificate; this one is not the app's own
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
				new Signature[] { new Signature("0123456789abcdef") };
		// setup carries the activity through create, start and resume, with the launch intent
		// attached.
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		// A device draws a frame now and then; the splash screen waits for one before the game.
		for (int i = 0; i < 20; i++) {
			render(activity.getWindow().getDecorView());
			ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		print(activity.getWindow().getDecorView(), "");
		Dialog dialog = null;
		// Every dialog still showing is printed, and the last of them is the one saved as an
		// image.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (!shown.isShowing()) continue;
			dialog = shown;
			System.out.println("Dialog showing: " + shown.getClass().getName());
			print(shown.getWindow().getDecorView(), "  ");
		}
		save(activity.getWindow().getDecorView(), new File("target/launch.png"));
		if (dialog != null) save(dialog.getWindow().getDecorView(), new File("target/launch-dialog.png"));
	}

	private static void print(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		// An ID whose top byte is zero is not a resource ID, so its number is printed. Other IDs
		// are printed by entry name, or in hex when the lookup throws.
		if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0) {
			line.append(" #").append(view.getId());
		} else if (view.getId() != View.NO_ID) {
			try {
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(Integer.toHexString(view.getId()));
			}
		}
		if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
		if (view.getVisibility() != View.VISIBLE) line.append(" (hidden)");
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
		}
	}

	private static Bitmap render(View view) {
		// A view not yet laid out has zero width or height, which createBitmap rejects, so each
		// side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static void save(View view, File file) throws Exception {
		Bitmap bitmap = render(view);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect. try-with-resources
			// closes the stream even when compress fails.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file);
	}
}
