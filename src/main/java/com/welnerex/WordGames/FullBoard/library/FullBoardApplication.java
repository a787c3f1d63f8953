/*
 * Keeps the running Application in a static field from onCreate on, so static code can ask for the
 * package name; a call before that fails the assert when assertions are enabled, or throws
 * NullPointerException.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Application;

public class FullBoardApplication extends Application {
    private static FullBoardApplication instance = null;
    public static String getAppPackageName() {
        assert(instance != null);
        return instance.getPackageName();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
