/*
 * Reads and writes single values in an app-private SharedPreferences file whose name each call
 * passes in, so different callers can keep separate files. Every method fetches the file afresh
 * through prefs. Writes use apply, which updates the in-memory values at once and saves to disk in
 * the background.
 */
package io.lorrerel.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept on the device, in the preference file named by the caller.
 */
public class LorreRelSharedPref {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences prefs(Context context, String pref) {
        return context.getSharedPreferences(pref, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String pref, String key, String defValue) {
        return prefs(context, pref).getString(key, defValue);
    }

    public static boolean get(Context context, String pref, String key, boolean defValue) {
        return prefs(context, pref).getBoolean(key, defValue);
    }

    /**
     * A get right after this sees the new value, but the disk write may not have finished when
     * apply returns.
     */
    public static void set(Context context, String pref, String key, String value) {
        prefs(context, pref).edit().putString(key, value).apply();
    }

    public static void set(Context context, String pref, String key, boolean value) {
        prefs(context, pref).edit().putBoolean(key, value).apply();
    }

    public static void set(Context context, String pref, String key, long value) {
        prefs(context, pref).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String pref, String key) {
        prefs(context, pref).edit().remove(key).apply();
    }
}
