/*
 * Click handler that builds a plain-text support email and opens an app chooser to send it. The
 * body joins a fixed prompt with ShareUtils support info from the dialog's activity, and the file
 * at the dialog's attachment path goes along as a stream extra. It reads both the activity and the
 * path from the ScreenshotChecklistDialog passed in, which registers it only when that path is
 * non-empty.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

import java.io.File;

class EmailClickListener implements View.OnClickListener {
	
	final ScreenshotChecklistDialog dialog;

	EmailClickListener(ScreenshotChecklistDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Send an email to Fullboard's developers:

		String text = "The screenshot you tried to import is attached to this message.\n\n"
				+ "Please add any additional information that might help to reveal the issue below, and then send this message.\n-----\n\n\n\n-----\n"
				+ "If this is not being sent from the email address of the account from which the app was purchased, please include that address.\n\n"
				+ "We are a small company, but we will try to respond within 24 hours.\n"
				+ ShareUtils.getSupportInfo(dialog.activity) + "\n(Sent from Screenshot Checklist Dialog)";

		String[] recipients = new String[] { "app_support@wordgames.example" };
		Intent email = new Intent(android.content.Intent.ACTION_SEND);
		email.setType("text/plain");
		email.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Could Not Import This Screenshot");
		email.putExtra(Intent.EXTRA_TEXT, text);
		// Uri.fromFile builds a file URI straight from the path string, so the path must be
		// non-null here; the dialog ensures this before wiring the listener.
		email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(dialog.attachmentPath)));
		// Any exception from starting the chooser, such as no app able to handle ACTION_SEND, is
		// caught and turned into a message shown by the activity.
		try {
			dialog.activity.startActivity(Intent.createChooser(email, "Please choose an app to send email to Fullboard's developers:"));
		} catch (Exception e) {
			dialog.activity.showMessageAfterDelay("Sorry, your device does not appear to have an app that can send an email to Fullboard's developers.  "
					+ "Please send an email manually to app_support@wordgames.example, and mention this problem as well.", true, false, 0L);
		}
	}
}
