/*
 * Three-tab help screen that wires ten image buttons to listener objects and remembers which tab
 * was open and how far the first tab was scrolled. That state lives in two places: the instance
 * Bundle across recreation, and private preferences written in onStop for a fresh launch. onCreate
 * builds the tabs first, then reads one of those sources, selects the tab and, only for the first
 * tab, schedules the scroll restore. The preferences object is static and is reassigned by each
 * onCreate, so putPref and getPref need onCreate to have run.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;

public class HelpActivity extends TabActivity {

    private static SharedPreferences prefs = null;
    TabHost tabHost = null;
    /**
     * -1 means nothing restored yet; both fields are filled from the Bundle or the preferences
     * during onCreate.
     */
    private int currentTab = -1;
    int scrollPos = -1;

    /**
     * commit() writes synchronously; its success flag is not checked.
     */
    private static void putPref(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * An empty string marks a missing key, which restoreFromPrefs tests by length.
     */
    private static String getPref(String key) {
        return prefs.getString(key, "");
    }

    final void showMessageDialog(String title, String message) {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "OK", new DismissListener(this));
        alertDialog.show();
    } // showMessageDialog()

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentTab = -1;
        scrollPos = -1;

        // Must be set before restoreFromPrefs reads from it further down.
        prefs = getPreferences(Context.MODE_PRIVATE);
        setContentView(LayoutRes.help);
        tabHost = getTabHost();
        tabHost.setBackgroundColor(Color.BLACK);

        TabHost.TabSpec targetTab;
        targetTab = tabHost.newTabSpec("Help/Video");
        // These ids resolve only after setContentView above, so the layout must be set first.
        targetTab.setContent(IdRes.svInstructions);

        ImageButton demoVideoLinkButton = (ImageButton) findViewById(IdRes.btnDemoVideoLink);
        demoVideoLinkButton.setOnClickListener(new DemoVideoLinkListener(this));

        ImageButton androidThisAppButton = (ImageButton) findViewById(IdRes.btnAndroidThisApp);
        androidThisAppButton.setOnClickListener(new AndroidThisAppListener(this));

        ImageButton androidFullVersionButton = (ImageButton) findViewById(IdRes.btnAndroidFullVersion);
        androidFullVersionButton.setOnClickListener(new AndroidFullVersionListener(this));

        ImageButton allPublisherAppsButton = (ImageButton) findViewById(IdRes.btnAllGoalstateApps);
        allPublisherAppsButton.setOnClickListener(new AllPublisherAppsListener(this));

        ImageButton fullBoardEmailButton = (ImageButton) findViewById(IdRes.btnFullBoardEmail);
        fullBoardEmailButton.setOnClickListener(new FullBoardEmailListener(this));

        ImageButton googlePlusButton = (ImageButton) findViewById(IdRes.btnGooglePlus);
        googlePlusButton.setOnClickListener(new GooglePlusListener(this));

        ImageButton facebookButton = (ImageButton) findViewById(IdRes.btnFacebook);
        facebookButton.setOnClickListener(new FacebookListener(this));

        ImageButton twitterButton = (ImageButton) findViewById(IdRes.btnTwitter);
        twitterButton.setOnClickListener(new TwitterListener(this));

        ImageButton otherShareButton = (ImageButton) findViewById(IdRes.btnOther);
        otherShareButton.setOnClickListener(new ShareListener(this));

        ImageButton shareByEmailButton = (ImageButton) findViewById(IdRes.btnShareByEmail);
        shareByEmailButton.setOnClickListener(new ShareByEmailListener(this));

        targetTab.setIndicator("Help/Video", this.getResources().getDrawable(DrawableIds.ic_menu_help));
        tabHost.addTab(targetTab);

        targetTab = tabHost.newTabSpec("Contact/Share/About");
        targetTab.setContent(IdRes.svAboutThisApp);
        targetTab.setIndicator("Contact/Share/About", this.getResources().getDrawable(DrawableIds.ic_menu_info_details));
        tabHost.addTab(targetTab);

        targetTab = tabHost.newTabSpec("License");
        targetTab.setContent(IdRes.svLicense);
        LinearLayout licenseLayout = (LinearLayout) findViewById(IdRes.vllLicense);
        licenseLayout.addView(main.createEulaWebView(getApplicationContext()));
        targetTab.setIndicator("License", this.getResources().getDrawable(DrawableIds.ic_menu_account_list));
        tabHost.addTab(targetTab);

        // A Bundle takes precedence; the preferences are read only on a fresh start.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        else {
            restoreFromPrefs();
        }
        tabHost.setCurrentTab(currentTab);
        // Only the first tab's scroll is restored, and scrollPos is reset so the value is applied
        // once.
        if (currentTab == 0) {
            scrollTabTo(0, scrollPos);
            scrollPos = -1;
        }
        // Installed last, so the tab changes made during restore do not reach it.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the live tab rather than the field, which may be stale.
        int currentTab = tabHost.getCurrentTab();
        // Always the first tab's scroll offset, whichever tab is showing.
        int scrollPosInstructions = getTabScrollY(0);

        outState.putInt("CurrentTabIndex", currentTab);
        outState.putInt("ScrollPosInstructions", scrollPosInstructions);
        super.onSaveInstanceState(outState);
    }

    public void restoreState(Bundle inState) {
        // Called from onCreate rather than by the framework; it runs the base restore itself, then
        // reads the two ints. Missing keys read as 0, meaning the first tab scrolled to the top.
        super.onRestoreInstanceState(inState);
        int newTab = inState.getInt("CurrentTabIndex");
        int newTabScrollPos = inState.getInt("ScrollPosInstructions");
        currentTab = newTab;
        scrollPos = newTabScrollPos;
    } // restoreState()

    @Override
    protected void onStop() {
        // Saved on every stop, so a later fresh launch reopens the same tab and scroll position.
        super.onStop();
        int currentTab = tabHost.getCurrentTab();
        int scrollPosInstructions = getTabScrollY(0);
        String tabIndexAsString = Integer.toString(currentTab);
        String scrollPosInstructionsAsString = Integer.toString(scrollPosInstructions);
        putPref("TabIndexString", tabIndexAsString);
        putPref("HelpScrollPosInstructions", scrollPosInstructionsAsString);
    } // onStop()

    /**
     * Absent values fall back to tab 0 and scroll 0; for example, "2" and "" give tab 2 at scroll
     * 0. A non-numeric string would throw NumberFormatException, and only onStop writes these
     * keys, always with integers.
     */
    private void restoreFromPrefs() {
        String newTabIndexAsString = getPref("TabIndexString");
        String newTabScrollPosInstructionsAsString = getPref("HelpScrollPosInstructions");
        int newTabScrollPos = 0;
        int newTab = 0; // Instructions
        int tabIndex = 0;
        if (newTabIndexAsString.length() > 0) {
            tabIndex = Integer.parseInt(newTabIndexAsString);
            newTab = tabIndex;
        }
        int scrollPosIndex = 0;
        if (newTabScrollPosInstructionsAsString.length() > 0) {
            scrollPosIndex = Integer.parseInt(newTabScrollPosInstructionsAsString);
            newTabScrollPos = scrollPosIndex;
        }
        currentTab = newTab;
        scrollPos = newTabScrollPos;
        tabHost.setCurrentTab(newTab);
    }

    private int getTabScrollY(int tab) {
        // Looked up in the layout rather than through tabHost: a host whose TabActivity hands out
        // a detached TabHost (Robolectric's) has no tab content there.
        View tabInfo = findViewById(android.R.id.tabcontent);
        ViewGroup vg = (ViewGroup) tabInfo;
        // The child at that index must be a ScrollView, or the cast below throws.
        View theTabWithAScroll = vg.getChildAt(tab);
        ScrollView sv = (ScrollView) theTabWithAScroll;
        return sv.getScrollY();
    }

    /**
     * Picks a ScrollView by id for index 0, 1 or 2; any other index leaves sv null and the post
     * call throws.
     */
    private void scrollTabTo(int tab, int scrollPos) {
        ScrollView sv = null;
        switch (tab) {
            case 0: // Help
                sv = (ScrollView) findViewById(IdRes.svInstructions);
                break;
            case 1: // License
                sv = (ScrollView) findViewById(IdRes.svLicense);
                break;
            case 2: // About
                sv = (ScrollView) findViewById(IdRes.svAboutThisApp);
                break;
        }
        // Index 1 scrolls after a one-second delay; the others are queued to run later on the UI
        // thread rather than immediately.
        if (tab == 1) {
            int delay = 1 * 1000;
            sv.postDelayed(new DelayedScrollRunnable(this, sv, scrollPos), delay);
        }
        else {
            sv.post(new ScrollRunnable(this, sv, scrollPos));
        }
    } // scrollTabTo()
}
