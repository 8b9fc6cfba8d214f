package com.pririrex.techniccalc.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.pririrex.techniccalc.storage.SharedPrefs;

import java.util.Locale;

public class LocaleHelper {

    private static final String LANGUAGE = "language";

    /**
     * The language code saved for the app, or the device's when none was saved.
     */
    public static String getLanguage(Context context) {
        return SharedPrefs.getString(LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Puts the app's language into the given context's configuration.
     */
    public static void applyLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(getLanguage(context)));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
