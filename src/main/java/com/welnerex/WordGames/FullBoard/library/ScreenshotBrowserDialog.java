/*
 * Lets the user page through screenshots, newest first, and import or delete the one shown.
 * onCreate binds the views with initViews and fills the list with reloadScreenshots, which calls
 * findScreenshots and shows index 0. Previous and Next shift position. showScreenshot clamps it,
 * decodes the file and sets the button states, and in the landscape layout it sizes the top panel
 * to the image. A static reference to the showing dialog lets refreshCurrent rebind and redraw it
 * from outside, and import posts ImportScreenshotRunnable to the game view before closing.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Locale;

// ---------------------------------------------------------------------------
//                      class ScreenshotBrowserDialog
// ---------------------------------------------------------------------------

class ScreenshotBrowserDialog extends TrackedDialog implements View.OnClickListener
  {
  /**
   * Set in onStart and cleared in onStop or cancel; refreshCurrent does nothing while it is null.
   */
  private static ScreenshotBrowserDialog current = null;

  /**
   * Set from the constructor's context; it supplies the window, the resources and the preference
   * store, and is passed to the dialogs opened from here.
   */
  private main activity = null;
  /**
   * Read once in the constructor; imports are posted to this view, so it must be non-null by the
   * time import is pressed.
   */
  private FullBoardLayout gameView = null;
  /**
   * Holds the last decoded bitmap, or null after a failed decode.
   */
  private Bitmap image = null;
  /**
   * Sorted newest first, so index 0 is the most recent image. Null when storage is unavailable or
   * the search throws.
   */
  ArrayList screenshots = null;
  /**
   * Index into screenshots; -1 while the list is empty.
   */
  private int position = 0;

  /**
   * These view fields are assigned in initViews and replaced each time initViews runs again.
   */
  ImageView imageView = null;
  Button howToTakeButton = null;
  TextView disclaimerView = null;
  Button howToSendButton = null;
  Button refreshButton = null;
  Button previousButton = null;
  Button nextButton = null;
  Button importButton = null;
  Button deleteButton = null;
  Button doneButton = null;

  // -------------------------------------------------------------------------
  //                   ScreenshotBrowserDialog()
  // -------------------------------------------------------------------------

  public ScreenshotBrowserDialog(
    final Context context,
    final int theme)
    {
    super(context, theme);
    // The context must be a main activity, or this cast throws ClassCastException.
    this.activity = (main) context;
    this.gameView = activity.getGameView();
    // Window features must be requested before any content view is set, which initViews does later
    // in onCreate.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

  public static void refreshCurrent()
    {
    if (current == null)
      return;
    // initViews sets the layout again and rebinds every button field, so older view references
    // become stale.
    current.initViews();
		// showCurrent then redraws the existing list at the current position without scanning
		// storage again.
		current.showCurrent();
    }

  protected void onStart()
    {
    super.onStart();
    // The most recently started dialog wins; a dialog stopped later clears the field only if it is
    // still the one recorded.
    current = this;
    }

  protected void onStop()
    {
    super.onStop();
    if (current == this)
      current = null;
    }

  public void cancel()
    {
    super.cancel();
    // Cleared even if another browser is recorded, unlike onStop, which checks first.
    current = null;
    }

  // ---------------------------------------------------------------------------
  //                             findScreenshots
  // ---------------------------------------------------------------------------

  private ArrayList findScreenshots()
    {
    // Scans ad hoc folders from preferences, then subfolders of Pictures, DCIM and the storage
    // root. Any unexpected exception yields null rather than a partial list.
    try
      {
      // Entries from every folder collect in this one list before a single sort at the end.
      ArrayList entries = new ArrayList();
      String state = Environment.getExternalStorageState();

      // Read-only media is accepted because listing needs only read access; any other state shows
      // a message and returns null.
      if (!state.equals(Environment.MEDIA_MOUNTED)
        && !state.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
        {
        // imageView must already be bound by initViews, so this method may run only after
        // initViews.
        TextView textView = (TextView) findViewById(IdRes.tvNoScreenshotImage);
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setText("Could not access screenshot folders to check for a new screenshot"
                  + " - perhaps your external storage is in use.");
        return null;
        }

      PreferenceStore preferenceStore = null;
      // Without an available store, no ad hoc folders are scanned and none are excluded from the
      // later scans.
      if (PreferenceStore.isAvailable())
        preferenceStore = PreferenceStore.getInstance();

      ArrayList adHocFolders = null;
      if (preferenceStore != null)
        adHocFolders = preferenceStore.listKeys("adHocScreenshotFolders");

      // Ad hoc folders are scanned directly, not their subfolders.
      if ((adHocFolders != null) && (adHocFolders.size() > 0))
        {
        // Each key in the adHocScreenshotFolders group is treated as a folder path.
        for (Object o : adHocFolders)
          {
          String path = (String) o;
          File folder = new File(path);
          if (!folder.isDirectory())
            continue;
          // listFiles returns null when a folder cannot be read, so each listing is checked before
          // its loop.
          File[] files = folder.listFiles();
          if (files == null)
            continue;
          for (File file : files)
            {
            String name = file.getName();
            // Lowercasing with Locale.US keeps the extension test independent of the device
            // locale. ".JPG" matches, ".jpeg" does not.
            name = name.toLowerCase(Locale.US);
            // The same extension test appears in all four scans, so another image type must be
            // added to each of them.
            if (!name.endsWith(".png") && !name.endsWith(".jpg"))
              continue;
            // A file whose canonical path cannot be resolved is skipped instead of ending the
            // whole search.
            try
              {
              long lastModified = file.lastModified();
              // path is reused for the file's canonical path; the folder was already built from
              // the key, so the loop is unaffected.
              path = file.getCanonicalPath();
              entries.add(new ScreenshotEntry(this, path, lastModified));
              }
            catch (Exception e)
              { continue; }
            }
          }
        }

      File picturesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
      if ((picturesFolder != null) && picturesFolder.isDirectory())
        {
        // Only direct subfolders of Pictures are candidates, and each must be a directory, must
        // not be an ad hoc folder, and must have a keyword in its name.
        File[] folders = picturesFolder.listFiles();
        if (folders != null)
          {
          for (File folder : folders)
            {
            if (!folder.isDirectory())
              continue;
            // Skips folders already scanned as ad hoc folders, to avoid duplicate entries. The
            // match is exact string equality on the canonical path, and if resolving that path
            // fails the folder is still scanned.
            if (adHocFolders != null)
              try
                {
                String canonicalPath = folder.getCanonicalPath();
                if (adHocFolders.contains(canonicalPath))
                  continue;
                }
              catch (Exception e) {}
            // For example, a folder named Screenshots lowercases to screenshots and passes on
            // "screen", while one named Camera fails every test and is skipped.
            String folderName = folder.getName();
            folderName = folderName.toLowerCase(Locale.US);
            // Only subfolders whose lowercased names contain one of these words are searched.
            // Files lying directly in Pictures are never considered.
            if (   !folderName.contains("screen")
                && !folderName.contains("shot")
                && !folderName.contains("capture")
                && !folderName.contains("shoot")
                && !folderName.contains("chums"))
              continue;
            File[] files = folder.listFiles();
            if (files == null)
              continue;
            for (File file : files)
              {
              String name = file.getName();
              name = name.toLowerCase(Locale.US);
              if (!name.endsWith(".png") && !name.endsWith(".jpg"))
                continue;
              try
                {
                long lastModified = file.lastModified();
                String path = file.getCanonicalPath();
                entries.add(new ScreenshotEntry(this, path, lastModified));
                }
              catch (Exception e)
                { continue; }
              }
            }
          }
        }

      File dcimFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
      if ((dcimFolder != null) && dcimFolder.isDirectory())
        {
        // DCIM subfolders go through the same three tests as those of Pictures.
        File[] folders = dcimFolder.listFiles();
        if (folders != null)
          {
          for (File folder : folders)
            {
            if (!folder.isDirectory())
              continue;
            if (adHocFolders != null)
              try
                {
                String canonicalPath = folder.getCanonicalPath();
                if (adHocFolders.contains(canonicalPath))
                  continue;
                }
              catch (Exception e) {}
            String folderName = folder.getName();
            folderName = folderName.toLowerCase(Locale.US);
            if (   !folderName.contains("screen")
                && !folderName.contains("shot")
                && !folderName.contains("capture")
                && !folderName.contains("shoot")
                && !folderName.contains("chums"))
              continue;
            File[] files = folder.listFiles();
            if (files == null)
              continue;
            for (File file : files)
              {
              String name = file.getName();
              name = name.toLowerCase(Locale.US);
              if (!name.endsWith(".png") && !name.endsWith(".jpg"))
                continue;
              try
                {
                long lastModified = file.lastModified();
                String path = file.getCanonicalPath();
                entries.add(new ScreenshotEntry(this, path, lastModified));
                }
              catch (Exception e)
                { continue; }
              }
            }
          }
        }

      // Only one level below the storage root is searched; nested folders are not.
      File root = Environment.getExternalStorageDirectory();
      if ((root != null) && root.isDirectory())
        {
        File[] folders = root.listFiles();
        if (folders != null)
          for (File folder : folders)
            {
            // Plain files in the root are ignored, as in Pictures and DCIM.
            if (!folder.isDirectory())
              continue;
            if (adHocFolders != null)
              try
                {
                String canonicalPath = folder.getCanonicalPath();
                if (adHocFolders.contains(canonicalPath))
                  continue;
                }
              catch (Exception e) {}
            String folderName = folder.getName();
            folderName = folderName.toLowerCase(Locale.US);
            if (   !folderName.contains("screen")
                && !folderName.contains("shot")
                && !folderName.contains("capture")
                && !folderName.contains("shoot")
                && !folderName.contains("chums"))
              continue;
            File[] files = folder.listFiles();
            if (files == null)
              continue;
            for (File file : files)
              {
              String name = file.getName();
              name = name.toLowerCase(Locale.US);
              if (!name.endsWith(".png") && !name.endsWith(".jpg"))
                continue;
              try
                {
                long lastModified = file.lastModified();
                String path = file.getCanonicalPath();
                entries.add(new ScreenshotEntry(this, path, lastModified));
                }
              catch (Exception e)
                { continue; }
              }
            }
        }

      // The current time goes to the comparator so that files dated in the future sort after all
      // the others.
      GregorianCalendar calendar = new GregorianCalendar();
      long now = calendar.getTimeInMillis();
      // The list is sorted only here; later deletes remove entries without disturbing the order of
      // the rest.
      Collections.sort(entries, new ScreenshotTimeComparator(this, now));
      return entries;
      }

    catch (Exception e)
      { return null; }
    }

  // ---------------------------------------------------------------------------
  //                           showCurrent
  // ---------------------------------------------------------------------------

  public void showCurrent()
    {
    // showScreenshot clamps only its own copy of the index and changes position only for an empty
    // list, so callers must keep position in range.
    showScreenshot(position);
    }

  // ---------------------------------------------------------------------------
  //                           showScreenshot
  // ---------------------------------------------------------------------------

  private void showScreenshot(int selectedPosition)
    {
    // All four buttons start enabled, and each case below disables what does not apply.
    previousButton.setEnabled(true);
    nextButton.setEnabled(true);
    importButton.setEnabled(true);
    deleteButton.setEnabled(true);

    // The text view and imageView take turns, so exactly one of them is visible after each call.
    TextView textView = (TextView) findViewById(IdRes.tvNoScreenshotImage);
    // A null list from a failed scan counts as empty.
    int count = (screenshots != null) ? screenshots.size() : 0;
    if (count <= 0)
      {
      imageView.setVisibility(View.GONE);
      textView.setVisibility(View.VISIBLE);
      // A null list keeps the storage message that findScreenshots put there.
      if (screenshots != null)
        textView.setText("No screenshots found; see above for how to take one and send it to this app.");
      previousButton.setEnabled(false);
      nextButton.setEnabled(false);
      importButton.setEnabled(false);
      deleteButton.setEnabled(false);
      // Import and delete are disabled and the image is hidden, so onClick never indexes with -1.
      position = -1;
      return;
      }

    // Out-of-range indexes move to the nearest end: with three entries, 5 shows entry 2 and -1
    // shows entry 0.
    if (selectedPosition < 0)
      selectedPosition = 0;
    if (selectedPosition >= count)
      selectedPosition = count - 1;

    // count now holds the last index. Because the list is newest first, Previous (older) is
    // disabled at the end and Next (newer) at index 0.
    --count;
    if (selectedPosition == count)
      previousButton.setEnabled(false);
    // With a single entry both tests hold, so Previous and Next are both disabled.
    if (selectedPosition == 0)
      nextButton.setEnabled(false);
    // The cast holds because findScreenshots adds only ScreenshotEntry objects.
    ScreenshotEntry entry = (ScreenshotEntry) screenshots.get(selectedPosition);
    // decodeFile returns null for files that cannot be decoded. Navigation stays enabled so the
    // user can move past such an entry.
    image = BitmapFactory.decodeFile(entry.path);
    if (image == null)
      {
      // Import and delete are disabled so that nothing acts on an entry that shows no image.
      importButton.setEnabled(false);
      deleteButton.setEnabled(false);
      imageView.setVisibility(View.GONE);
      textView.setVisibility(View.VISIBLE);
      textView.setText("This image could not be read.");
      return;
      }

    textView.setVisibility(View.GONE);
    imageView.setVisibility(View.VISIBLE);
    imageView.setImageBitmap(image);

    RelativeLayout topLevelLandscapeView = (RelativeLayout) findViewById(IdRes.rlTopLevelLandscapeView);
    // Only the landscape layout has this view; in other layouts the width adjustment is skipped.
    if (topLevelLandscapeView == null)
      return;

    // For example, a 1080 by 2160 image gives an aspect of 2.0, the case worked through below.
    int imageWidth = image.getWidth();
    int imageHeight = image.getHeight();

    // Height over width, so dividing a height by it gives the width that keeps the image's
    // proportions.
    double imageAspect = (double) imageHeight / imageWidth;
    Rect rect = new Rect();
    Window window = activity.getWindow();
    // The visible display frame of the activity's window supplies the height and width limits used
    // below.
    window.getDecorView().getWindowVisibleDisplayFrame(rect);
    int actualHeight = rect.height();
    int actualWidth = rect.width();

    // For example, with an aspect of 2.0 and a visible height of 1000, this gives 449, not 450,
    // because 0.9f widened to double is slightly below 0.9. The 320dp panel is then added, and the
    // sum is capped at the visible width.
    int idealWidth = (int) ((double) 0.9f * actualHeight / imageAspect);
    // 320 dp is converted to pixels with the display density, so the panel width scales with the
    // screen.
    int buttonPanelWidth = (int) TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      320,
      activity.getResources().getDisplayMetrics());
    idealWidth += buttonPanelWidth;
    // The cap keeps the panel within the visible width, which matters for wide images whose ideal
    // width is large.
    if (idealWidth > actualWidth)
      idealWidth = actualWidth;
    // Assumes the view's parent is a FrameLayout; any other parent makes this cast throw.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topLevelLandscapeView.getLayoutParams();
    // Only the width changes; the height stays as the layout set it.
    params.width = idealWidth;
    topLevelLandscapeView.setLayoutParams(params);
    // requestLayout makes the new width take effect on the next layout pass.
    topLevelLandscapeView.requestLayout();
    }

  // ---------------------------------------------------------------------------
  //                          reloadScreenshots
  // ---------------------------------------------------------------------------

  private void reloadScreenshots()
    {
    // A null result is stored as is, and showScreenshot treats it as an empty list.
    screenshots = findScreenshots();
    // A reload always returns to the newest screenshot.
    position = 0;
    showCurrent();
    }

  // ---------------------------------------------------------------------------
  //                              initViews
  // ---------------------------------------------------------------------------

  private void initViews()
    {
    // Setting the content view again inflates fresh views, so every field below must be looked up
    // again before showScreenshot uses them.
    setContentView(LayoutRes.initiate_screenshot_import_from_fullboard_dialog);

    imageView = (ImageView) findViewById(IdRes.ivSelectedScreenshotImage);
    // Tapping the image does the same as the import button in onClick.
    imageView.setOnClickListener(this);
    disclaimerView = (TextView) findViewById(IdRes.tvOnlySomeGamesSupportedDisclaimer);
    GameVariants gameVariants = GameVariants.getInstance();
    if (gameVariants != null)
      {
      int index = gameVariants.getSuffixVariantIndex();
      // The disclaimer is hidden only for suffix variant indexes 1, 2 and 3. When GameVariants is
      // unavailable it is left as laid out.
      if ((index == 2) || (index == 3) || (index == 1))
        disclaimerView.setVisibility(View.GONE);
      else
        disclaimerView.setVisibility(View.VISIBLE);
      }
    // Every button, including Done and the how-to buttons, routes through the single onClick
    // below.
    howToTakeButton = (Button) findViewById(IdRes.btnHowToTakeAScreenshotOfYourGame);
    howToTakeButton.setOnClickListener(this);
    howToSendButton = (Button) findViewById(IdRes.btnHowToSendAScreenshotToFullBoard);
    howToSendButton.setOnClickListener(this);
    refreshButton = (Button) findViewById(IdRes.btnRefreshScreenshotList);
    refreshButton.setOnClickListener(this);
    previousButton = (Button) findViewById(IdRes.btnPreviousImage);
    previousButton.setOnClickListener(this);
    nextButton = (Button) findViewById(IdRes.btnNextImage);
    nextButton.setOnClickListener(this);
    importButton = (Button) findViewById(IdRes.btnImportImage);
    importButton.setOnClickListener(this);
    deleteButton = (Button) findViewById(IdRes.btnDeleteImage);
    deleteButton.setOnClickListener(this);
    doneButton = (Button) findViewById(IdRes.btnDone);
    doneButton.setOnClickListener(this);
    }

  // ---------------------------------------------------------------------------
  //                               onCreate
  // ---------------------------------------------------------------------------

  protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    // initViews must run before reloadScreenshots, since both findScreenshots and showScreenshot
    // use the bound views.
    initViews();
    reloadScreenshots();
    }

  // ---------------------------------------------------------------------------
  //                                 onClick
  // ---------------------------------------------------------------------------

  public void onClick(View view)
    {
    // Each matched branch returns, so one click runs at most one action.
    int id = view.getId();

    if (id == IdRes.btnDone)
      {
      // Done goes through the cancel override, which also clears the static current reference.
      cancel();
      return;
      }

    if (id == IdRes.btnHowToTakeAScreenshotOfYourGame)
      {
      // The how-to dialogs open on top of this one, and the browser stays open with its list
      // unchanged.
      new HowToTakeScreenshotDialog(activity).show();
      return;
      }

    if (id == IdRes.btnHowToSendAScreenshotToFullBoard)
      {
      new HowToSendScreenshotDialog(activity).show();
      return;
      }

    if (id == IdRes.btnRefreshScreenshotList)
      {
      // Refresh rescans every folder, so screenshots saved while the browser is open appear only
      // after it.
      reloadScreenshots();
      return;
      }

    if (id == IdRes.btnPreviousImage)
      {
      // Index 0 is the newest, so Previous moves to a higher index and Next to a lower one.
      ++position;
      // Previous is disabled at the oldest entry, which keeps position in range.
      showCurrent();
      return;
      }

    if (id == IdRes.btnNextImage)
      {
      // Next is disabled at index 0, so position does not drop below zero.
      --position;
      showCurrent();
      return;
      }

    if ((id == IdRes.btnImportImage) || (id == IdRes.ivSelectedScreenshotImage))
      {
      // Import and the image respond only when an entry decoded, so position names a real entry
      // here.
      ScreenshotEntry entry = (ScreenshotEntry) screenshots.get(position);
      String path = entry.path;

      // Set a time stamp indicating an attempt to import a screen shot has
      // been made.

      GregorianCalendar calendar = new GregorianCalendar();
      // Stored as milliseconds since the epoch, written as a decimal string.
      long now = calendar.getTimeInMillis();
      // Read through the activity, not through PreferenceStore.getInstance as findScreenshots
      // does; with no store the time is skipped and the import still proceeds.
      PreferenceStore preferenceStore = this.activity.getPreferenceStore();
      if (preferenceStore != null)
        preferenceStore.setString("FULLBOARD_GENERAL", "timeOfLastAttemptedScreenshotImport",
                                                    Long.toString(now));

      // The import is queued on the game view and the dialog is cancelled at once, so the import
      // runs after this dialog has gone.
      gameView.post(new ImportScreenshotRunnable(this, gameView, path, activity));
      cancel();
      return;
      }

    if (id == IdRes.btnDeleteImage)
      {
      ScreenshotEntry entry = (ScreenshotEntry) screenshots.get(position);
      String path = entry.path;
      File file = new File(path);
      file.delete();
      // The entry is removed from the list whether or not the file delete succeeded.
      screenshots.remove(position);
      // For example, deleting index 2 of three entries leaves two and moves position to 1, while
      // deleting index 0 of three keeps position 0, which now shows the former index 1.
      int count = screenshots.size();
      // Deleting the last entry moves back one position. Deleting the only entry gives -1, and
      // showScreenshot then shows the empty-list message.
      if (position >= count)
        position = count - 1;
      showCurrent();
      }
    }
  }
