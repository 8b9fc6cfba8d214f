/*
 * Rebuilds a screen that returns from the background when the language stored by LocaleHelper
 * differs from the configuration locale remembered at its last start.
 */
package com.pririrex.techniccalc.activity;

import android.content.Context;

import app.base.BaseActivity;

import com.pririrex.techniccalc.util.LocaleHelper;

import java.util.Locale;

public class LocaleActivity extends BaseActivity {

    private Locale currentLocale;

    public static Locale getLocale(Context context) {
        String language = LocaleHelper.getLanguage(context);

        return new Locale(language);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Locale newLocale = getLocale(this);

        // recreate the screen when the language was changed while it was in the background
        if (!newLocale.equals(currentLocale)) {
            currentLocale = newLocale;

            recreate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Android calls onRestart before onStart, so onRestart always compares against the locale
        // captured at the previous start.
        currentLocale = getResources().getConfiguration().locale;
    }

}
