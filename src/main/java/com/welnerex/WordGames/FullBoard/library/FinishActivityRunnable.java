/*
 * Runnable that finishes the given activity when it runs; DismissFinishClickListener posts it
 * after a dialog click.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Activity;

class FinishActivityRunnable implements Runnable {
    final Activity activity;
    final DismissFinishClickListener listener;

    FinishActivityRunnable(DismissFinishClickListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
