/*
 * Hosts the FullBoardLayout game view for a word-game helper and drives it from Android lifecycle,
 * menu and key events. Startup runs from startGameWithState through a splash screen or straight
 * into setUpLoadedGame, which picks the game variant and word list, sets orientation from the
 * keyboard state, builds the view and loads the word list on a background thread. It also shows
 * either the license dialog or the first-run messages. Screenshots found by findLatestScreenshot,
 * or passed in an intent, go to importScreenshot, which waits for the word list to finish loading.
 * Most methods do nothing or skip steps while gameView is null, and persistent flags live under
 * the "FULLBOARD_GENERAL" group of the subclass's PreferenceStore.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.welnerex.WordGames.FullBoard.imaging.LetterRecognizer;
import com.welnerex.WordGames.FullBoard.share.ShareUtils;
import com.welnerex.WordGames.wordlist.WordList;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply createMainIntent, getStateSnapshot, onExtraAction and getPreferenceStore.
 * Implementing the permissions callback lets onRequestPermissionsResult receive the storage
 * request answer tagged with storagePermissionRequestCode.
 */
public abstract class main extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
  byte enc_ethica[] = {88, 88, 54, 62, 70, 72, 73, 118, 85, 92, 77, 118, 107, 88, 58, 122, 110, 88, 58, 97, 70, 72, 73, 122,
      70, 71, 89, 122, 86, 87, 89, 63, 110, 72, 54, 118, 110, 87, 127, 99, 85, 76, 77, 61, 85, 87, 69, 117, 110,
      88, 54, 122, 70, 72, 54, 98, 70, 71, 93, 96, 110, 87, 66, 104, 86, 87, 77, 120, 67, 104, 127, 94, 109, 72,
      89, 103, 5, 108, 61, 90, 104, 109, 61, 69, 63, 86, 88, 99, 122, 70, 72, 73, 122, 70, 72, 73, 62, 107, 72,
      103, 121, 108, 98, 99, 57, 85, 88, 94, 104, 107, 98, 89, 118, 108, 61, 99, 121, 109, 102, 77, 98, 108, 98,
      54, 123, 70, 71, 77, 124, 86, 87, 100, 122, 85, 61, 54, 121, 85, 61, 119, 99, 67, 98, 65, 121, 109, 92, 77,
      102, 106, 92, 77, 117, 5, 85, 88, 73, 118, 86, 61, 103, 127, 109, 98, 108, 104, 85, 98, 54, 118, 70, 71, 93,
      96, 85, 92, 77, 60, 109, 60, 69, 100, 70, 74, 85, 62, 109, 72, 119, 76, 109, 61, 73, 118, 85, 76, 59, 50, 5};
  byte enc_ethicb[] = {85, 98, 99, 122, 110, 87, 65, 96, 5};

  /**
   * Static cache of Runtime.maxMemory(); -1 means it has not been read yet, and maxHeapSize()
   * fills it on first use so every instance in the process shares one value.
   */
  static private long maxHeapSize = -1L;
  private static int initialIndex = -1;
  /**
   * Charset used both to read the raw license text in readRawText and to tell the WebView how to
   * decode the generated HTML.
   */
  private static String EncodingScheme = "UTF-8";
  /**
   * 64 * 1024 * 1024 = 67,108,864 bytes; startGameWithState compares the runtime heap limit
   * against this and SmallHeapThreshold (25,165,824 bytes) to pick the rack and cache limits.
   */
  private static int InterMediumHeapThreshold = 64 * 1024 * 1024;
  private static int SmallHeapThreshold = 24 * 1024 * 1024;

  /**
   * onRequestPermissionsResult only reacts to results that carry this request code; any other code
   * is ignored.
   */
  public static int storagePermissionRequestCode = 1;

  public abstract android.content.Intent createMainIntent();

  public abstract boolean getStateSnapshot();

  public abstract void onExtraAction();

  /**
   * Becomes true the first time the configuration reports KEYBOARD_NOKEYS and is persisted as
   * "YES", and onCreate reloads it. Once set, a later QWERTY configuration counts as a usable
   * keyboard even if hardKeyboardHidden is not NO.
   */
  boolean confirmedAsHavingNoBuiltInKeyboard = false;

  /**
   * Only used in single-row mode before Honeycomb, where the menu is inflated once and then
   * reused; leaving single-row mode resets it so the next entry rebuilds the menu.
   */
  private boolean menuBuilt = false;
  /**
   * Holds the view that had focus while PERIOD or SEMICOLON is held down and the game view is
   * hidden; onKeyUp restores focus to it and clears it.
   */
  private View focusedView = null;

  FullBoardLayout gameView = null;
  public FullBoardLayout getGameView() { return gameView; }

  /**
   * Reads the current resource configuration, so the answer also depends on, and may update, the
   * persisted no-built-in-keyboard flag.
   */
  public boolean hasHardwareKeyboard() {
    return checkKeyboardConfiguration(getResources().getConfiguration());
  }

  /**
   * A keyboard counts as present only when the configuration reports QWERTY and either the device
   * was already seen with no keys or the hard keyboard is not hidden. Example: QWERTY with
   * hardKeyboardHidden YES gives false on a fresh install, but true once KEYBOARD_NOKEYS has been
   * seen.
   */
  public boolean checkKeyboardConfiguration(Configuration currentConfiguration) {
    // remember once that the device has no built-in keyboard:
    if (! confirmedAsHavingNoBuiltInKeyboard &&
        currentConfiguration.keyboard == Configuration.KEYBOARD_NOKEYS) {
      confirmedAsHavingNoBuiltInKeyboard = true;
      // The store may be missing; the flag is still set in memory for this instance, and only the
      // persisted copy is skipped.
      PreferenceStore ps = PreferenceStore.getInstance();
      if (ps != null) {
        ps.setString("FULLBOARD_GENERAL",
            "confirmedAsHavingNoBuiltInKeyboard",
            "YES");
      }
    }
    return (currentConfiguration.keyboard ==
           Configuration.KEYBOARD_QWERTY &&
         (confirmedAsHavingNoBuiltInKeyboard ||
          currentConfiguration.hardKeyboardHidden ==
            Configuration.HARDKEYBOARDHIDDEN_NO));
  }

  /**
   * Base class has no recognizer; subclasses that support screenshot letter recognition override
   * this.
   */
  public LetterRecognizer getLetterRecognizer(int whichDetector) { return null; }

  /**
   * The web locator is only tried when the store locator fails, because of the short-circuit &&;
   * the message appears only when both ShareUtils.openUrl calls return false.
   */
  public void openStoreListing() {
    if (! ShareUtils.openUrl(this,
          getString(StringIds.this_app_store_app_listing_locator)) &&
          ! ShareUtils.openUrl(this,
          getString(StringIds.this_app_web_app_listing_locator))) {
      gameView.showMessage("Unfortunately, we could not reach the app store listing page for this app.", true, true);
    }
  }

  /**
   * Same two-step fallback as openStoreListing, using the paid suite locators.
   */
  public void openPaidSuiteListing() {
    if (! ShareUtils.openUrl(this,
          getString(StringIds.paid_suite_store_app_listing_locator)) &&
          ! ShareUtils.openUrl(this,
          getString(StringIds.paid_suite_web_app_listing_locator))) {
      gameView.showMessage("Unfortunately, we could not reach the app store listing page for the 11-game app.", true, true);
    }
  }

  /**
   * Same two-step fallback as openStoreListing, using the trial suite locators.
   */
  public void openTrialSuiteListing() {
    if (! ShareUtils.openUrl(this,
          getString(StringIds.trial_suite_store_app_listing_locator)) &&
          ! ShareUtils.openUrl(this,
          getString(StringIds.trial_suite_web_app_listing_locator))) {
      gameView.showMessage("Unfortunately, we could not reach the app store listing page for the free trial app.", true, true);
    }
  }

  /**
   * Defaults for the base class; subclasses override them. isPaidVersion returning true suppresses
   * the import and info dialogs.
   */
  public boolean isAdSupported() { return false; }

  public boolean isPaidVersion() { return false; }

  /**
   * Only game types 1, 2 and 3 are recognized; every other value, including -1, is rejected.
   */
  public static boolean isKnownGameType(int gameType) {
    switch (gameType) {
      case 1:
      case 2:
      case 3:
        return true;
      default:
        return false;
    }
  }

  /**
   * A type is available when it is one of the known types and the build is either the all-games
   * build (variant index -1) or a build dedicated to that type. Example: variant 2 accepts only
   * type 2, while variant -1 accepts 1, 2 and 3.
   */
  public static boolean isGameTypeAvailable(int gameType) {
    int variantIndex = GameVariants.getInstance().getSuffixVariantIndex();
    return (gameType >= -1 &&
            (variantIndex == -1 ||
             variantIndex == gameType) &&
            isKnownGameType(gameType));
  }

  /**
   * True for the all-games build (-1) and for builds dedicated to types 1 to 3; any other variant
   * index turns off screenshot import, permission prompts and screenshot searches throughout this
   * class.
   */
  public static boolean isAnyGameSelected() {
    int variantIndex = GameVariants.getInstance().getSuffixVariantIndex();
    return (variantIndex == -1 ||
            variantIndex == 2 ||
            variantIndex == 3 ||
            variantIndex == 1);
  }

  /**
   * Silently drops the message when gameView is null. A delay of zero or less posts the runnable
   * to the view's queue without delay, so the message still appears after the current event has
   * been handled.
   */
  public void showMessageAfterDelay(String s, boolean showActionBar,
      boolean allowDismiss, long delayMilliSeconds) {
    // display message by posting message to gameView:
    if (gameView != null) {
      if (delayMilliSeconds > 0) {
        gameView.postDelayed(new ScheduledMessageRunnable(this, s,
              showActionBar, allowDismiss), delayMilliSeconds);
      }
      else {
        gameView.post(new ScheduledMessageRunnable(this, s,
              showActionBar, allowDismiss));
      }
    }
  }

  /**
   * Hook called from setUpLoadedGame once the view is built and the word list load has started;
   * the base class does nothing.
   */
  public void onDisplayReady() { }

  public void onFirstLaunchFinished() { }

  /**
   * Returns false when no game view exists, which keeps the menu from being shown. The main menu
   * is cleared and re-inflated on every call so that action-bar placement can be redone for the
   * current width.
   */
  @Override
  public boolean onPrepareOptionsMenu (Menu menu) {
    super.onPrepareOptionsMenu(menu);
    boolean contentSelected = (gameView != null);
    GameVariants gv = GameVariants.getInstance();
    if (gv.isSingleRow()) {
      // On Honeycomb and later the single-row menu is rebuilt on every call, because
      // addSingleRowMenuItems measures widths each time; earlier versions inflate it once and
      // reuse it.
      if (! menuBuilt || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuRes.single_row_options_menu, menu);
        addSingleRowMenuItems(menu);
        menuBuilt = true;
      }
    }
    else {
      menu.clear();
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(MenuRes.main_options_menu, menu);
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
        addMenuItemsToActionBar(menu);
      }
      else {
        // Before Honeycomb there is no action bar layout pass, so the import item is removed here;
        // on newer versions addMenuItemsToActionBar hides it instead.
        if (! isAnyGameSelected()) {
          menu.removeItem(IdRes.menu_import_screenshot);
        }
      }
      // Resetting here forces a fresh single-row menu the next time single-row mode is entered.
      menuBuilt = false;
    }
    return contentSelected;
  }

  /**
   * onPrepareOptionsMenu clears and re-inflates the menu anyway, so this inflation only provides
   * the initial item set.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(MenuRes.main_options_menu, menu);
    return true;
  }

  /**
   * When gameView is null nothing is dispatched, not even to super, and false is returned.
   */
  @Override
  public boolean onMenuItemSelected (int featureId, MenuItem item) {
    boolean handled = false;
    if (gameView != null) {
      int id = item.getItemId();
      if (id == IdRes.menu_import_screenshot) {
        gameView.showImportDialog();
        handled = true;
      }
      else if (id == IdRes.menu_select_game) {
        gameView.showGameTypeDialog();
        handled = true;
      }
      else if (id == IdRes.menu_load) {
        gameView.handleOpenSavedGame();
        handled = true;
      }
      else if (id == IdRes.menu_clear) {
        gameView.handleNewGame();
        handled = true;
      }
      else if (id == IdRes.menu_select_word_list) {
        gameView.showWordListDialog(false);
        handled = true;
      }
      else if (id == IdRes.menu_save) {
        // Save is routed through the import prompt with all three options false.
        gameView.showImportPrompt(false, false, false);
        handled = true;
      }
      else if (id == IdRes.menu_single_row) {
        // showActionBar invalidates the options menu, so onPrepareOptionsMenu rebuilds it with the
        // single-row items.
        gameView.enterSingleRowMode();
        showActionBar();
        handled = true;
      }
      else if (id == IdRes.menu_exit_single_row ||
               (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB &&
                id == android.R.id.home)) {
        // The action-bar Up button also arrives here on Honeycomb and later. If single-row mode is
        // not active, handled stays false and super is not called.
        GameVariants gv = GameVariants.getInstance();
        if (gv.isSingleRow()) {
          gameView.exitSingleRowMode();
          showActionBar();
          handled = true;
        }
      }
      else if (id == IdRes.menu_help) {
        // The help activity is started in a new task with ACTION_MAIN; if it cannot be found, a
        // message is shown instead of letting the exception escape.
        Intent helpIntent = createHelpIntent();
        helpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        helpIntent.setAction(Intent.ACTION_MAIN);
        try {
          startActivity(helpIntent);
        }
        catch (ActivityNotFoundException e) {
          gameView.showMessage("Sorry, we were unable to launch the Help activity.  If this problem persists, please have a look at http://www.vendor.example/products.html for some information regarding how to use this app.", true, true);
        }
        handled = true;
      }
      else {
        handled = super.onMenuItemSelected(featureId, item);
      }
    }
    return handled;
  }

  /**
   * Toggled by Shift+Backslash; the getDpad*KeyCode methods read it to choose between a rotated
   * and an unrotated arrow-key mapping.
   */
  private boolean swapLeftRightKeys = false;

  /**
   * With Shift held only the arrow mapping flips; otherwise the orientation lock flips and
   * applyOrientation re-requests the screen orientation.
   */
  void toggleOrientation(boolean swapLRKeys) {
    if (swapLRKeys) {
      swapLeftRightKeys = (swapLeftRightKeys ? false : true);
    }
    else {
      setOrientationLocked(isOrientationLocked() ? false : true);

      applyOrientation();
    }
  }

  /**
   * Up, Right and Volume Up step the solution index by +1, and Down, Left and Volume Down by -1.
   * The value returned by setSolutionIndex becomes the result, so a step it does not consume is
   * reported as unhandled.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean eventConsumed = true;

    if (gameView == null) {
      eventConsumed = super.onKeyDown(keyCode, event);
    }
    else {
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
          eventConsumed = gameView.setSolutionIndex(1);
          break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
          eventConsumed = gameView.setSolutionIndex(-1);
          break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
          eventConsumed = gameView.setSolutionIndex(-1);
          break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          eventConsumed = gameView.setSolutionIndex(1);
          break;
        case KeyEvent.KEYCODE_VOLUME_UP:
          eventConsumed = gameView.setSolutionIndex(1);
          break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
          eventConsumed = gameView.setSolutionIndex(-1);
          break;
        case KeyEvent.KEYCODE_PERIOD:
        case KeyEvent.KEYCODE_SEMICOLON:
          // Focus is captured only when nothing is stored yet, so auto-repeated key-down events do
          // not overwrite the view saved on the first press.
          if (focusedView == null) {
            focusedView = gameView.findFocus();
            gameView.setVisibility(View.INVISIBLE);
          }
          break;
        case KeyEvent.KEYCODE_BACKSLASH:
          // Backslash toggles orientation, and Shift+Backslash remaps the arrow keys instead (see
          // toggleOrientation).
          toggleOrientation(event.isShiftPressed());
          break;
        default:
          eventConsumed = super.onKeyDown(keyCode, event);
          break;
      }

    }
    return eventConsumed;
  }

  /**
   * Volume releases are consumed while the solution view is ready, matching onKeyDown, so the
   * system does not also change the volume.
   */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    boolean eventConsumed = true;

    if (gameView == null) {
      eventConsumed = super.onKeyUp(keyCode, event);
    }
    else if (gameView.isSolutionViewReady() &&
        (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
         keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
      // volume keys were already handled on key down:
      eventConsumed = true;
    }
    else if (keyCode == KeyEvent.KEYCODE_BACK &&
        event.isTracking() && ! event.isCanceled()) {
      // Back exits only for a tracked, non-canceled press, so a release without a matching press
      // is ignored.
      gameView.handleExit();
    }
    else {
      switch (keyCode) {

        case KeyEvent.KEYCODE_PERIOD:
        case KeyEvent.KEYCODE_SEMICOLON:
          // Undoes the hiding done in onKeyDown and returns focus to the view saved then.
          gameView.setVisibility(View.VISIBLE);
          if (focusedView != null) {
            focusedView.requestFocus();
            focusedView = null;
          }
          break;

        default:
          eventConsumed = super.onKeyUp(keyCode, event);
          break;
      }
    }

    return eventConsumed;
  }

  /**
   * When true, isInstallBlocked shows a "SIDE-LOADED" label instead of checking the installer, and
   * it reports not blocked.
   */
  boolean sideLoaded = false;
  /**
   * Set by onCreate and setUpLoadedGame and passed to the FullBoardLayout constructor, so it only
   * affects a view built after it is set.
   */
  boolean landscapeMode = false;
  /**
   * The first call reads Runtime.maxMemory() and later calls return the cached static value.
   */
  long maxHeapSize() {
    if (maxHeapSize < 0) {
      Runtime r = Runtime.getRuntime();
      maxHeapSize = r.maxMemory();
    }
    return maxHeapSize;
  }

  /**
   * Below 16,000,000 bytes, setUpLoadedGame shows a memory message and never starts loading the
   * word list.
   */
  private boolean isSmallHeap() {
    return maxHeapSize() < 16000000L;
  }

  /**
   * Decimal bound of 24,000,000 bytes, slightly below SmallHeapThreshold's 25,165,824.
   */
  boolean isMediumHeap() {
    return maxHeapSize() < 24000000L;
  }

  // multiplies by 31 per character, from the last character to the first:
  private int computeStringHash(String s) {
    int h = 0;
    int coef = 1;
    for (int i = s.length() - 1; i >= 0; --i) {
      // Each char is cast to a signed byte before it is multiplied, so only the low 8 bits count,
      // and int overflow wraps. Example "ab": h = 98 after the last char, coef becomes 31, then h
      // = 97*31 + 98 = 3105, the same as "ab".hashCode() for ASCII text.
      h = ((byte)s.charAt(i) * (coef)) + h;
      coef = (coef << 5) - coef;
    }
    return h;
  }

  /**
   * Returns the text up to and including the last dot. Example: "a.b.C" gives "a.b.", while a name
   * with no dot, or one ending in a dot such as "a.b.", gives "".
   */
  private static String packageOf(String c) {
    String p = "";
    int i = c.lastIndexOf('.');
    if (i >= 0 && i+1 < c.length()) {
      p = c.substring(0, i+1);
    }
    return p;
  }

  // inverts the low nibble of each byte, then Base64-decodes:
  String decodeObfuscatedString(byte[] obfuscatedChars) {
    byte[] binary = new byte[obfuscatedChars.length];
    for (int i = 0; i < obfuscatedChars.length; ++i) {
      // Only the low four bits are flipped, so applying the step twice gives back the original;
      // example 0x41 becomes 0x4E. Each decoded byte becomes one char, so the result is only
      // meaningful for single-byte text.
      binary[i] = (byte)
        ((~obfuscatedChars[i] & 0xF) |
          (obfuscatedChars[i] & 0xF0));
    }
    byte[] dcVals = Base64.decode(binary, Base64.DEFAULT);
    final StringBuilder s = new StringBuilder();
    for(byte val : dcVals) {
        s.append((char)val);
    }
    return s.toString();
  }

  /**
   * Decoded by invokeNamedProvider into the name of a public no-argument method that is looked up
   * on this activity's runtime class by reflection.
   */
  private byte[] encodedProviderMethodName = {85, 61, 89, 63, 90, 72, 73, 101, 110, 61, 73, 97, 85, 90, 62, 103,
      109, 98, 73, 97, 85, 87, 70, 50, 5};

  /**
   * Decoded by resolvePackageSource into the name of a one-String-argument method called on the
   * object returned by invokeNamedProvider.
   */
  private byte[] encodedInstallerMethodName = {85, 61, 89, 63, 92, 88, 58, 117, 107, 72, 73, 124,
      109, 72, 89, 118, 90, 72, 73, 101, 110, 61, 73, 97,
      85, 90, 58, 103, 109, 88, 90, 50, 5};

  /**
   * Decoded by isAllowedInstaller into the name of a one-int-argument method on the same provider
   * object, whose result is treated as a list of PackageInfo.
   */
  private byte[] encodedPackageListMethodName = {85, 61, 89, 63, 92, 88, 58, 117, 107, 72, 73, 124,
      109, 72, 89, 100, 90, 72, 73, 101, 110, 61, 73, 97, 85, 87,
      66, 50, 5};

  int dayCount = 7;

  /**
   * Always uses notification id 1, so each call replaces the previous notification instead of
   * stacking another. The content intent uses request code 0 and no flags, and tapping it starts
   * createMainIntent().
   */
  @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
  private void postNotification(CharSequence title,
      CharSequence text, CharSequence tickerText) {

    String ns = android.content.Context.NOTIFICATION_SERVICE;
    NotificationManager notificationManager =
      (NotificationManager) getSystemService(ns);

    int icon = R.drawable.ic_stat_notify;
    long when = System.currentTimeMillis();

    Context context = getApplicationContext();
    Intent notificationIntent = createMainIntent();
    PendingIntent contentIntent = PendingIntent.getActivity(this,
        0, notificationIntent, 0);

    notificationManager.notify(1,
        new NotificationCompat.Builder(context).
          setSmallIcon(icon).
          setContentTitle(title).
          setContentText(text).
          setContentIntent(contentIntent)
        .setWhen(when).build());
  }

  /**
   * onResume calls this on every resume, so the notification is reposted each time; the title
   * names the current variant, or uses a generic title in the all-games build.
   */
  private void showGameSwitchNotification() {
    GameVariants g = GameVariants.getInstance();
    assert g != null;
    int variantIndex = g.getSuffixVariantIndex();
    postNotification(variantIndex < 0 ?
        "Switch to FullBoard for 11+ Games " :
        "Switch to FullBoard / " + g.getName(variantIndex) + " ",
        "from your game, then touch Peek to copy tiles.",
        "Go to FullBoard notification installed.");
  }

  /**
   * Cache for isSignatureValid; signatureValid starts true, so a check that never completes never
   * reports a failure.
   */
  private boolean signatureChecked = false;
  private boolean signatureValid = true;

  // encoded forms of the accepted signing certificates:
  byte[] encodedSignature = {66, 117, 78, 59, 66, 101, 78, 118, 86, 91, 74, 117, 66, 75, 104, 118, 66, 75, 70, 120,
      86, 88, 74, 120, 66, 75, 66, 120, 66, 101, 78, 119, 66, 75, 70, 120, 66, 101, 78, 63, 65, 72, 86, 58, 86, 91,
      89, 103, 85, 75, 78, 117, 66, 75, 77, 100, 66, 75, 86, 120, 64, 91, 69, 103, 64, 75, 86, 63, 64, 75, 104, 61,
      85, 101, 108, 120, 5, 85, 75, 78, 119, 66, 75, 74, 120, 65, 91, 78, 62, 66, 75, 78, 117, 66, 75, 104, 119, 64,
      91, 66, 117, 66, 91, 77, 102, 66, 117, 78, 120, 64, 91, 78, 61, 66, 75, 66, 62, 65, 91, 78, 63, 66, 75, 86,
      119, 66, 117, 78, 118, 65, 91, 90, 62, 66, 117, 66, 119, 66, 91, 66, 117, 66, 75, 74, 119, 66, 75, 86, 120,
      66, 117, 90, 62, 5, 66, 75, 94, 120, 64, 75, 74, 117, 66, 72, 74, 63, 66, 117, 86, 119, 65, 98, 66, 61, 64,
      91, 86, 61, 65, 98, 86, 60, 66, 101, 85, 99, 65, 101, 100, 61, 66, 91, 66, 119, 66, 91, 108, 117, 66, 75, 74,
      62, 66, 75, 86, 120, 66, 117, 90, 62, 66, 75, 94, 120, 65, 117, 74, 117, 66, 72, 90, 62, 65, 117, 86, 62, 65,
      117, 66, 60, 5, 65, 75, 70, 120, 65, 75, 104, 61, 85, 101, 85, 101, 65, 98, 66, 60, 64, 91, 108, 60, 65, 98,
      86, 61, 85, 101, 86, 63, 66, 117, 74, 119, 86, 101, 66, 120, 66, 91, 100, 120, 65, 101, 78, 117, 65, 91, 90,
      120, 65, 75, 77, 103, 66, 91, 66, 119, 66, 101, 94, 60, 65, 98, 86, 61, 66, 91, 85, 101, 65, 117, 66, 60, 65,
      75, 86, 119, 5, 65, 117, 94, 61, 65, 91, 70, 120, 65, 91, 66, 61, 85, 101, 86, 61, 65, 117, 94, 60, 65, 117,
      86, 119, 65, 117, 70, 61, 65, 91, 66, 119, 66, 88, 94, 117, 66, 75, 73, 102, 66, 75, 86, 120, 66, 117, 90, 62,
      66, 75, 94, 120, 86, 101, 74, 117, 66, 91, 94, 62, 66, 117, 85, 98, 65, 101, 86, 60, 65, 75, 108, 60, 65, 101,
      74, 60, 5, 66, 101, 86, 62, 66, 101, 78, 63, 65, 75, 86, 62, 65, 117, 86, 61, 65, 91, 85, 101, 65, 98, 86, 60,
      66, 75, 85, 100, 65, 101, 90, 61, 85, 91, 108, 63, 66, 117, 74, 119, 86, 91, 66, 120, 66, 91, 104, 120, 65,
      101, 78, 117, 65, 91, 90, 120, 65, 75, 78, 117, 66, 91, 66, 119, 66, 91, 108, 60, 65, 117, 108, 60, 65, 117,
      69, 99, 5, 65, 101, 108, 61, 85, 101, 86, 119, 65, 98, 66, 60, 66, 117, 108, 63, 65, 101, 74, 60, 65, 75, 86,
      62, 66, 98, 90, 61, 66, 117, 85, 98, 65, 98, 94, 117, 66, 75, 70, 120, 66, 91, 108, 120, 85, 75, 66, 119, 66,
      117, 70, 117, 66, 75, 66, 63, 66, 117, 70, 117, 65, 117, 66, 120, 66, 117, 104, 117, 66, 117, 66, 60, 66, 117,
      66, 117, 5, 65, 101, 89, 103, 66, 91, 104, 120, 85, 101, 66, 118, 66, 117, 78, 117, 65, 101, 66, 60, 66, 117,
      78, 117, 66, 91, 66, 118, 66, 117, 100, 117, 66, 75, 66, 59, 66, 117, 66, 117, 65, 117, 66, 117, 66, 117, 86,
      62, 86, 91, 66, 120, 64, 75, 74, 58, 66, 117, 66, 119, 66, 72, 70, 117, 66, 75, 78, 58, 66, 75, 86, 120, 66,
      117, 90, 62, 5, 66, 75, 94, 120, 65, 101, 74, 117, 66, 75, 70, 62, 65, 91, 90, 117, 66, 117, 74, 119, 66, 117,
      66, 120, 66, 91, 74, 120, 65, 101, 78, 117, 65, 91, 90, 120, 65, 75, 78, 59, 66, 91, 66, 120, 86, 91, 94, 117,
      65, 101, 74, 61, 86, 117, 86, 58, 65, 101, 86, 61, 85, 101, 108, 118, 65, 98, 90, 61, 64, 91, 86, 119, 66,
      117, 74, 119, 5, 65, 117, 66, 120, 66, 91, 90, 120, 65, 101, 78, 117, 65, 91, 90, 120, 65, 75, 78, 60, 66, 91,
      66, 120, 85, 91, 90, 60, 65, 101, 90, 60, 66, 117, 108, 63, 66, 101, 78, 63, 64, 75, 85, 98, 65, 98, 66, 61,
      86, 117, 108, 58, 65, 117, 108, 61, 85, 101, 85, 98, 65, 101, 94, 117, 66, 91, 73, 102, 66, 117, 78, 119, 64,
      91, 78, 61, 5, 66, 75, 66, 62, 65, 91, 78, 63, 66, 72, 74, 119, 66, 117, 74, 118, 65, 75, 108, 61, 85, 101,
      86, 119, 65, 98, 66, 60, 66, 117, 108, 63, 65, 101, 74, 60, 65, 75, 86, 62, 66, 101, 78, 62, 66, 117, 85, 98,
      65, 101, 86, 60, 65, 75, 108, 60, 65, 101, 74, 60, 66, 101, 86, 62, 66, 117, 74, 119, 85, 75, 66, 120, 66, 88,
      70, 120, 5, 65, 101, 78, 117, 65, 91, 90, 120, 65, 75, 77, 102, 66, 91, 66, 119, 65, 75, 90, 117, 65, 98, 86,
      61, 65, 101, 108, 63, 65, 117, 108, 61, 66, 91, 108, 118, 65, 101, 90, 118, 66, 75, 94, 63, 65, 101, 90, 60,
      65, 101, 86, 62, 65, 98, 66, 61, 85, 101, 108, 120, 65, 98, 94, 61, 65, 91, 85, 99, 65, 117, 94, 117, 66, 91,
      73, 103, 5, 66, 117, 78, 119, 64, 75, 78, 61, 66, 75, 66, 62, 65, 91, 78, 63, 66, 75, 66, 119, 66, 117, 74,
      119, 65, 117, 108, 60, 65, 117, 108, 60, 66, 98, 90, 61, 65, 117, 85, 98, 65, 101, 74, 61, 86, 117, 108, 117,
      65, 117, 94, 61, 66, 91, 108, 63, 65, 101, 90, 118, 85, 91, 86, 117, 65, 98, 86, 61, 85, 75, 66, 120, 64, 75,
      74, 58, 5, 85, 101, 66, 120, 66, 72, 94, 120, 65, 101, 78, 58, 66, 98, 74, 59, 65, 101, 94, 59, 64, 75, 85,
      98, 65, 117, 77, 100, 66, 75, 74, 120, 66, 91, 78, 119, 66, 75, 90, 120, 66, 75, 78, 117, 64, 75, 74, 59, 85,
      75, 78, 120, 66, 117, 78, 59, 66, 91, 104, 58, 66, 75, 70, 59, 66, 91, 104, 119, 66, 75, 77, 102, 64, 88, 90,
      119, 5, 65, 91, 74, 59, 65, 72, 90, 59, 64, 75, 78, 60, 64, 72, 89, 103, 64, 91, 104, 61, 64, 72, 69, 100, 66,
      75, 78, 120, 65, 72, 69, 100, 85, 91, 85, 103, 64, 88, 90, 118, 85, 72, 89, 102, 66, 88, 90, 119, 65, 91, 100,
      59, 64, 72, 66, 62, 66, 98, 65, 100, 65, 75, 70, 118, 86, 98, 70, 63, 65, 101, 74, 117, 86, 117, 99, 99, 5, 65,
      75, 85, 103, 86, 88, 89, 98, 65, 101, 103, 98, 65, 117, 107, 100, 66, 98, 69, 102, 86, 117, 108, 120, 86, 117,
      100, 62, 65, 117, 78, 60, 86, 117, 73, 101, 66, 72, 93, 98, 64, 91, 70, 118, 65, 101, 77, 102, 64, 75, 107,
      99, 66, 91, 94, 120, 65, 61, 94, 59, 64, 88, 73, 100, 86, 117, 66, 58, 85, 72, 89, 98, 86, 117, 77, 101, 5,
      85, 101, 108, 120, 85, 72, 90, 61, 65, 117, 103, 101, 65, 61, 93, 101, 86, 98, 66, 61, 64, 91, 66, 58, 64, 75,
      85, 101, 64, 72, 94, 61, 65, 88, 66, 120, 64, 88, 90, 117, 85, 101, 66, 62, 86, 91, 107, 99, 85, 72, 93, 103,
      65, 91, 94, 62, 65, 91, 66, 62, 64, 88, 74, 119, 86, 101, 65, 102, 64, 91, 103, 99, 66, 117, 100, 59, 5, 66,
      75, 73, 99, 86, 101, 74, 59, 85, 88, 85, 99, 85, 91, 66, 117, 85, 101, 74, 118, 65, 91, 70, 60, 86, 101, 78,
      118, 86, 98, 70, 117, 86, 117, 78, 120, 64, 91, 94, 118, 66, 88, 89, 103, 65, 75, 77, 98, 64, 75, 90, 118, 86,
      101, 78, 58, 66, 61, 74, 117, 65, 117, 94, 117, 66, 98, 74, 58, 65, 88, 73, 101, 65, 72, 74, 63, 5, 85, 101,
      70, 119, 86, 91, 65, 103, 66, 117, 66, 62, 65, 88, 74, 62, 66, 117, 74, 60, 86, 88, 94, 60, 65, 72, 66, 118,
      66, 88, 66, 62, 66, 75, 70, 120, 66, 117, 78, 119, 66, 75, 78, 120, 66, 91, 66, 120, 66, 72, 94, 120, 65, 101,
      78, 58, 66, 98, 74, 59, 65, 101, 94, 59, 64, 75, 85, 98, 65, 117, 77, 100, 66, 75, 74, 120, 5, 66, 91, 78, 62,
      66, 75, 90, 120, 66, 75, 78, 117, 64, 75, 74, 59, 66, 91, 78, 120, 66, 101, 104, 119, 86, 101, 94, 119, 86,
      101, 104, 63, 86, 91, 103, 103, 64, 91, 100, 63, 86, 117, 93, 101, 65, 91, 85, 98, 65, 61, 94, 62, 85, 75,
      103, 99, 65, 117, 85, 98, 86, 91, 99, 102, 85, 91, 93, 100, 65, 117, 86, 60, 66, 117, 74, 117, 5, 66, 75, 100,
      58, 66, 72, 73, 102, 66, 88, 73, 102, 85, 98, 90, 119, 86, 101, 77, 100, 65, 101, 77, 98, 86, 91, 85, 101, 64,
      88, 70, 59, 86, 117, 108, 60, 85, 72, 74, 118, 65, 88, 94, 63, 65, 98, 74, 63, 66, 91, 70, 118, 65, 91, 77,
      98, 85, 101, 94, 62, 86, 91, 86, 117, 85, 75, 69, 99, 86, 61, 74, 62, 65, 98, 66, 118, 5, 65, 72, 66, 58, 85,
      91, 70, 118, 66, 75, 89, 101, 65, 88, 70, 119, 66, 117, 66, 62, 66, 61, 70, 62, 66, 98, 65, 98, 65, 88, 86,
      58, 65, 91, 89, 100, 65, 88, 65, 101, 66, 75, 107, 103, 65, 72, 74, 61, 65, 75, 66, 119, 65, 101, 77, 99, 85,
      91, 108, 61, 65, 75, 86, 120, 65, 101, 65, 100, 66, 72, 86, 120, 65, 72, 66, 58, 5, 65, 101, 90, 60, 66, 91,
      86, 62, 65, 98, 94, 59, 65, 98, 74, 58, 66, 91, 65, 101, 65, 75, 104, 117, 85, 72, 89, 100, 66, 91, 108, 120,
      66, 101, 100, 119, 64, 75, 86, 58, 86, 117, 108, 60, 66, 75, 74, 63, 64, 91, 103, 100, 65, 98, 93, 102, 65,
      72, 94, 61, 85, 101, 90, 120, 66, 117, 66, 63, 65, 75, 73, 100, 66, 91, 103, 100, 5, 85, 88, 86, 62, 66, 101,
      86, 60, 86, 117, 78, 119, 65, 91, 77, 102, 66, 91, 73, 101, 85, 101, 78, 59, 65, 101, 100, 62, 85, 75, 90, 60,
      86, 117, 103, 103, 65, 72, 66, 119, 65, 91, 78, 120, 65, 101, 108, 63, 86, 117, 94, 58, 64, 75, 77, 98, 66,
      120, 50, 50, 5};
  byte[] encodedSecondSignature = {66, 117, 78, 59, 66, 101, 78, 118, 85, 75, 100, 117, 66, 75, 104, 118, 66, 75, 73,
      101, 66, 88, 74, 120, 66, 75, 66, 120, 66, 101, 78, 119, 66, 75, 70, 120, 66, 101, 78, 63, 65, 91, 70, 119,
      66, 72, 94, 61, 66, 91, 94, 117, 66, 75, 77, 100, 66, 75, 86, 120, 64, 91, 69, 103, 64, 75, 86, 63, 64, 75,
      104, 61, 85, 101, 108, 120, 5, 85, 75, 78, 119, 66, 75, 74, 120, 86, 101, 78, 62, 66, 75, 78, 117, 66, 75, 73,
      100, 66, 117, 74, 119, 86, 101, 66, 120, 66, 91, 100, 120, 65, 101, 78, 117, 65, 91, 90, 120, 65, 75, 78, 117,
      66, 91, 66, 119, 66, 101, 90, 117, 65, 98, 86, 61, 65, 101, 108, 63, 65, 117, 108, 61, 66, 91, 108, 118, 65,
      101, 90, 118, 66, 75, 94, 60, 5, 65, 98, 86, 61, 66, 91, 85, 101, 65, 117, 66, 60, 65, 75, 86, 119, 65, 117,
      94, 61, 65, 91, 66, 120, 66, 88, 90, 119, 65, 117, 77, 100, 66, 117, 74, 117, 65, 75, 66, 120, 66, 117, 100,
      117, 66, 75, 66, 119, 66, 117, 78, 117, 64, 75, 66, 119, 66, 117, 108, 117, 66, 101, 66, 62, 65, 88, 74, 119,
      65, 117, 77, 100, 66, 117, 94, 117, 5, 66, 101, 66, 120, 66, 117, 74, 117, 66, 91, 66, 60, 66, 117, 78, 117,
      64, 75, 66, 119, 66, 117, 108, 117, 66, 101, 66, 62, 65, 88, 74, 117, 66, 75, 73, 100, 66, 117, 74, 119, 86,
      101, 66, 120, 66, 91, 100, 120, 65, 101, 78, 117, 65, 91, 90, 120, 65, 75, 78, 117, 66, 91, 66, 119, 66, 101,
      90, 117, 65, 98, 86, 61, 65, 101, 108, 63, 5, 65, 117, 108, 61, 66, 91, 108, 118, 65, 101, 90, 118, 66, 75,
      94, 60, 65, 98, 86, 61, 66, 91, 85, 101, 65, 117, 66, 60, 65, 75, 86, 119, 65, 117, 94, 61, 65, 91, 66, 120,
      64, 75, 70, 120, 66, 91, 70, 118, 66, 117, 78, 120, 85, 75, 78, 61, 66, 75, 100, 118, 86, 91, 104, 61, 65, 75,
      104, 59, 65, 98, 86, 60, 66, 72, 94, 120, 5, 66, 91, 78, 119, 66, 75, 74, 120, 65, 91, 78, 120, 66, 75, 66, 59,
      66, 101, 78, 119, 66, 72, 86, 120, 66, 75, 66, 120, 64, 75, 70, 120, 66, 91, 77, 103, 66, 75, 70, 59, 66, 101,
      78, 119, 66, 75, 74, 120, 66, 75, 104, 118, 86, 88, 69, 101, 86, 98, 94, 119, 85, 91, 104, 58, 65, 88, 65, 98,
      85, 75, 77, 101, 65, 117, 74, 62, 5, 85, 101, 89, 99, 64, 72, 90, 62, 65, 88, 66, 59, 66, 101, 104, 120, 64,
      75, 66, 60, 65, 88, 73, 101, 65, 91, 94, 61, 65, 72, 86, 61, 65, 117, 70, 117, 66, 72, 65, 102, 66, 117, 66,
      59, 64, 88, 94, 62, 86, 91, 69, 100, 65, 75, 94, 117, 66, 101, 89, 101, 65, 72, 74, 61, 66, 117, 85, 102, 85,
      72, 74, 59, 85, 72, 66, 119, 5, 64, 75, 104, 118, 65, 75, 66, 63, 66, 117, 69, 99, 86, 117, 94, 118, 85, 101,
      104, 62, 65, 72, 65, 100, 85, 91, 103, 98, 86, 101, 100, 59, 85, 98, 66, 117, 66, 98, 70, 60, 65, 98, 86, 119,
      85, 75, 100, 120, 66, 98, 74, 59, 66, 75, 94, 118, 65, 88, 94, 60, 85, 101, 70, 63, 86, 98, 89, 102, 85, 75,
      70, 58, 85, 72, 89, 103, 5, 66, 88, 86, 117, 65, 91, 74, 60, 65, 91, 85, 103, 86, 101, 108, 118, 66, 72, 65,
      102, 65, 117, 65, 102, 85, 72, 90, 118, 65, 91, 104, 62, 86, 61, 85, 101, 66, 117, 94, 118, 66, 91, 108, 118,
      86, 117, 73, 98, 86, 91, 66, 60, 65, 117, 93, 100, 86, 117, 70, 58, 65, 72, 70, 63, 66, 88, 94, 63, 64, 88,
      90, 118, 86, 91, 89, 98, 5, 86, 101, 85, 100, 66, 91, 104, 63, 86, 98, 74, 60, 66, 101, 74, 59, 66, 91, 77,
      102, 65, 75, 70, 118, 66, 117, 103, 102, 85, 101, 94, 120, 86, 88, 90, 118, 66, 117, 85, 103, 86, 88, 90, 59,
      85, 98, 93, 102, 86, 117, 93, 100, 86, 91, 108, 119, 85, 75, 90, 62, 86, 101, 93, 103, 64, 88, 70, 59, 66, 72,
      70, 58, 85, 88, 93, 103, 5, 65, 91, 78, 120, 64, 75, 78, 120, 65, 98, 65, 98, 85, 101, 104, 62, 65, 75, 103,
      100, 64, 75, 108, 119, 65, 88, 90, 120, 65, 88, 66, 58, 65, 72, 93, 98, 66, 91, 93, 99, 66, 117, 77, 98, 86,
      117, 65, 100, 65, 101, 104, 118, 65, 91, 78, 117, 65, 75, 86, 58, 86, 101, 90, 60, 64, 75, 100, 60, 86, 91,
      86, 119, 86, 98, 70, 58, 5, 65, 98, 66, 60, 65, 61, 70, 119, 64, 91, 90, 63, 66, 117, 77, 101, 85, 88, 73,
      100, 64, 72, 85, 103, 65, 75, 89, 98, 65, 75, 66, 118, 64, 72, 93, 101, 86, 98, 89, 101, 86, 117, 100, 118,
      65, 61, 90, 118, 65, 98, 90, 59, 86, 91, 108, 120, 85, 75, 89, 99, 86, 91, 78, 117, 66, 101, 104, 62, 66, 72,
      86, 60, 66, 117, 90, 63, 5, 66, 117, 104, 58, 65, 75, 103, 98, 65, 75, 90, 118, 85, 88, 74, 118, 65, 61, 66,
      118, 86, 117, 90, 63, 65, 61, 69, 101, 66, 117, 104, 58, 86, 88, 69, 99, 65, 98, 74, 62, 65, 117, 103, 98, 85,
      101, 94, 58, 86, 117, 100, 120, 86, 88, 90, 63, 65, 88, 70, 59, 65, 61, 70, 117, 86, 91, 93, 103, 64, 88, 89,
      102, 85, 88, 66, 61, 5, 66, 117, 104, 120, 64, 75, 66, 62, 65, 75, 99, 102, 86, 98, 86, 59, 66, 88, 70, 119,
      64, 91, 100, 60, 85, 72, 94, 58, 65, 75, 108, 119, 65, 75, 89, 103, 66, 117, 94, 120, 66, 72, 66, 59, 86, 101,
      99, 103, 66, 91, 69, 100, 65, 117, 85, 101, 65, 98, 66, 63, 85, 101, 99, 103, 66, 72, 94, 117, 65, 101, 70,
      118, 66, 91, 85, 102, 5, 66, 88, 74, 61, 66, 98, 89, 100, 65, 88, 93, 103, 86, 101, 100, 59, 65, 88, 65, 98,
      86, 88, 90, 62, 85, 88, 94, 117, 85, 75, 100, 59, 85, 75, 89, 99, 65, 75, 85, 100, 64, 91, 93, 101, 86, 101,
      85, 100, 66, 75, 70, 120, 66, 117, 78, 119, 66, 75, 78, 120, 66, 88, 74, 117, 66, 101, 74, 117, 66, 75, 73,
      98, 66, 117, 78, 119, 5, 85, 75, 78, 61, 66, 75, 66, 62, 65, 91, 73, 100, 66, 72, 90, 120, 65, 75, 74, 61, 66,
      75, 94, 119, 65, 75, 90, 60, 64, 72, 74, 60, 64, 88, 74, 60, 66, 117, 70, 60, 64, 88, 69, 100, 86, 117, 73,
      100, 66, 91, 74, 60, 65, 61, 86, 120, 66, 117, 104, 60, 85, 88, 74, 62, 65, 117, 74, 59, 66, 98, 70, 61, 66,
      117, 85, 101, 5, 86, 91, 66, 117, 66, 75, 77, 100, 66, 75, 86, 120, 64, 91, 69, 103, 64, 75, 86, 63, 64, 75,
      104, 61, 85, 101, 108, 120, 85, 75, 78, 119, 66, 75, 74, 120, 86, 101, 78, 62, 66, 75, 78, 120, 66, 117, 104,
      118, 66, 75, 74, 120, 66, 91, 78, 120, 65, 117, 73, 99, 86, 117, 73, 103, 86, 117, 103, 100, 64, 88, 66, 62,
      66, 101, 70, 120, 5, 65, 91, 94, 119, 65, 72, 93, 99, 65, 88, 69, 98, 66, 72, 74, 61, 85, 88, 74, 58, 65, 98,
      86, 62, 86, 88, 85, 101, 66, 75, 107, 98, 86, 91, 66, 118, 65, 91, 104, 58, 86, 61, 85, 101, 66, 117, 104,
      118, 64, 91, 90, 120, 65, 98, 65, 100, 66, 72, 74, 60, 65, 98, 89, 100, 65, 98, 73, 98, 65, 61, 86, 59, 66,
      101, 94, 59, 5, 85, 75, 69, 99, 86, 91, 108, 63, 66, 117, 74, 118, 65, 117, 78, 60, 66, 72, 70, 59, 65, 101,
      107, 103, 86, 91, 94, 63, 85, 75, 93, 98, 66, 75, 103, 101, 66, 91, 100, 63, 64, 91, 85, 103, 86, 117, 69, 98,
      66, 75, 99, 98, 66, 117, 70, 119, 66, 98, 65, 99, 64, 75, 85, 103, 86, 117, 74, 60, 85, 72, 93, 102, 85, 91,
      73, 101, 5, 86, 91, 94, 62, 85, 91, 70, 63, 64, 91, 108, 62, 66, 75, 90, 62, 64, 75, 85, 100, 66, 75, 94, 118,
      85, 88, 74, 117, 64, 72, 73, 103, 65, 91, 94, 58, 66, 101, 78, 59, 66, 72, 86, 63, 85, 101, 69, 101, 65, 88,
      85, 98, 85, 91, 70, 62, 65, 91, 90, 61, 65, 101, 70, 58, 85, 75, 66, 58, 64, 75, 100, 61, 65, 117, 74, 120, 5,
      65, 101, 104, 118, 85, 91, 107, 101, 66, 72, 94, 118, 86, 117, 85, 100, 66, 98, 66, 120, 65, 91, 65, 103, 66,
      72, 65, 98, 65, 101, 100, 61, 65, 101, 90, 119, 85, 72, 66, 119, 66, 117, 90, 62, 85, 88, 73, 102, 66, 98, 90,
      118, 65, 88, 90, 58, 65, 91, 90, 60, 65, 75, 108, 58, 86, 117, 77, 98, 65, 101, 74, 61, 85, 98, 65, 101, 5, 86,
      88, 86, 58, 86, 88, 86, 63, 85, 75, 74, 61, 65, 88, 65, 103, 66, 88, 89, 102, 65, 98, 85, 103, 66, 117, 85,
      103, 65, 117, 103, 103, 86, 101, 86, 63, 66, 101, 108, 62, 65, 101, 89, 101, 64, 91, 78, 61, 85, 101, 66, 63,
      64, 91, 100, 60, 65, 91, 65, 100, 65, 72, 65, 99, 85, 75, 85, 103, 65, 101, 69, 99, 85, 91, 108, 120, 5, 65,
      91, 70, 118, 65, 117, 78, 59, 86, 98, 86, 118, 85, 72, 65, 99, 65, 117, 65, 101, 85, 101, 94, 118, 64, 91, 85,
      101, 64, 91, 85, 102, 64, 72, 89, 102, 65, 91, 78, 62, 66, 98, 86, 118, 86, 98, 66, 60, 65, 117, 99, 101, 65,
      117, 85, 99, 86, 61, 74, 59, 64, 75, 86, 120, 64, 91, 90, 58, 66, 75, 73, 100, 65, 117, 103, 103, 5, 66, 91,
      70, 58, 66, 91, 100, 63, 66, 88, 74, 59, 65, 91, 107, 100, 66, 101, 90, 117, 85, 75, 74, 63, 65, 117, 66, 120,
      85, 75, 73, 98, 65, 101, 86, 60, 66, 91, 100, 61, 85, 75, 65, 102, 65, 91, 104, 58, 65, 91, 66, 58, 66, 101,
      66, 60, 64, 75, 90, 63, 65, 117, 99, 98, 66, 72, 93, 99, 65, 117, 86, 58, 85, 101, 94, 58, 5, 66, 98, 94, 59,
      66, 91, 73, 101, 66, 101, 108, 117, 66, 72, 66, 63, 65, 88, 85, 100, 66, 72, 85, 102, 85, 72, 69, 101, 65, 91,
      66, 117, 65, 75, 100, 118, 65, 75, 94, 117, 85, 101, 93, 100, 66, 117, 104, 117, 86, 91, 70, 59, 85, 75, 66,
      63, 65, 72, 74, 120, 85, 101, 104, 63, 65, 75, 66, 63, 64, 88, 90, 61, 86, 117, 90, 60, 5, 86, 98, 69, 99, 65,
      91, 65, 102, 66, 117, 74, 60, 65, 117, 103, 99, 66, 75, 85, 103, 86, 98, 90, 120, 66, 117, 70, 119, 85, 91,
      85, 99, 85, 91, 86, 58, 66, 91, 66, 63, 85, 91, 99, 98, 86, 98, 90, 62, 66, 72, 85, 98, 64, 91, 78, 50, 5};

  /**
   * The first signing certificate's char string is compared with two decoded expected strings, and
   * a match with either counts as valid. The result is cached only when a signature was compared;
   * a missing package or empty signature array returns true without caching, so later calls check
   * again.
   */
  private boolean isSignatureValid(Context ctx) {
    if (signatureChecked) {
      return signatureValid;
    }

    String validSignature = decodeObfuscatedString(encodedSignature);
    String secondValidSignature = decodeObfuscatedString(encodedSecondSignature);

    PackageInfo packageInfo = null;
    try {
      packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
        PackageManager.GET_SIGNATURES);
    }
    catch (PackageManager.NameNotFoundException e) {
      // give up and assume valid sig since no element to compare to
      return true;
    }
    Signature signatures[] = packageInfo.signatures;
    if (signatures.length >= 1) {
      String retInfo = signatures[0].toCharsString();
      signatureValid =
        (validSignature.equals(retInfo) ||
         secondValidSignature.equals(retInfo));
      signatureChecked = true;
      return signatureValid;
    }
    // default result if no element to compare to:
    return true;
  }

  /**
   * Reads the raw resource StringRes.eula; any read failure turns into a fixed error text, which
   * the license dialog then displays.
   */
  private static String getEulaText(Context ctx) {
    return readRawText(StringRes.eula, ctx);
  }

  /**
   * All three failure paths return the same fixed message, so callers cannot tell an error from
   * real text. Each line is followed by '\n', including the last, so a two-line file yields
   * "a\nb\n".
   */
  private static String readRawText(int resourceId, Context ctx) {
    Resources resources = ctx.getResources();
    InputStream in = null;
    try {
      in = resources.openRawResource(resourceId);
    }
    catch (Resources.NotFoundException e) {
      return "Error reading EULA.  Please see Help facility for End User License Agreement prior to using this app.";
    }

    InputStreamReader reader = null;
    try {
      // If the configured charset is not supported, the reader falls back to the platform default
      // charset rather than failing.
      reader = new InputStreamReader(in, EncodingScheme);
    }
    catch(UnsupportedEncodingException e) {
      try {
        reader = new InputStreamReader(in);
      }
      catch (Exception e2) {
        return "Error reading EULA.  Please see Help facility for End User License Agreement prior to using this app.";
      }
    }

    BufferedReader buffer = new BufferedReader(reader);
    StringBuilder text = new StringBuilder();

    try {
      String eachLine = buffer.readLine();
      while (eachLine != null) {
        text.append(eachLine);
        text.append('\n');
        eachLine = buffer.readLine();
      }
    }
    catch (IOException e) {
      return "Error reading EULA.  Please see Help facility for End User License Agreement prior to using this app.";
    }
    finally {
      // Closing the BufferedReader also closes the wrapped reader and raw stream; a failure on
      // close is ignored because the text has already been read.
      try { buffer.close(); } catch (IOException e) { }
    }
    return text.toString();
  }

  /**
   * Newlines become <br/> so line breaks survive HTML layout; the text is inserted as-is, so any
   * markup in the raw resource is rendered. JavaScript is off, the cache is cleared, and the page
   * loads with a null base URL.
   */
  public static WebView createEulaWebView(Context ctx) {
    StringBuilder sb = new StringBuilder();
    final String eulaText = getEulaText(ctx).replaceAll("\n", "<br/>");
    sb.append(
        "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n" + "<html> <head> <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\"> <title>License</title> </head> <body> <div>"
        + eulaText + "</div> </body> </html>");

    WebView webView = new WebView(ctx);
    webView.setScrollbarFadingEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(true);
    webView.getSettings().setJavaScriptEnabled(false);
    webView.clearCache(true);
    webView.loadDataWithBaseURL(null, sb.toString(),
        "text/html", EncodingScheme, null);

    return webView;
  }

  /**
   * Reports the lock that applyOrientation uses to invert the keyboard-based orientation choice.
   */
  boolean isOrientationLocked() {
    return orientationLocked;
  }

  /**
   * Without the swap, the four arrow getters return a mapping rotated by one step: Up gives
   * DPAD_RIGHT, Down gives DPAD_LEFT, Left gives DPAD_UP and Right gives DPAD_DOWN. With
   * swapLeftRightKeys set, each returns its own key.
   */
  public int getDpadUpKeyCode() {
    return swapLeftRightKeys ? KeyEvent.KEYCODE_DPAD_UP :
                               KeyEvent.KEYCODE_DPAD_RIGHT;
  }

  public int getDpadDownKeyCode() {
    return swapLeftRightKeys ? KeyEvent.KEYCODE_DPAD_DOWN :
                               KeyEvent.KEYCODE_DPAD_LEFT;
  }

  public int getDpadLeftKeyCode() {
    return swapLeftRightKeys ? KeyEvent.KEYCODE_DPAD_LEFT :
                               KeyEvent.KEYCODE_DPAD_UP;
  }

  public int getDpadRightKeyCode() {
    return swapLeftRightKeys ? KeyEvent.KEYCODE_DPAD_RIGHT :
                               KeyEvent.KEYCODE_DPAD_DOWN;
  }

  private void setOrientationLocked(boolean orientationLockedSetting) {
    orientationLocked = orientationLockedSetting;
  }

  /**
   * Handed to HowToUseDialog to handle its rate and buy choices.
   */
  RateOrBuyListener rateOrBuyListener =
        new RateOrBuyHandler(this);

  /**
   * Handed to RateUsDialog.
   */
  OnRateListener rateListener = new RateListenerImpl(this);

  /**
   * Created while the activity is constructed; scheduleRetryCheck posts RetryCheckRunnable through
   * it.
   */
  Handler mainHandler = new Handler();

  protected void showGettingStartedDialog() {
    new GettingStartedDialog(this,
                      android.R.style.Theme_Dialog).show();
  }

  /**
   * The dialog receives getStateSnapshot()'s value at the moment it opens, not a live value.
   */
  public void showHowToUseDialog() {
    new HowToUseDialog(this,
        android.R.style.Theme_Dialog,
        rateOrBuyListener,
        getStateSnapshot()).show();
  }

  public void showRateUsDialog() {
    new RateUsDialog(this,
                 android.R.style.Theme_Dialog, rateListener).show();
  }

  /**
   * Flipped by Backslash via toggleOrientation and cleared when the keyboard disappears; when
   * true, landscape and portrait are swapped relative to the keyboard-based choice.
   */
  private boolean orientationLocked = false;
  /**
   * Nothing is shown for the paid version or a blocked install. A variant without screenshot
   * support also shows nothing, and a missing storage permission produces an explanatory message
   * instead of the browser dialog.
   */
  public void showImportDialog() {
    if (! isPaidVersion() && ! isInstallBlocked()) {
      ScreenshotBrowserDialog dialog =
        new ScreenshotBrowserDialog(this,
            android.R.style.Theme_Dialog);
      if (isAnyGameSelected()) {
        if (hasStoragePermission()) {
          dialog.show();
        }
        else {
          showMessageAfterDelay(
              "Sorry, we cannot import screenshots until you approve permission to access device storage.",
              true, false, 0);
        }
      }
    }
  }
  /**
   * Requires a non-empty message, a screenshot-capable variant and storage permission; unlike
   * showImportDialog, a missing permission is silently ignored.
   */
  void showInfoDialog(String message, boolean displayAsImport) {
    if (! isPaidVersion()) {
      if (! isInstallBlocked() && message != null && message.length() != 0) {
        if (isAnyGameSelected()) {
          if (hasStoragePermission()) {
            ScreenshotImportDialog dialog =
              new ScreenshotImportDialog(this,
                  android.R.style.Theme_Dialog, message, displayAsImport);
            dialog.show();
          }
        }
      }
    }
  }

  /**
   * Shows the getting-started dialog at most once: setUpLoadedGame's first-run branch writes "YES"
   * and this method writes "NO" right after showing it. The storage precondition applies only to
   * variants that import screenshots.
   */
  void showGettingStartedIfNeeded() {
    if (! isAnyGameSelected() || hasStoragePermission()) {
      if (! isInstallBlocked()) {
        PreferenceStore pStore = PreferenceStore.getInstance();
        String showGettingStartedDialog = null;

        if (pStore != null) {
          showGettingStartedDialog = pStore.
            getStoredString("FULLBOARD_GENERAL",
            "gettingStartedDialogHasNotBeenDisplayed");
        }
        if (showGettingStartedDialog != null &&
            showGettingStartedDialog.equals("YES")) {
          showGettingStartedDialog();
          if (pStore != null) {
            pStore.setString("FULLBOARD_GENERAL",
            "gettingStartedDialogHasNotBeenDisplayed",
            "NO");
          }
        }
      }
    }
  }

  /**
   * Holds the word list's monitor while checking its state and registering the listener. If the
   * list is loaded the import is posted to gameView now; otherwise WordListStateListener carries
   * the path and skip flag until the "WordListState" notification. gameView must be non-null.
   */
  void importScreenshot(WordList wordList, String screenshotPath, boolean skipHelp) {
    synchronized (wordList) {
      if (wordList.getState() == WordList.loadedState) {
        gameView.post(new ImportMessageRunnable(this, screenshotPath, skipHelp));
      }
      else {
        // wait until the word list has been loaded:
        wordList.addListener("WordListState",
            new WordListStateListener(this, wordList, screenshotPath, skipHelp));
      }
    }
  }

  /**
   * Full start-up for a game: variant and word-list choice, notification, orientation, view
   * creation, integrity checks, first-run or license handling, then either the low-memory message
   * or the background word-list load and an optional screenshot import.
   */
  void setUpLoadedGame(main ctx,
      android.os.Bundle savedInstanceState,
      String screenshotPath) {
    GameVariants g = GameVariants.getInstance();
    int variantIndex = g.getSuffixVariantIndex();
    int defaultIndex = 0;
    String which;
    String notificationTitle;
    // defaultIndex is 1 only in the all-games build, so only there is the stored last game allowed
    // to replace the default name; single-variant builds always select their own variant.
    if (variantIndex < 0) {
      which = "Wordfeud";
      defaultIndex = 1;
      notificationTitle = "Switch to FullBoard for 11+ Word Games";
    }
    else {
      which = g.getName(variantIndex);
      notificationTitle = "Switch to FullBoard / " + which + " ";
    }

    // Posted before the view exists, so the notification appears even when later steps stop early,
    // such as on a small heap.
    postNotification(notificationTitle, "from your game, then touch Peek to copy tiles.",
        "Go to FullBoard notification installed.");

    if (PreferenceStore.isAvailable()) {
      String lastGameSelected =
        PreferenceStore.getInstance().getStoredString("FULLBOARD_GENERAL",
      "lastGameTypeSelected");
      if (lastGameSelected.length() > 0 && defaultIndex != 0) {
        which = lastGameSelected;
      }
    }
    g.selectVariant(which);
    String lastWordList = "";
    if (PreferenceStore.isAvailable()) {
      lastWordList = PreferenceStore.getInstance().getStoredString("FULLBOARD_GENERAL",
      "lastWordListSelected");
    }
    // Older stored list names are renamed to their current equivalents ("CSW12" to "SOWP2012",
    // "WWF" to "WWF_US"). In a single-variant build a name the variant neither has nor aliases
    // falls back to the variant's current dictionary; the all-games build keeps the stored name
    // unchecked.
    if (lastWordList.length() > 0) {
      if (lastWordList.equals("CSW12")) {
        lastWordList = "SOWP2012";
      }
      else if (lastWordList.equals("WWF")) {
        lastWordList = "WWF_US";
      }
      if (g.getSuffixVariantIndex() >= 0 &&
          (! g.hasCurrentDictionary(lastWordList) &&
           ! g.hasCurrentAlias(lastWordList))) {
        lastWordList = g.getCurrentDictionary();
      }
    }
    else {
      lastWordList = g.getCurrentDictionary();
    }
    // The trie is handed to PackedWord before the loader thread starts, so PackedWord holds the
    // same trie instance that WordListLoadRunnable later fills.
    WordList wordList = WordList.init(ctx);

    PackedWord.setDictionary(wordList.getTrie());
    boolean keyboardPresent = hasHardwareKeyboard();

    if (keyboardPresent) {
      hardwareKeyboardPresent = true;
    }

    // Landscape equals the keyboard presence, inverted when orientation is locked. Example:
    // keyboard present and unlocked gives landscape, keyboard present and locked gives portrait.
    boolean landscape;
    if (isOrientationLocked()) {
      landscape = ! keyboardPresent;
    }
    else {
      landscape = keyboardPresent;
    }
    if (landscape) {
      setRequestedOrientation(
          ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    else {
      setRequestedOrientation(
          ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    landscapeMode = landscape;

    gameView =
        new FullBoardLayout(ctx, landscapeMode);

    gameView.setGuidedTour(false);

    // A failed signature check posts one runnable to run immediately and another to run 20 seconds
    // later.
    if (! isSignatureValid(getBaseContext())) {
      gameView.postDelayed(new SignatureAlertRunnable(this, this), 20000L);
      gameView.post(new SignatureFailRunnable(this));
    }
    // Variant index 13 limits blanks with cacheDepthLimit and turns on alternate mode, while all
    // others use rackSizeLimit. Example: with a heap of at least 64 MiB, index 13 gets 8 and the
    // others get 7.
    if (GameVariants.getInstance().getSelectedIndex() == 13) {
      gameView.letterRack.setBlankLimit(getCacheDepthLimit());
      gameView.getGameState().setAlternateMode(true);
    }
    else {
      gameView.letterRack.setBlankLimit(getRackSizeLimit());
      gameView.getGameState().setAlternateMode(false);
    }

    setContentView(gameView);

    if ((variantIndex + 1) < 0) {
      gameView.post(new SwitchNotifyRunnable(this));
      gameView.postDelayed(new FinishRunnable(this), 20000L);
    }

    // The package prefix of the application's package name is hashed with computeStringHash and
    // compared with a fixed value; a mismatch posts an immediate runnable and a second one after
    // 20 seconds.
    if (computeStringHash(packageOf(FullBoardApplication.getAppPackageName())) != -339883317) {
       gameView.postDelayed(new AlternateFinishRunnable(this, this), 20000L);
       gameView.post(new ShowPendingMessageRunnable(this));
    }

    // The whole first-run and announcement block is skipped when no preference store is available.
    if (PreferenceStore.isAvailable()) {
      PreferenceStore pStore = PreferenceStore.getInstance();
      long ti = System.currentTimeMillis();
      String timeOfCurrentInstall = java.lang.Long.toString(ti);
      String timeOfInitialInstallation = pStore.getStoredString("FULLBOARD_GENERAL",
          "timeOfInitialInstallation");
      // The first installation time is written only once, when it is empty; later launches keep
      // the original value for the one-day check below.
      if (timeOfInitialInstallation.length() <= 0) {
        pStore.setString("FULLBOARD_GENERAL",
          "timeOfInitialInstallation",
          timeOfCurrentInstall);
      }
      // An empty "appHasBeenRunAtLeastOnce" value takes the first-run branch with the license
      // dialog; any value takes the getting-started and announcement path.
      String eulaAccepted = pStore.getStoredString("FULLBOARD_GENERAL",
          "appHasBeenRunAtLeastOnce");
      if (eulaAccepted.length() != 0) {
        showGettingStartedIfNeeded();
        if (isAnyGameSelected()) {
          String importFeatureAnnounced = pStore.getStoredString("FULLBOARD_GENERAL",
              "importFeatureHasBeenAnnouncedToUser3");
          // The announced flag is written before the dialog and message are shown, so the
          // announcement appears at most once even if showing it fails.
          if (importFeatureAnnounced.length() == 0) {
            pStore.setString("FULLBOARD_GENERAL",
              "importFeatureHasBeenAnnouncedToUser3",
              "YES");
            showImportDialog();
            String instructions = "";
            g.getSuffixFlag();
            if (variantIndex == -1) {
              instructions = "NEW!\n\nWe now support IMPORTING LETTERS from SCREENSHOTS for WORDS WITH FRIENDS, WORD CHUMS, and WORDFEUD (including RANDOM boards)!  Import dialog has been displayed so just close this message to try it!";
            }
            else if (variantIndex == 2) {
              instructions = "NEW!\n\nNot only does this app support WORD CHUMS SCREENSHOT IMPORTING, but our FREE TRIAL APP now supports importing from CHUMS plus WORDS WITH FRIENDS and WORDFEUD (including RANDOM BOARDS)!" +
              "  Import dialog for Word Chums has been displayed - just close this message to try it!";
            }
            else if (variantIndex == 3) {
              instructions = "NEW!\n\nNot only does this app support WORDFEUD SCREENSHOT IMPORTING (including RANDOM BOARDS), but our FREE TRIAL APP now supports importing from " +
              "WORDFEUD plus WORDS WITH FRIENDS and WORD CHUMS!  Import dialog has been displayed so just close this message to try it!";
            }
            else if (variantIndex == 1) {
              instructions = "NEW!\n\nWe now support importing letters from WORDS WITH FRIENDS SCREENSHOTS!  Also, our FREE TRIAL APP supports importing from WWF plus WORD CHUMS and WORDFEUD (including RANDOM BOARDS)!  Import dialog has been displayed so just close this message to try it!";
            }
            // The extra sentence is appended only in the all-games build, after the
            // variant-specific text has been chosen.
            if (variantIndex == -1) {
              instructions += "  Although we have no connection to WORDS WITH FRIENDS, WORDFEUD or WORD CHUMS, they are GREAT GAMES; if you haven't tried them, be sure to check them out!";
            }

            if (instructions.length() > 0) {
              gameView.showMessage(instructions, true, false);
            }
          }
          else if (variantIndex >= 0 &&
                   pStore.getStoredString("FULLBOARD_GENERAL",
                       "importFeatureHasBeenAnnouncedToUserForChumsAndWordfeudAndWwfFromSingleGameAppsForTrialOrSuite").length() == 0) {
            // A stored install time that does not parse is replaced with the current time and then
            // stays 0, so the second help dialog is not shown on this launch.
            long then = 0;
            if (timeOfInitialInstallation.length() > 0) {
              try {
                then = Long.parseLong(timeOfInitialInstallation);
              }
              catch (Exception e) {
                // remove offending entry:
                pStore.remove("FULLBOARD_GENERAL",
                  "timeOfInitialInstallation");
                pStore.setString("FULLBOARD_GENERAL",
                    "timeOfInitialInstallation",
                    timeOfCurrentInstall);
                then = 0;
              }
            }
            // The second help dialog appears only more than one day (86,400,000 ms) after the
            // first install. Example: an install 25 hours ago gives a gap of 90,000,000 ms, which
            // passes.
            if (then > 0 && (ti - then) > oneDayInMilliSeconds) {
              gameView.showSecondHelpDialog();
            }
          }
        }
      }
      else {
        // First run: the getting-started flag is armed, and the last import time is set to now, so
        // findLatestScreenshot ignores screenshots taken before installation.
        pStore.setString("FULLBOARD_GENERAL",
                  "gettingStartedDialogHasNotBeenDisplayed",
                  "YES");
        pStore.setString("FULLBOARD_GENERAL",
                  "dateOfInstallation",
                  timeOfCurrentInstall);
        pStore.setString("FULLBOARD_GENERAL",
                  "timeOfLastAttemptedScreenshotImport",
                  timeOfCurrentInstall);

        // The license dialog cannot be canceled: Agree goes to WhatsNewClickListener with the
        // store and WebView, and the negative button goes to ExitClickListener.
        WebView webView = createEulaWebView(getApplicationContext());
        AlertDialog.Builder eulaDialog = new AlertDialog.Builder(this);
        eulaDialog.setCancelable(false);
        eulaDialog.setTitle("License");
        eulaDialog.setPositiveButton(StringIds.agree,
            new WhatsNewClickListener(this, pStore, webView));

        eulaDialog.setNegativeButton(StringIds.close_app,
            new ExitClickListener(this));

        AlertDialog alert = eulaDialog.create();
        // The WebView is attached after create() and before show(), so it replaces the dialog's
        // message area.
        alert.setView(webView);
        alert.show();
      }
    }

    // The message uses the cached maxHeapSize filled by isSmallHeap; the word list is never loaded
    // in this branch.
    if (isSmallHeap()) {
      gameView.showMessageWithTimeout("This app needs at least 16MB of heap (memory), the standard minimum for Android. Your device is configured to allow only " +
                           java.lang.Long.toString(maxHeapSize) +
                           " bytes per app, and so the app cannot be run.\n\nIf you have a rooted device that allows you to set your heap size to 16MB or more, then doing that will enable this app to run.  In the root CyanogenMod, for example, heap size can be adjusted in Settings / CyanogenMod settings / Performance settings / VM heap size.\n\nNote that changing this value has a system-wide impact and would be entirely at your own risk.  If you decide to do this, then installing a RECOVERY and performing a nandroid BACKUP PRIOR to making such a change is IMPORTANT.",
                             true, true, true);
    }
    else {
      gameView.setBackgroundColor(Color.BLACK);

      // The word list loads off the UI thread; the board refresh runs 500 ms later, and
      // importScreenshot defers any import until the list reports it is loaded.
      Thread t =
          new Thread(new WordListLoadRunnable(this, lastWordList));

      t.start();
      gameView.requestLayout();
      gameView.postDelayed(new RefreshBoardRunnable(this), 500L);
      this.onDisplayReady();
      // The keyboard hint is shown at most once per instance, two seconds after start;
      // onConfigurationChanged clears the flag when the keyboard goes away.
      if (keyboardPresent && ! keyboardHintShown && gameView != null) {
        gameView.postDelayed(new ShowHelpRunnable(this), 2000L);
        keyboardHintShown = true;
      }
      boolean anyGameSelected = isAnyGameSelected();
      if (anyGameSelected) {
        if (! anyGameSelected || hasStoragePermission()) {
          if (gameView != null) {
            if (hasStoragePermission()) {
              boolean skip;
              // A caller-supplied path (from an intent) is imported with skip set to true;
              // otherwise the newest recent screenshot is searched for and imported with skip
              // false. A null screenshotPath would throw here, so startGame passes "".
              if (screenshotPath.length() > 0) {
                skip = true;
              }
              else {
                skip = false;
                screenshotPath = findLatestScreenshot();
              }
              if (screenshotPath != null && screenshotPath.length() > 0) {
                // Marks the import as started so the following onResume does not search and import
                // again.
                screenshotImportPending = true;
                long currentTime = new GregorianCalendar().getTimeInMillis();
                PreferenceStore pStore = getPreferenceStore();
                if (pStore != null) {
                  pStore.setString(
                      "FULLBOARD_GENERAL",
                      "timeOfLastAttemptedScreenshotImport",
                      java.lang.Long.toString(currentTime));
                }
                importScreenshot(wordList, screenshotPath, skip);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Defaults for the smallest heap tier; startGameWithState overwrites both statics before any
   * game view reads them.
   */
  static private int rackSizeLimit = 2;
  static private int cacheDepthLimit = 6;

  static int getRackSizeLimit() {
    return rackSizeLimit;
  }

  static int getCacheDepthLimit() {
    return cacheDepthLimit;
  }

  /**
   * Starts without a screenshot path; an empty string, not null, is what setUpLoadedGame expects.
   */
  public void startGame(Bundle savedInstanceState) {
    startGameWithState(savedInstanceState, "");
  }

  /**
   * Heap tiers: at least 64 MiB gives rack 7 and cache 8, at least 24 MiB gives 2 and 8, and
   * smaller gives 2 and 6. Example: a 48 MiB heap (50,331,648 bytes) lands in the middle tier.
   * With saved state the game is built at once; otherwise a splash screen is shown and its
   * listener receives the same arguments.
   */
  public void startGameWithState(Bundle savedInstanceState,
      String screenshotFile) {
    long maxHeap = java.lang.Runtime.getRuntime().maxMemory();
    if (maxHeap >= InterMediumHeapThreshold) {
      rackSizeLimit = 7;
      cacheDepthLimit = 8;
    }
    else if (maxHeap >= SmallHeapThreshold) {
      rackSizeLimit = 2;
      cacheDepthLimit = 8;
    }
    else {
      rackSizeLimit = 2;
      cacheDepthLimit = 6;
    }

    if (savedInstanceState != null) {
      setUpLoadedGame(this, savedInstanceState, screenshotFile);
    }
    else {
      SplashLayout splashLayout = new SplashLayout(this);
      setContentView(splashLayout);
      splashLayout.setListener(new DeferredPostListener(this, this,
            savedInstanceState, screenshotFile));
    }
  }

  /**
   * Fallback pixel sizes for action-bar layout; measureActionBar replaces them with theme-derived
   * values on Honeycomb and later.
   */
  int actionBarHeight = 75;
  int itemWidthPx = 56;
  int actionBarPaddingPx = itemWidthPx;
  int actionBarSize = 56;
  int textPaddingPx = 24;
  long HOUR_IN_MILLISECONDS = 3600000L;
  long DAY_IN_MILLISECONDS = HOUR_IN_MILLISECONDS * 24L;
  /**
   * 24 * 3,600,000 = 86,400,000 ms; findLatestScreenshot ignores image files older than this.
   */
  long maxScreenshotAge = DAY_IN_MILLISECONDS;
  /**
   * Set when setUpLoadedGame or onNewIntent starts an import; onResume clears it and skips its own
   * screenshot search once.
   */
  private boolean screenshotImportPending = false;

  protected void setScreenshotImportPending(boolean pending) {
    screenshotImportPending = pending;
  }

  /**
   * Scans the stored ad hoc folders, then the subfolders of Pictures, DCIM and the storage root
   * whose names match the keywords, and keeps the newest .png or .jpg file modified within the
   * last day. It returns that path only if it is newer than the last attempted import, recording
   * now as the new attempt time; every other outcome, including exceptions, returns "".
   */
  protected String findLatestScreenshot() {
    try {
      if (! isAnyGameSelected()) {
        return "";
      }
      if (! hasStoragePermission()) {
        return "";
      }

      String state = Environment.getExternalStorageState();
      if (! state.equals(Environment.MEDIA_MOUNTED) &&
          ! state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
        if (gameView != null)
          gameView.showMessage("Could not access screenshot folders to check for a new screenshot - perhaps your external storage is in use.",
              false, true);
        return "";
      }
      long lastImportTime = 0;
      PreferenceStore pStore = null;
      if (PreferenceStore.isAvailable())
        pStore = PreferenceStore.getInstance();
      long currentTime = new GregorianCalendar().getTimeInMillis();

      ArrayList<String> sharedFolders = null;
      if (pStore != null) {
        String last =
             pStore.getStoredString("FULLBOARD_GENERAL",
                   "timeOfLastAttemptedScreenshotImport");
        if (last.length() > 0) {
          try {
              lastImportTime = java.lang.Long.parseLong(last);
          }
          catch (Exception e) {
            pStore.remove("FULLBOARD_GENERAL",
                   "timeOfLastAttemptedScreenshotImport");
            lastImportTime = 0;
          }
        }
        // A stored time in the future, for example after a clock change, is discarded so it cannot
        // block every later screenshot.
        if (lastImportTime > currentTime) {
          pStore.remove("FULLBOARD_GENERAL",
                   "timeOfLastAttemptedScreenshotImport");
          lastImportTime = 0;
        }
        // The keys of the "adHocScreenshotFolders" group are used directly as folder paths.
        sharedFolders = pStore.listKeys("adHocScreenshotFolders");
      }
      File newestFile = null;
      long mostRecentFile = -1;

      if (pStore != null && sharedFolders != null &&
          sharedFolders.size() > 0) {
        for (String candidateFolder : sharedFolders) {
          File gameFolder = new File(candidateFolder);
          if (gameFolder.isDirectory()) {
            File[] files = gameFolder.listFiles();
            if (files == null) continue;
            for (File file : files) {
              String lower = file.getName().toLowerCase(Locale.US);
              if (!(lower.endsWith(".png") || lower.endsWith(".jpg"))) continue;
              long ftime = file.lastModified();
              long ddelta = currentTime - ftime;
              // A file counts when it is between 0 and 86,400,000 ms old and newer than the best
              // so far. Example: a file 3,600,000 ms old passes, while one 90,000,000 ms old or
              // dated in the future fails.
              if (ddelta > 0 && ddelta < maxScreenshotAge && ftime > mostRecentFile) {
                mostRecentFile = ftime;
                newestFile = file;
              }
            }
          }
        }
      }

      File picturesFolder =
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES);
      if (picturesFolder != null && picturesFolder.isDirectory()) {
        File[] folders = picturesFolder.listFiles();
        if (folders != null) {
          for (File f : folders) {
            if (f.isDirectory()) {
              // A folder that ShareUtils.isSharedStorage reports as one of the stored folders is
              // skipped, since those were already scanned above; an exception while resolving its
              // path keeps it in the scan.
              if (sharedFolders != null) {
                try {
                  if (ShareUtils.isSharedStorage(sharedFolders,
                      f.getCanonicalPath()))
                    continue;
                }
                catch (Exception ex) { }
              }
              String folderName = f.getName();
              folderName = folderName.toLowerCase(Locale.US);
              // Matching is done on the lowercased folder name, so "Screenshots" matches through
              // both "screen" and "shot".
              if (folderName.contains("screen") ||
                  folderName.contains("shot") ||
                  folderName.contains("capture") ||
                  folderName.contains("shoot") ||
                  folderName.contains("chums")) {
                File[] files = f.listFiles();
                if (files == null) continue;
                for (File file : files) {
                  String lower = file.getName().toLowerCase(Locale.US);
                  if (!(lower.endsWith(".png") || lower.endsWith(".jpg"))) continue;
                  long ftime = file.lastModified();
                  long ddelta = currentTime - ftime;
                  if (ddelta > 0 && ddelta < maxScreenshotAge && ftime > mostRecentFile) {
                    mostRecentFile = ftime;
                    newestFile = file;
                  }
                }
              }
            }
          }
        }
      }

      File cameraFolder =
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM);
      if (cameraFolder != null && cameraFolder.isDirectory()) {
        File[] folders = cameraFolder.listFiles();
        if (folders != null) {
          for (File f : folders) {
            if (f.isDirectory()) {
              if (sharedFolders != null) {
                try {
                  if (ShareUtils.isSharedStorage(sharedFolders,
                      f.getCanonicalPath()))
                    continue;
                }
                catch (Exception ex) { }
              }
              String folderName = f.getName();
              folderName = folderName.toLowerCase(Locale.US);
              if (folderName.contains("screen") ||
                  folderName.contains("shot") ||
                  folderName.contains("capture") ||
                  folderName.contains("shoot") ||
                  folderName.contains("chums")) {
                File[] files = f.listFiles();
                if (files == null) continue;
                for (File file : files) {
                  String lower = file.getName().toLowerCase(Locale.US);
                  if (!(lower.endsWith(".png") || lower.endsWith(".jpg"))) continue;
                  long ftime = file.lastModified();
                  long ddelta = currentTime - ftime;
                  if (ddelta > 0 && ddelta < maxScreenshotAge && ftime > mostRecentFile) {
                    mostRecentFile = ftime;
                    newestFile = file;
                  }
                }
              }
            }
          }
        }
      }

      File extStorageFolder = Environment.getExternalStorageDirectory();
      if (extStorageFolder != null) {
        File[] folders = extStorageFolder.listFiles();
        if (folders != null) {
          for (File f : folders) {
            if (f.isDirectory()) {
              if (sharedFolders != null) {
                try {
                  if (ShareUtils.isSharedStorage(sharedFolders,
                      f.getCanonicalPath()))
                    continue;
                }
                catch (Exception ex) { }
              }
              String folderName = f.getName();
              folderName = folderName.toLowerCase(Locale.US);
              if (folderName.contains("screen") ||
                  folderName.contains("shot") ||
                  folderName.contains("capture") ||
                  folderName.contains("shoot") ||
                  folderName.contains("chums")) {
                File[] files = f.listFiles();
                if (files == null) continue;
                for (File file : files) {
                  String lower = file.getName().toLowerCase(Locale.US);
                  if (!(lower.endsWith(".png") || lower.endsWith(".jpg"))) continue;
                  long ftime = file.lastModified();
                  long ddelta = currentTime - ftime;
                  if (ddelta > 0 && ddelta < maxScreenshotAge && ftime > mostRecentFile) {
                    mostRecentFile = ftime;
                    newestFile = file;
                  }
                }
              }
            }
          }
        }
      }

      // The file must also be newer than the last attempted import. Example: a screenshot taken an
      // hour ago but before the install-time timestamp written on first run is not returned.
      if (newestFile != null && mostRecentFile > lastImportTime) {
        if (pStore != null) {
          pStore.setString(
              "FULLBOARD_GENERAL",
              "timeOfLastAttemptedScreenshotImport",
              java.lang.Long.toString(currentTime));
        }
        return newestFile.getAbsolutePath();
      }
      else {
        return "";
      }
    }
    catch (Exception e) {
      // fail silently, e.g. on storage permission problems
    }
    return "";
  }

  /**
   * VIEW, EDIT and SEND intents are read from their data URI first and from the EXTRA_STREAM extra
   * otherwise; only file and content schemes are resolved. Any other case returns null, which
   * callers treat like an empty path.
   */
  protected String getScreenshotPathFromIntent(Intent intent) {
    String screenshotFile = null;

    String action = intent.getAction();
    if (action != null &&
        (action.equalsIgnoreCase(Intent.ACTION_VIEW) ||
         action.equalsIgnoreCase(Intent.ACTION_EDIT) ||
         action.equalsIgnoreCase(Intent.ACTION_SEND))) {
      Uri uri = intent.getData();
      if (uri != null) {
        String scheme = intent.getScheme();
        if (scheme.equalsIgnoreCase("file") ||
            scheme.equalsIgnoreCase("content")) {
          screenshotFile = getPathFromUri(this, uri);
        }
      }
      else {
        Bundle extras = intent.getExtras();
        if (extras != null) {
          uri = (Uri)extras.get(Intent.EXTRA_STREAM);
          if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
              if (scheme.equalsIgnoreCase("file") ||
                  scheme.equalsIgnoreCase("content")) {
                screenshotFile = getPathFromUri(this, uri);
              }
            }
          }
        }
      }
    }

    return screenshotFile;
  }

  /**
   * A path carried by the intent is imported with skip true; otherwise the newest recent
   * screenshot is searched for and imported with skip false. Nothing happens without a
   * screenshot-capable variant, storage permission and a built game view.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    boolean skip = false;
    super.onNewIntent(intent);

    if (intent == null) {
      // cannot import, so do nothing:
      return;
    }

    GameVariants.getInstance();
    if (isAnyGameSelected()) {
      if (hasStoragePermission()) {
        if (gameView != null) {
          String screenshotFile = getScreenshotPathFromIntent(intent);
          boolean fromIntent = (screenshotFile != null &&
              screenshotFile.length() > 0);
          if (! fromIntent) {
            screenshotFile = findLatestScreenshot();
          }
          else {
            skip = fromIntent;
          }
          if (screenshotFile != null && screenshotFile.length() > 0) {
            screenshotImportPending = true;
            long currentTime = new GregorianCalendar().getTimeInMillis();
            PreferenceStore pStore = getPreferenceStore();
            if (pStore != null) {
              pStore.setString(
                  "FULLBOARD_GENERAL",
                  "timeOfLastAttemptedScreenshotImport",
                  java.lang.Long.toString(currentTime));
            }
            importScreenshot(WordList.getInstance(), screenshotFile, skip);
          }
        }
      }
    }
  }

  /**
   * Limits the keyboard hint to one display; onConfigurationChanged clears it when the keyboard is
   * removed so the hint can appear again.
   */
  boolean keyboardHintShown = false;

  private long oneSecondMilliSeconds = 1000L;
  private long oneMinuteInMilliSeconds = oneSecondMilliSeconds * 60L;
  private long oneHourInMilliSeconds = oneMinuteInMilliSeconds * 60L;
  /**
   * 1000 * 60 * 60 * 24 = 86,400,000 ms, the gap setUpLoadedGame needs before showing the second
   * help dialog; three days is 259,200,000 ms.
   */
  private long oneDayInMilliSeconds = oneHourInMilliSeconds * 24L;
  long threeDaysInMilliSeconds = oneDayInMilliSeconds * 3L;

  private long fiveSecondsMilliSeconds = oneSecondMilliSeconds * 5L;
  long tenSeconds = oneSecondMilliSeconds * 10L;

  String savedStateLabel = "Saved State Data";

  /**
   * Posts RetryCheckRunnable five seconds (5,000 ms) later on mainHandler; onResume calls this
   * only when no screenshot is being processed.
   */
  public void scheduleRetryCheck() {
    this.mainHandler.postDelayed(
        new RetryCheckRunnable(main.this),
                                      fiveSecondsMilliSeconds);
  }

  /**
   * Looks up a public no-argument method by its decoded name on this activity's runtime class and
   * invokes it; any failure, including a missing method, yields null.
   */
  Object invokeNamedProvider() {
    String methodNameA = decodeObfuscatedString(encodedProviderMethodName);
    Object provider = null;
    try {
      Method method = this.getClass().getMethod(methodNameA, (Class[]) null);
      if (method == null) {
        provider = null;
      }
      else {
        provider = method.invoke(this, (Object[]) null);
      }
    }
    catch (Exception e) { }
    return provider;
  }

  /**
   * Passes the string from FullBoardLayout.readContextString to resolvePackageSource; the result
   * may be one of that method's sentinel strings.
   */
  String getInstallerPackageName() {
    return
        resolvePackageSource(
            FullBoardLayout.readContextString(this));
  }

  /**
   * Returns "" when the provider is missing, "ERROR" when the method lookup or call throws, "null"
   * when the call returns null, and the returned string otherwise. Because "ERROR" and "null" are
   * string literals, they are the same interned objects that isAllowedInstaller compares with ==.
   */
  String resolvePackageSource(String installerPackageName) {
    Object provider = invokeNamedProvider();
    if (provider == null) {
      return "";
    }

    String methodNameB =
        decodeObfuscatedString(encodedInstallerMethodName);
    Object result;
    try {
      Method method = provider.getClass().getMethod(methodNameB,
          new Class[] {String.class });
      if (method == null) {
        return "ERROR";
      }

      result = method.invoke(provider, installerPackageName);
    }
    catch (Exception e) {
      return "ERROR";
    }

    return (result == null) ? "null" : (String) result;
  }

  // returns true when the installer is not one of the accepted stores
  boolean isAllowedInstaller(String installer) {
    // == matches only the "ERROR" literal returned by resolvePackageSource, since equal string
    // literals share one interned instance.
    if (installer == "ERROR") {
      return false;
    }

    // When the context string ends in "Amzn", installers starting with "com.amazon." give false. A
    // "null" installer scans the package list for one whose source starts with that prefix, and
    // anything else gives true. Otherwise only the two listed installer names give false.
    if (FullBoardLayout.readContextString(this).endsWith("Amzn")) {
      if (installer.equals("com.amazon.venezia") ||
          installer.equals("com.amazon.mShop.android") ||
          installer.startsWith("com.amazon.")) {
        return false;
      }
      else {
        if (installer == "null") {
          Object provider = invokeNamedProvider();
          if (provider == null) {
            return false;
          }
          java.util.List<PackageInfo> applicationInfos;
          try {
            String methodNameC =
                decodeObfuscatedString(encodedPackageListMethodName);

            Method method = provider.getClass().getMethod(methodNameC,
                new Class[] {int.class });
            if (method == null) {
              return false;
            }

            applicationInfos = (java.util.List<PackageInfo>)
              method.invoke(provider, 1);
            if (applicationInfos == null) {
              return false;
            }
          }
          catch (Exception e) {
            return false;
          }

          // Each installed package's source is resolved with the same reflection as
          // getInstallerPackageName; the first match ends the loop with true, and none gives
          // false.
          for (PackageInfo pi : applicationInfos) {
            if (pi.packageName != null && pi.packageName.length() > 0 &&
                resolvePackageSource(pi.packageName).startsWith("com.amazon.")) {
              return true;
            }
          }
          return false;
        }
        else {
          return true;
        }
      }
    }
    else {
      if (installer.equals("com.android.vending") ||
          installer.equals("com.google.android.feedback")) {
              return false;
      }
      else {
        return true;
      }
    }
  }

  /**
   * The window attributes are copied before showing, widened to MATCH_PARENT, and applied again
   * after show(), so the full width replaces what showing the dialog set.
   */
  protected void showFullWidthDialog(String theErrorOrHelpMessage) {
    MessageDialog warnDialog =
      new MessageDialog(this,
                 android.R.style.Theme_Dialog,
                 theErrorOrHelpMessage);
    WindowManager.LayoutParams wmlp =
               new WindowManager.LayoutParams();

    wmlp.copyFrom(warnDialog.getWindow().getAttributes());
    wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    warnDialog.show();
    warnDialog.getWindow().setAttributes(wmlp);
  }

  /**
   * Trial-suite builds and side-loaded installs are never reported as blocked; other builds check
   * the installer by reflection on every call, and onResume alone calls this twice.
   */
  public boolean isInstallBlocked() {
    GameVariants g = GameVariants.getInstance();
    if (g != null && ! g.isTrialSuite()) {
      if (sideLoaded) {
        FullBoardLayout v = this.getGameView();
        if (v != null) {
          v.showMessage("SIDE-LOADED", false, true);
        }
      }
      else {
        String installer = getInstallerPackageName();
        return isAllowedInstaller(installer);
      }
    }
    return false;
  }

  /**
   * Clears the pending-import flag once, reposts the notification, and when nothing is pending
   * searches for a new screenshot or schedules a retry check. It then shows the installer dialog
   * or the storage permission dialog, and restarts the process if permission was granted while
   * that dialog was open.
   */
  @Override
  protected void onResume() {
    super.onResume();

    boolean screenshotProcessingPending = false;
    if (this.screenshotImportPending) {
      this.screenshotImportPending = false;
      screenshotProcessingPending = true;
    }

    this.showGameSwitchNotification();

    FullBoardLayout gm = this.gameView;
    if (gm != null) {
      gm.setVisibility(View.VISIBLE);
      if (isAnyGameSelected() && ! screenshotProcessingPending &&
          hasStoragePermission()) {
        String screenshotFile = findLatestScreenshot();
        if (screenshotFile != null && screenshotFile.length() > 0) {
          importScreenshot(WordList.getInstance(), screenshotFile, false);
          screenshotProcessingPending = true;
        }
      }
    }

    if (! screenshotProcessingPending) {
      this.scheduleRetryCheck();
    }

    boolean installBlocked = isInstallBlocked();
    if (installBlocked) {
      showFullWidthDialog(getInstallerPackageName());
    }

    boolean anyGameSelected = isAnyGameSelected();
    if (! installBlocked && anyGameSelected && ! hasStoragePermission()) {
      showStoragePermissionDialog();
    }
    // When the permission dialog was still open and permission is now granted, the process
    // restarts so start-up runs again with storage access.
    if (hasStoragePermission() && StoragePermissionDialog.dismissIfShowing()) {
      restartApp();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Written by setUpLoadedGame and onConfigurationChanged and read by applyOrientation, which
   * chooses landscape from it.
   */
  private boolean hardwareKeyboardPresent = false;

  /**
   * Removing the keyboard clears the orientation lock, the arrow remap and the hint flag. A
   * keyboard that appears on a device known to lack a built-in one shows the key hint once. The
   * keyboard state is then recomputed and the orientation applied.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.keyboard == Configuration.KEYBOARD_NOKEYS) {
          confirmedAsHavingNoBuiltInKeyboard = true;
          setOrientationLocked(false);
          swapLeftRightKeys = false;
          keyboardHintShown = false;
        }
        else if (confirmedAsHavingNoBuiltInKeyboard && ! keyboardHintShown &&
            gameView != null) {
          gameView.showMessage(
             "Use BACKSLASH key to toggle orientation\nUse Shift-Backslash to re-map arrow keys.", false, true);
          keyboardHintShown = true;
        }
        hardwareKeyboardPresent = checkKeyboardConfiguration(newConfig);

        applyOrientation();
    }

  /**
   * Hides the soft keyboard, then picks landscape from the hardware keyboard state and inverts it
   * when orientation is locked. Example: a keyboard with the lock on gives portrait.
   * OrientationRunnable receives the final choice 500 ms later.
   */
  private void applyOrientation() {
    if (gameView != null) {
      InputMethodManager imm = (InputMethodManager)
            getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(gameView.getWindowToken(), 0);
      boolean landscape = hardwareKeyboardPresent;

      boolean rotate = isOrientationLocked();
      if (rotate) {
        landscape = (landscape ? false : true);
      }

      if (landscape) {
        setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
      else {
        setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }

      // wait for the rotation to settle before updating the layout:
      gameView.postDelayed(
               new OrientationRunnable(this, landscape),
               500);
    }
  }

  /**
   * Saves nothing while gameView is null. Outside single-row mode the current word list name is
   * also stored as the last selection, which setUpLoadedGame restores on the next start.
   */
  @Override
  protected void onSaveInstanceState(Bundle theBundle) {
    if (gameView != null) {
      gameView.saveInstanceState(theBundle);
      GameVariants g = GameVariants.getInstance();
      if (! g.isSingleRow()) {
        final String wordListName = WordList.getInstance().getWordListName();
        PreferenceStore.getInstance().setString("FULLBOARD_GENERAL",
            "lastWordListSelected", wordListName);
      }
      theBundle.putBoolean("NotTheFirstTimeAppWasRun", true);
    }
  }

  /**
   * A null bundle is ignored, and the view restores its state only if it already exists.
   */
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    if (gameView != null) {
      gameView.restoreInstanceState(savedInstanceState);
    }
  }

  /**
   * Subclasses can override this to launch a different help screen; onMenuItemSelected adds the
   * task flag and action itself.
   */
  public android.content.Intent createHelpIntent() {
    return new android.content.Intent(this, HelpActivity.class);
  }

  /**
   * focusLayout is called on the game view whenever the activity pauses.
   */
  @Override protected void onPause() {
    super.onPause();
    if (gameView != null)
      gameView.focusLayout();
  }

  /**
   * Runs until it succeeds once (actionBarMeasured): the height comes from the theme's
   * actionBarSize, then from the live ActionBar, and is 0 otherwise, and that last case is retried
   * on the next call. Icon width, padding and size all take that height.
   */
  @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
  private void measureActionBar() {
    int textSize = -1;
    if (! actionBarMeasured && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      Resources.Theme theme = this.getTheme();
      this.actionBarHeight = -1;
      TypedValue tv = new TypedValue();
      if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        this.actionBarHeight = TypedValue.complexToDimensionPixelSize(
          tv.data, getResources().getDisplayMetrics());
        actionBarMeasured = true;
      } else {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
          this.actionBarHeight = actionBar.getHeight();
          actionBarMeasured = true;
        }
        else {
          this.actionBarHeight = 0;
        }
      }

      this.actionBarSize = actionBarHeight;
      this.actionBarPaddingPx = actionBarSize;
      this.itemWidthPx = actionBarSize;

      TypedValue menuTextAppearance = new TypedValue();
      if (theme.resolveAttribute(android.R.attr.actionMenuTextAppearance, menuTextAppearance, true)) {
        int[] attribute = new int[] {
          android.R.attr.textSize
        };
        TypedArray array = obtainStyledAttributes(menuTextAppearance.data, attribute);
        // The menu text size comes from the theme's menu text appearance, defaulting to 48 px,
        // plus 1; if the attribute does not resolve, textSize stays -1.
        textSize = array.getDimensionPixelSize(0, 48) + 1;
        array.recycle();
      }
      titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
      titlePaint.setTextAlign(Paint.Align.LEFT);
      titlePaint.setTextSize(textSize);
      // 24 dp in pixels; for example, a density of 2.0 gives 48 px.
      textPaddingPx = (int)
        (24 * getResources().getDisplayMetrics().density);
    }
  }

  boolean actionBarMeasured = false;
  Paint titlePaint = null;

  /**
   * Returns 0 before Honeycomb, where there is no action bar; otherwise it measures if needed and
   * returns the cached height.
   */
  @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
  public int getActionBarHeight() {
    int retval = 0;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      measureActionBar();
      retval = actionBarHeight;
    }
    return retval;
  }

  /**
   * Places the items greedily in a fixed order against the width left in the bar. Once an item
   * goes to overflow all later ones do too, and once title text is dropped later items skip it.
   * Example: a width of 1080 with a 112 px bar and 48 px padding leaves 856; a 180 px import title
   * needs 340, leaving 516, and a 150 px next title needs 310, leaving 206, so a third item
   * needing 280 overflows.
   */
  @SuppressLint("AlwaysShowAction")
  @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
  private void addMenuItemsToActionBar(Menu theMenu) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      measureActionBar();
      ActionBar actionBar = getActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(false);
        int pixelWidth;
        if (gameView != null) {
          pixelWidth = gameView.isWideLayout() ?
              gameView.getLongSide() :
              gameView.getShortSide();
        }
        else {
          pixelWidth =
              getResources().getDisplayMetrics().widthPixels;
        }

        // titles are shown next to the icons only on wide screens:
        boolean showTitleText = (pixelWidth >= 480);
        // One icon-sized slot and the padding width are reserved up front; the single-row item may
        // later use the padding width.
        int remainingWidthPx = pixelWidth - actionBarSize - actionBarPaddingPx;

        // once an item goes to the overflow menu, all later items do too:
        boolean couldNotFitAnItem;

        {
          boolean hasScorableGame = isAnyGameSelected();
          MenuItem importScreenshotMenuItem =
            theMenu.findItem(IdRes.menu_import_screenshot);
          if (! hasScorableGame) {
            importScreenshotMenuItem.setVisible(false);
            // A hidden import item takes no space and does not force the following items into
            // overflow.
            couldNotFitAnItem = false;
          }
          else {
            importScreenshotMenuItem.setVisible(true);
            CharSequence title = importScreenshotMenuItem.getTitle();
            int importScreenshotItemWidth =
              (int)titlePaint.measureText(title.toString()) + itemWidthPx;
            int spaceNeeded = textPaddingPx + importScreenshotItemWidth;
            // If the import item with text would not fit, titles are dropped for this and all
            // later items, and the icon alone is tried.
            if (spaceNeeded > remainingWidthPx) {
              showTitleText = false;
            }
            if (! showTitleText)
              spaceNeeded = itemWidthPx + textPaddingPx;
            if (spaceNeeded <= remainingWidthPx) {
              if (showTitleText)
                importScreenshotMenuItem.setShowAsAction(
                  MenuItem.SHOW_AS_ACTION_ALWAYS |
                  MenuItem.SHOW_AS_ACTION_WITH_TEXT);
              else
                importScreenshotMenuItem.setShowAsAction(
                  MenuItem.SHOW_AS_ACTION_ALWAYS);
              remainingWidthPx -= spaceNeeded;
              couldNotFitAnItem = false;
            }
            else {
              importScreenshotMenuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_NEVER);
              couldNotFitAnItem = true;
            }
          }
        }
        {
          // select game
          MenuItem menuItem = theMenu.findItem(IdRes.menu_select_game);
          // Like the import item, this one can also turn title text off for the items after it.
          CharSequence title = menuItem.getTitle();
          int spaceNeeded =
            (int)titlePaint.measureText(title.toString()) + itemWidthPx +
            textPaddingPx;
          if (spaceNeeded > remainingWidthPx) {
            showTitleText = false;
          }
          if (! showTitleText)
            spaceNeeded = itemWidthPx + textPaddingPx;
          if (! couldNotFitAnItem && spaceNeeded <= remainingWidthPx) {
            if (showTitleText)
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            else
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
            remainingWidthPx -= spaceNeeded;
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
            couldNotFitAnItem = true;
          }
        }
        {
          // select word list
          MenuItem menuItem = theMenu.findItem(IdRes.menu_select_word_list);
          // From here on the width includes the title only if titles are still enabled; no later
          // item re-enables them.
          int spaceNeeded = itemWidthPx + textPaddingPx;
          if (showTitleText) {
            CharSequence title = menuItem.getTitle();
            spaceNeeded += (int)titlePaint.measureText(title.toString());
          }
          if (! couldNotFitAnItem && spaceNeeded <= remainingWidthPx) {
            if (showTitleText)
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            else
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
            remainingWidthPx -= spaceNeeded;
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
            couldNotFitAnItem = true;
          }
        }
        {
          // save
          MenuItem menuItem = theMenu.findItem(IdRes.menu_save);
          int spaceNeeded = itemWidthPx + textPaddingPx;
          if (showTitleText) {
            CharSequence title = menuItem.getTitle();
            spaceNeeded += (int)titlePaint.measureText(title.toString());
          }
          if (! couldNotFitAnItem && spaceNeeded <= remainingWidthPx) {
            if (showTitleText)
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            else
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
            remainingWidthPx -= spaceNeeded;
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
            couldNotFitAnItem = true;
          }
        }
        {
          // load
          MenuItem menuItem = theMenu.findItem(IdRes.menu_load);
          int spaceNeeded = itemWidthPx + textPaddingPx;
          if (showTitleText) {
            CharSequence title = menuItem.getTitle();
            spaceNeeded += (int)titlePaint.measureText(title.toString());
          }
          if (! couldNotFitAnItem && spaceNeeded <= remainingWidthPx) {
            if (showTitleText)
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            else
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
            remainingWidthPx -= spaceNeeded;
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
            couldNotFitAnItem = true;
          }
        }
        {
          // clear
          MenuItem menuItem = theMenu.findItem(IdRes.menu_clear);
          int spaceNeeded = itemWidthPx + textPaddingPx;
          if (showTitleText) {
            CharSequence title = menuItem.getTitle();
            spaceNeeded += (int)titlePaint.measureText(title.toString());
          }
          if (! couldNotFitAnItem && spaceNeeded <= remainingWidthPx) {
            if (showTitleText)
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            else
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
            remainingWidthPx -= spaceNeeded;
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
            couldNotFitAnItem = true;
          }
        }
        {
          // single row; may also use the padding space
          MenuItem menuItem = theMenu.findItem(IdRes.menu_single_row);
          int spaceNeeded = itemWidthPx + textPaddingPx;
          if (showTitleText) {
            CharSequence title = menuItem.getTitle();
            spaceNeeded += (int)titlePaint.measureText(title.toString());
          }
          // This item alone may also use the reserved padding width, so it can fit where the items
          // before it would not.
          if (! couldNotFitAnItem &&
              spaceNeeded <= actionBarPaddingPx + remainingWidthPx) {
            if (showTitleText)
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            else
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
            remainingWidthPx -= spaceNeeded;
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
            couldNotFitAnItem = true;
          }
        }
        {
          // help
          MenuItem menuItem = theMenu.findItem(IdRes.menu_help);
          int spaceNeeded = itemWidthPx + textPaddingPx;
          if (showTitleText) {
            CharSequence title = menuItem.getTitle();
            spaceNeeded += (int)titlePaint.measureText(title.toString());
          }
          if (! couldNotFitAnItem && spaceNeeded <= remainingWidthPx) {
            if (showTitleText)
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            else
              menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
            remainingWidthPx -= spaceNeeded;
          }
          else {
            // As the last item, its overflow does not need to update couldNotFitAnItem.
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
          }
        }
      }
    }
  }

  /**
   * Same greedy fitting as addMenuItemsToActionBar, for the single-row menu, but based on the full
   * screen width instead of the game view. Up navigation is enabled so the home button can exit
   * single-row mode through onMenuItemSelected.
   */
  @SuppressLint("AlwaysShowAction")
  @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
  private void addSingleRowMenuItems(Menu theMenu) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      measureActionBar();
      ActionBar actionBar = getActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        int pixelWidth =
            getResources().getDisplayMetrics().widthPixels;
        boolean showTitleText = (pixelWidth >= 480);
        int remainingWidthPx = pixelWidth - actionBarSize - actionBarPaddingPx;

        boolean couldNotFitAnItem;
        {
          // word list
          MenuItem menuItem = theMenu.findItem(IdRes.menu_select_word_list);
          CharSequence title = menuItem.getTitle();
          int spaceNeeded =
            (int)titlePaint.measureText(title.toString()) + itemWidthPx +
            textPaddingPx;
          // The first item decides whether titles fit at all; if its title does not fit, the later
          // items are measured without titles.
          if (spaceNeeded > remainingWidthPx) {
            showTitleText = false;
          }
          if (! showTitleText)
            spaceNeeded = itemWidthPx + textPaddingPx;
          if (spaceNeeded <= remainingWidthPx) {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_ALWAYS |
              MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            remainingWidthPx -= spaceNeeded;
            couldNotFitAnItem = false;
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
            couldNotFitAnItem = true;
          }
        }
        {
          // clear
          MenuItem menuItem = theMenu.findItem(IdRes.menu_clear);
          int spaceNeeded = itemWidthPx + textPaddingPx;
          if (showTitleText) {
            CharSequence title = menuItem.getTitle();
            spaceNeeded += (int)titlePaint.measureText(title.toString());
          }
          if (! couldNotFitAnItem && spaceNeeded <= remainingWidthPx) {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_ALWAYS |
              MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            remainingWidthPx -= spaceNeeded;
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
            couldNotFitAnItem = true;
          }
        }
        {
          // help
          MenuItem menuItem = theMenu.findItem(IdRes.menu_help);
          int spaceNeeded = itemWidthPx + textPaddingPx;
          if (showTitleText) {
            CharSequence title = menuItem.getTitle();
            spaceNeeded += (int)titlePaint.measureText(title.toString());
          }
          if (! couldNotFitAnItem && spaceNeeded <= remainingWidthPx) {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_ALWAYS |
              MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            remainingWidthPx -= spaceNeeded;
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
            couldNotFitAnItem = true;
          }
        }
        {
          // exit single row; may also use the padding space
          MenuItem menuItem =
            theMenu.findItem(IdRes.menu_exit_single_row);
          int spaceNeeded = itemWidthPx + textPaddingPx;
          if (showTitleText) {
            CharSequence title = menuItem.getTitle();
            spaceNeeded += (int)titlePaint.measureText(title.toString());
          }
          if (! couldNotFitAnItem &&
              spaceNeeded <= actionBarPaddingPx + remainingWidthPx) {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_ALWAYS |
              MenuItem.SHOW_AS_ACTION_WITH_TEXT);
          }
          else {
            menuItem.setShowAsAction(
              MenuItem.SHOW_AS_ACTION_NEVER);
          }
        }
      }
    }
  }

  /**
   * Clears the title and subtitle, hides the title and Up button, and invalidates the menu so
   * onPrepareOptionsMenu rebuilds the main items.
   */
  @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
  void resetActionBarTitle() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      ActionBar actionBar = getActionBar();
      if (actionBar != null) {
        actionBar.setTitle("");
        actionBar.setSubtitle("");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        invalidateOptionsMenu();
        actionBar.show();
      }
    }
  }

  /**
   * Invalidating the menu makes onPrepareOptionsMenu rebuild either the single-row or the main
   * layout for the new mode.
   */
  @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
  private void showActionBar() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      final ActionBar actionBar = getActionBar();
      invalidateOptionsMenu();
      if (actionBar != null) {
        actionBar.show();
      }
    }
  }

  @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
  void refreshOptionsMenu() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      invalidateOptionsMenu();
    }
  }

  /**
   * The persisted no-keyboard flag is loaded before hasHardwareKeyboard runs, so a hidden QWERTY
   * keyboard on such a device already counts as present. GameVariants.getInstance(this) is called
   * here with the activity before the no-argument getInstance() calls used elsewhere in this
   * class.
   */
  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    PreferenceStore pStore = getPreferenceStore();
    assert pStore != null;
    confirmedAsHavingNoBuiltInKeyboard = false;
    if (pStore != null &&
        pStore.getStoredString("FULLBOARD_GENERAL",
          "confirmedAsHavingNoBuiltInKeyboard").equalsIgnoreCase("YES")) {
      confirmedAsHavingNoBuiltInKeyboard = true;
    }

    boolean isLandscape = hasHardwareKeyboard();
    boolean rotate = isOrientationLocked();
    if (rotate) {
      isLandscape = (isLandscape ? false : true);
    }
    landscapeMode = isLandscape;

    GameVariants.getInstance(this);
  }

  /**
   * Queries the MediaStore DATA column for the URI. With no cursor, because the query threw or
   * returned null, the URI string itself is returned. With an empty result, or a runtime error
   * after the cursor opened, "" is returned and the cursor is closed.
   */
  public static String getPathFromUri(Context context, Uri imageUri) {
    String columnName = MediaStore.Images.Media.DATA;
    Cursor cursor = null;
    try {
      String[] projection = { columnName };
      try {
        cursor = context.getContentResolver().query(imageUri, projection, null, null, null);
      }
      catch (Exception ex) { }

      if (cursor == null) {
        return imageUri.toString();
      }

      int column_index = 0;
      try {
        // If the column is missing the exception is swallowed and index 0 is used, the only column
        // in the projection.
        column_index = cursor.getColumnIndexOrThrow(columnName);
      }
      catch (Exception ex) { }

      if (cursor.moveToFirst()) {
        String imagePath = cursor.getString(column_index);
        cursor.close();
        return imagePath;
      }
      cursor.close();
      return new String("");
    }
    catch (RuntimeException e) {
      if (cursor == null) {
        throw e;
      }
      cursor.close();
      return new String("");
    }
  }

  /**
   * Before Android M this is always true. From M on, the runtime check applies only when the app
   * targets M or later; if the package lookup fails, the target defaults to M so the check still
   * runs. Example: a target of 22 on a newer device returns true without checking.
   */
  public boolean hasStoragePermission() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      int targetSdkVersion = android.os.Build.VERSION_CODES.M;
      try {
        final PackageInfo info = getPackageManager().getPackageInfo(
            getPackageName(), 0);
        targetSdkVersion = info.applicationInfo.targetSdkVersion;
      }
      catch (Exception ex) { }
      if (targetSdkVersion >= android.os.Build.VERSION_CODES.M &&
          ContextCompat.checkSelfPermission(this,
               "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  private void restartApp() {
     // schedule a relaunch of the current activity, then exit the process:
     PendingIntent mPendingIntent =
      PendingIntent.getActivity(this, 0,
          getIntent(),
          PendingIntent.FLAG_CANCEL_CURRENT);

     AlarmManager mgr =
         (AlarmManager)getSystemService(Context.ALARM_SERVICE);
     // An RTC alarm one second ahead relaunches the current intent, and FLAG_CANCEL_CURRENT
     // replaces any earlier pending relaunch. System.exit then ends the process, so all static
     // state, including heap limits and the cached heap size, is rebuilt on relaunch.
     mgr.set(AlarmManager.RTC,
         System.currentTimeMillis() + 1000, mPendingIntent);

     System.exit(0);
  }

  /**
   * Only the first grant result is read. A grant dismisses the permission dialog and restarts the
   * process; a denial only posts the explanation and leaves the dialog open so the user can ask
   * again or exit.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
        String permissions[], int grantResults[]) {
    if (requestCode == storagePermissionRequestCode) {
      if (grantResults.length > 0 &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        StoragePermissionDialog.dismissIfShowing();
        showMessageAfterDelay("Storage permission granted; thank you!", false, true, 0);
        restartApp();
      } else {
        showMessageAfterDelay("Importing letters requires access to device storage, where screenshots are stored.\nPlease use the dialog to have us ask you for permission again, or to exit the app.\n\nIf you have checked the \"Never ask again\" box and denied permission, you can re-enable storage permission by going to Settings / Apps, selecting this app, then selecting Permissions (or by re-installing this app).", true, false, 0);
      }
    }
  }

  /**
   * Does nothing when a permission dialog is already showing, so repeated onResume calls do not
   * stack dialogs; it uses the same show-then-set-attributes width handling as
   * showFullWidthDialog.
   */
  protected void showStoragePermissionDialog() {
    if (! StoragePermissionDialog.isInstanceShown()) {
      StoragePermissionDialog dialog =
        new StoragePermissionDialog(this,
            android.R.style.Theme_Dialog);
      WindowManager.LayoutParams wmlp =
                 new WindowManager.LayoutParams();

      wmlp.copyFrom(dialog.getWindow().getAttributes());
      wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

      dialog.show();
      dialog.getWindow().setAttributes(wmlp);
    }
  }

  /**
   * Called in onCreate, setUpLoadedGame and onNewIntent; callers check for null before writing
   * through it.
   */
  public abstract PreferenceStore getPreferenceStore();
}
