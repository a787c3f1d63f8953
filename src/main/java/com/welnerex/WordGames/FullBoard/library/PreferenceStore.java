/*
 * A process-wide key/value store over the activity's private SharedPreferences, where each value
 * is saved as a string under a key built from a group name and an item name. initialize creates
 * the single instance and binds the static preferences field. The static putString, getString and
 * removeKey calls use that field, so initialize must run before them. Instance methods build the
 * composite key, check enabled, and convert ints and longs to and from strings, removing stored
 * values that fail to parse.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

public class PreferenceStore {
    private static PreferenceStore instance = null;
    /**
     * Static, but set only in the constructor. It is shared by all the static accessors below.
     */
    private static SharedPreferences preferences = null;
    boolean enabled = false;
    boolean ready = false;

    /**
     * context must be an Activity, since getPreferences is per-activity.
     */
    private PreferenceStore(Context context) {
        // isEnabled returns true, so enabled is true for every instance.
        enabled = isEnabled();
        this.context = context;
        preferences = ((Activity) context).getPreferences(Context.MODE_PRIVATE);
    }


    Context context = null;

    public static void putString(String key, String value) {
        SharedPreferences.Editor preferenceEditor = preferences.edit();

        preferenceEditor.putString(key, value);
        // commit writes synchronously before returning.
        preferenceEditor.commit();
    }

    public static String getString(String key) {

        // A missing key reads as the empty string, which the numeric getters treat as 0.
        return preferences.getString(key, "");
    }

    public static void removeKey(String key) {
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.remove(key);
        preferenceEditor.commit();
    }

    public static boolean isAvailable() {
        return isEnabled();
    }

    public static PreferenceStore getInstance() {
        assert instance != null;

        return instance;
    }

    public static PreferenceStore initialize(Context context) {
        // Meant to be called once. Because isAvailable returns true, the first call builds the
        // instance.
        assert instance == null;

        if (isAvailable()) {
            if (instance == null)
                instance = new PreferenceStore(context);
        } else
            instance = null;

        return instance;
    }

    // keys are stored as "group$item"
    private String makeKey(String group, String item) {
        return group + '$' + item;
    }

    public void setString(String group, String item, String val) {
        String key = makeKey(group, item);
        if (enabled)
            putString(key, val);
    }

    public static boolean isEnabled() {
        return true;
    }

    public void setInt(String group, String item, int val) {
        setString(group, item, Integer.toString(val));
    }

    public void setLong(String group, String item, long val) {
        setString(group, item, Long.toString(val));
    }

    public String getStoredString(String group, String item) {
        String key = makeKey(group, item);
        return enabled ? getString(key) : "";
    }

    public int getInt(String group, String item) {
        String s = getStoredString(group, item);
        int value = 0;
        // An empty string means the value is missing and yields 0. Example: "12" yields 12; "abc"
        // fails to parse, so its key is removed and 0 is returned.
        if (s.length() != 0) {

            boolean unparsable = false;

            try {
                value = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                unparsable = true;
            }

            if (unparsable) {
                remove(group, item);
            }
        }
        return value;
    }

    public long getLong(String group, String item) {
        String s = getStoredString(group, item);
        long value = 0;
        // Same rules as getInt, but the value is parsed as a long.
        if (s.length() != 0) {

            boolean unparsable = false;

            try {
                value = Long.parseLong(s);
            } catch (NumberFormatException e) {
                unparsable = true;
            }

            if (unparsable) {
                remove(group, item);
            }
        }
        return value;
    }

    /**
     * Read, add, then write. Example: stored "5" with val 3 writes "8" and returns 8. A missing or
     * unparsable value counts as 0, and the sum follows Java int overflow rules.
     */
    public int incrementInt(String group, String item, int val) {
        int newValue = getInt(group, item);
        newValue = newValue + val;
        setInt(group, item, newValue);
        return newValue;
    }

    public void remove(String group, String item) {
        String key = makeKey(group, item);
        if (enabled)
            removeKey(key);
    }

    public ArrayList listKeys(String group) {
        ArrayList keys = new ArrayList();

        if (enabled) {
            Map<String, ?> prefs = preferences.getAll();
            for (String key : prefs.keySet()) {
                // Only the first '$' splits the group from the item, so key "g$a$b" is listed as
                // item "a$b" under group "g".
                int separator = key.indexOf('$');
                if (separator >= 0 && group.equals(key.substring(0, separator)))
                    keys.add(key.substring(separator + 1));
            }
        }

        return keys;
    }
}
