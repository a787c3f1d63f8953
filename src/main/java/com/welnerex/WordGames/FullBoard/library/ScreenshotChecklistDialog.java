/*
 * Dialog showing a screenshot checklist layout with a cancel button and, if an attachment path is
 * given, a row whose image button starts the support email through EmailClickListener. The
 * constructor casts its context to main, so the dialog must be created from that activity.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

class ScreenshotChecklistDialog extends TrackedDialog implements View.OnClickListener {

	main activity = null;
	String attachmentPath = null;
	Button cancelButton = null;

	public ScreenshotChecklistDialog(Context context, String attachmentPath) {
		super(context);
		activity = (main) context;
		this.attachmentPath = attachmentPath;
		// Must be called before setContentView in onCreate, as Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.screenshot_checklist_dialog);
		
		Button cancelButton = (Button)findViewById(IdRes.btnCancelScreenshotChecklistDialog);
		cancelButton.setOnClickListener(this);
		ImageButton emailFullboardButton = (ImageButton)findViewById(IdRes.btnLinkToFullBoardEmail);
		RelativeLayout rlforFullboardEmail = (RelativeLayout)findViewById(IdRes.rlLinkToFullBoardEmail);
		// A null or empty path hides the email row and leaves its button without a listener.
		if (attachmentPath != null && attachmentPath.length() > 0) {
			rlforFullboardEmail.setVisibility(View.VISIBLE);
			emailFullboardButton.setOnClickListener(new EmailClickListener(this));
		} else {
			rlforFullboardEmail.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Only the cancel button is handled here; the email button has its own listener.
		if (v.getId() == IdRes.btnCancelScreenshotChecklistDialog) {
            cancel();
		}
	}
}
