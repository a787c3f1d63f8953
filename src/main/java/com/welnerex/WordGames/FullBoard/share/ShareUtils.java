/*
 * Static helpers for sharing and support text. buildEditionInfo derives an edition code from the
 * package name and the installer, then appends device fields read through getBuildField, to form a
 * support footer. isSharedStorage checks whether a directory is also reachable under other paths
 * by creating a temporary file and looking for it. pickPostTemplate fills and filters resource
 * templates and picks one at random. shareTextToApp sends text to a chosen app and opens a
 * fallback URL if that fails. Apart from the static settings, no state is shared between calls.
 */
package com.welnerex.WordGames.FullBoard.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ShareCompat;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

public class ShareUtils {
    public static int urlLength = 24;
    public static int mediaLength = 2;
    public static int tweetLength = 140;
    /**
     * Characters left for post text after reserving room for a link and media: 140 - 24 - 2 = 114.
     */
    public static int textLength = tweetLength - urlLength - mediaLength;

    /**
     * Placeholder tags replaced in pickPostTemplate; the trial tag instead marks where a template
     * is cut off.
     */
    private static String trialTag = "$FREE_TRIAL";
    private static String userGameTag = "$USERS_WORD_GAME";
    private static String wordGameTag = "$WORD_GAME";
    private static String wordGameHashtag = "#wordgame";
    private static String wordGameName = "word game";
    private static String scrabbleTag = "$SCRABBLE";
    private static String scrabbleHashtag = "#scrabble";
    private static String scrabbleName = "Scrabble";
    private static String wwfTag = "$WWF";
    private static String wwfHashtag = "#wordswithfriends";
    private static String wwfName = "Words With Friends";
    private static String androidTag = "$ANDROID";
    private static String androidHashtag = "#android";
    private static String androidName = "Android";

    /**
     * Reads a static field of android.os.Build by name through reflection; any exception during
     * the lookup, such as an unknown field name, yields an empty string.
     */
    public static String getBuildField(String field_name) {
        String value = "";
        String raw_value;
        try {
            raw_value = (String) Build.class.getField(field_name).get(null);
        } catch (Exception e) {
            return value;
        }
        // Keeps only letters, digits, underscore and hyphen, so "Abc 1.2" becomes "Abc12".
        value = raw_value.replaceAll("[^a-zA-Z0-9_-]", "");
        return value;
    }

    /**
     * Passing "N.A." skips the installer step, so the edition is only the package-name suffix.
     */
    public static String getSupportInfo(Context context) {
        return buildEditionInfo(context, "N.A.");
    }

    /**
     * Edition here is an installer package name; the result starts with a separator line and lists
     * edition, version, API level and device fields.
     */
    public static String buildEditionInfo(Context context, String edition) {
        String api_level = "";
        String app_version = "N.A.";
        String edition_type = "";

        // Read in the package information
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // This variable holds the package name only to derive the edition suffix; it is
            // overwritten with the SDK level further down. If the lookup fails, it stays empty and
            // the version stays "N.A.".
            api_level = pi.packageName;
            app_version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Determine edition type
        edition_type = "N.A.";
        try {
            // The text after the last dot becomes the edition type, so "a.b.pro" gives "pro"; a
            // name without a dot, including the empty one left by a failed lookup, gives "N.A.".
            final int my_index = api_level.lastIndexOf(".");
            if (my_index < 0) {
                edition_type = "N.A.";
            } else {
                edition_type = api_level.substring(my_index + 1);
            }
        } catch (Exception e) {
        }
        // A null or "null" installer appends 0, and each listed store package appends its digit
        // from 1 to 4. Any other installer is prefixed instead, so installer "x.y" with type "pro"
        // gives "x.y.pro".
        if (!"N.A.".equals(edition)) {
            // Known installers list
            if ((edition == null) || (edition.equalsIgnoreCase("null"))) {
                edition_type += "0";
            } else if (edition.equals("com.android.vending")) {
                edition_type += "1";
            } else if (edition.equals("com.google.android.feedback")) {
                edition_type += "2";
            } else if (edition.equals("com.amazon.venezia")) {
                edition_type += "3";
            } else if (edition.equals("com.amazon.mShop.android")) {
                edition_type += "4";
            } else {
                edition_type = edition + "." + edition_type;
            }
        }
        api_level = Integer.toString(Build.VERSION.SDK_INT);
        String manufacturer = getBuildField("MANUFACTURER");
        // Only the manufacturer is lower-cased; the other fields keep the case left by the filter.
        manufacturer = manufacturer.toLowerCase();
        final String brand = getBuildField("BRAND");
        final String model = getBuildField("MODEL");
        final String board = getBuildField("BOARD");
        final String hardware = getBuildField("HARDWARE");
        final String product = getBuildField("PRODUCT");

        return "\n-----\n"
                + "The following information about your FullBoard edition and your device may help us to reproduce and address any issues you might present:\n"
                + "Edition: " + edition_type + " / Version: " + app_version + " / API Level: " + api_level + " / Manufacturer: " + manufacturer + " / Brand: " + brand
                + " / Model: " + model + " / Board: " + board + " / Hardware: " + hardware + " / Product: " + product;
    }

    /**
     * Upper bound on attempts to find an unused temporary file name in isSharedStorage.
     */
    static int retryCount = 10;

    /**
     * Returns false for an empty list. It returns true if external_path is itself listed. A
     * missing or unwritable directory returns false. Otherwise it creates a temporary file there
     * and returns true when a file of the same name shows up under any listed directory.
     */
    public static boolean isSharedStorage(ArrayList paths, String external_path) {
        boolean result = false;
        boolean done = false;
        if (paths.size() == 0)
            return false;
        File file_path = new File(external_path);
        if (paths.contains(external_path)) {
            result = true;
        } else if (!file_path.exists() || !file_path.canWrite()) {
            result = false;
        } else {
            File new_file = null;
            String new_name = "";
            int retry_count = 0;
            while ((new_file == null) && (retry_count < retryCount)) {
                retry_count++;
                // Name number lies between 100 and 1000100; a random value of 0.5 gives 500100 and
                // the file "fb500100.tmp".
                int my_int = (int) Math.rint(Math.random() * 1000000 + 100);
                new_name = Integer.toString(my_int);
                new_name = "fb" + new_name;
                try {
                    new_file = new File(external_path + "/" + new_name + ".tmp");
                    // A name that already exists is rejected, so finding it elsewhere cannot be
                    // mistaken for sharing and the later delete never removes a file this method
                    // did not create.
                    if (new_file.exists()) {
                        new_file = null;
                    } else if (!new_file.createNewFile()) {
                        new_file = null;
                    }
                } catch (Exception e) {
                    new_file = null;
                }
            }
            // If all attempts fail, no probe runs and the result stays false.
            if ((new_file != null) && (new_file.exists())) {
                final String temp_name = new_name + ".tmp";
                final Iterator dirs = paths.iterator();
                while (!done && dirs.hasNext()) {
                    String path = (String) dirs.next();
                    path = path + "/" + temp_name;
                    final File test_file = new File(path);
                    if (test_file.exists()) {
                        done = true;
                        result = true;
                    }
                }
                // The probe file is removed whatever the scan found; the delete result is not
                // checked.
                new_file.delete();
            }
        }
        return result;
    }

    /**
     * Templates containing the trial tag are skipped when short_length is set, otherwise cut at
     * the tag. A user-game tag needs a non-empty user_game, else the template is dropped. Tags
     * become hashtags or plain names; for example "Playing $WORD_GAME on $ANDROID" with hashtags
     * becomes "Playing #wordgame on #android", 29 characters, kept only if max_length is at least
     * 29. Returns an empty string when nothing fits.
     */
    public static String pickPostTemplate(Activity activity, boolean hashtag, String user_game, boolean link, int max_length, boolean short_length) {
        String template_string = "";

        final ArrayList templates = new ArrayList();
        final CharSequence[] template_array = activity.getResources().getTextArray(ResourceIds.social_post_templates_array);
        for (final CharSequence sequence : template_array) {
            final String template = sequence.toString();
            String final_template = "";
            int my_index = 0;

            my_index = template.indexOf(trialTag);
            if (my_index >= 0) {
                if (short_length)
                    continue;
                else
                    final_template = template.substring(0, my_index);
            } else {
                final_template = template;
            }
            // The user game is inserted before tag replacement, so any tags inside user_game are
            // replaced too.
            my_index = final_template.indexOf(userGameTag);
            if (my_index >= 0) {
                if (user_game.length() == 0)
                    continue;
                else
                    final_template = final_template.replace(userGameTag, user_game);
            }
            if (hashtag) {
                final_template = final_template.replace(wordGameTag, wordGameHashtag);
                final_template = final_template.replace(scrabbleTag, scrabbleHashtag);
                final_template = final_template.replace(wwfTag, wwfHashtag);
                final_template = final_template.replace(androidTag, androidHashtag);
            } else {
                final_template = final_template.replace(wordGameTag, wordGameName);
                final_template = final_template.replace(scrabbleTag, scrabbleName);
                final_template = final_template.replace(wwfTag, wwfName);
                final_template = final_template.replace(androidTag, androidName);
            }
            if (final_template.length() <= max_length)
                templates.add(final_template);
        }
        int templateCount = templates.size();
        if (templateCount == 0) {
            template_string = "";
        } else {
            // Math.random is below 1, so floor gives 0 to templateCount - 1; the clamp only
            // restates that bound.
            int index = (int) Math.floor(Math.random() * templateCount);
            if (index < 0)
                index = 0;
            else if (index >= templateCount)
                index = templateCount - 1;
            template_string = (String) templates.get(index);
        }
        return template_string;
    }

    public static boolean shareText(Activity activity, String message_text, String package_name, String fallback_url) {
        // An empty app name makes the send intent target the whole package rather than one
        // activity.
        return shareTextToApp(activity, message_text, package_name, "", fallback_url);
    }

    /**
     * Builds a text/plain send intent through ShareCompat. A non-empty app_name pins the exact
     * component; otherwise the intent is only limited to the package. If launching fails for any
     * reason, it opens fallback_url instead. It returns false only when the fallback launch also
     * throws, so true does not prove the text was shared.
     */
    public static boolean shareTextToApp(Activity activity, String message_text, String package_name, String app_name, String fallback_url) {
        boolean result = true;
        boolean forward_complete = false;

        final ShareCompat.IntentBuilder intent_builder = ShareCompat.IntentBuilder.from(activity);
        intent_builder.setType("text/plain");
        intent_builder.setText(message_text);
        final Intent send_intent = intent_builder.getIntent();
        if (app_name.length() > 0) {
            send_intent.setClassName(package_name, app_name);
        } else {
            send_intent.setPackage(package_name);
        }
        try {
            activity.startActivity(send_intent);
            forward_complete = true;
        } catch (ActivityNotFoundException e) {
            forward_complete = false;
        } catch (Exception e) {
            forward_complete = false;
        }

        if (!forward_complete) {
            try {
                final Uri uriUrl = Uri.parse(fallback_url);
                final Intent fallback_intent = new Intent("android.intent.action.VIEW", uriUrl);
                // NO_HISTORY keeps the opened page out of the back stack, and
                // CLEAR_WHEN_TASK_RESET drops it when the task is reset.
                fallback_intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                activity.startActivity(fallback_intent);
            } catch (Exception e) {
                result = false;
            }
        }

        return result;
    }

    /**
     * An empty URL returns false without launching anything; any exception from startActivity also
     * gives false.
     */
    public static boolean openUrl(Context context, String my_url) {
        boolean result = false;

        if (my_url.length() == 0)
            return false;

        final Uri uri = Uri.parse(my_url);
        final Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        try {
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
        }

        return result;
    }

    public static String urlEncode(String plain_text) {
        String coded_text = "";
        try {
            // Form encoding in UTF-8 turns "a b&c" into "a+b%26c"; on any exception the result is
            // an empty string.
            coded_text = URLEncoder.encode(plain_text, "UTF-8");
        } catch (Exception e) {
        }
        return coded_text;
    }

    public static String urlDecode(String coded_text) {
        String plain_text = "";
        try {
            // Reverses urlEncode, so "a+b%26c" becomes "a b&c"; malformed input that throws gives
            // an empty string.
            plain_text = URLDecoder.decode(coded_text, "UTF-8");
        } catch (Exception e) {
        }
        return plain_text;
    }

}
