/*
 * Static wrapper over one private SharedPreferences file named by packageName from AppConstants;
 * each save writes one value and commits at once, and each get returns the stored value or the
 * given default.
 */
package com.pririrex.techniccalc.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririrex.techniccalc.App;
import com.pririrex.techniccalc.AppConstants;

public class SharedPrefs implements AppConstants {

    /**
     * Set when the class loads, so App.getContext() must already return a context by the first
     * call.
     */
    private static SharedPreferences prefs = App.getContext().getSharedPreferences(packageName, Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = prefs.edit();

    // Save//
    public static void saveInt(String key, int val) {
        editor.putInt(key, val);
        // commit writes synchronously, and its boolean result is discarded.
        editor.commit();
    }

    public static void saveBoolean(String key, Boolean val) {
        // A null Boolean throws NullPointerException when unboxed.
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static void saveString(String key, String val) {
        editor.putString(key, val);
        editor.commit();
    }

    // Get//
    public static boolean contains(String key) {
        if (prefs != null) {
            return prefs.contains(key);
        }
        return false;
    }

    public static boolean getBoolean(String key, boolean state) {
        prefs.edit();
        return prefs.getBoolean(key, state);
    }

    public static int getInt(String key, int state) {
        prefs.edit();
        return prefs.getInt(key, state);
    }

    public static String getString(String key, String state) {
        prefs.edit();
        return prefs.getString(key, state);
    }
}
