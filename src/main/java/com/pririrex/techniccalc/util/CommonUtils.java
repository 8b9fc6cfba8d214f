package com.pririrex.techniccalc.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

public class CommonUtils {

    /**
     * Rounds half away from zero, e.g. 2.5 gives 3, -2.5 gives -3 and -2.4 gives -2. Values beyond
     * the int range clamp to Integer.MIN_VALUE or MAX_VALUE, and NaN gives 0.
     */
    public static int roundToInt(double d) {
        double dAbs = Math.abs(d);
        int i = (int) dAbs;
        double result = dAbs - i;
        if (result < 0.5 || Double.isNaN(d)) {
            return d < 0 ? -i : i;
        } else {
            return d < 0 ? -(i + 1) : i == Integer.MAX_VALUE ? i : i + 1;
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, so nothing happens when no view in the activity has focus.
        if (activity.getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setVisibilityAnimated(Context context, View view, int visibility, int idAnimation) {
        // Skipped when the view already has this visibility, so the animation does not replay.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            Animation animation = AnimationUtils.loadAnimation(context, idAnimation);
            view.startAnimation(animation);
        }
    }

    public static boolean isLegacySdk() {
        // True for API 19 and below.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Returns the text when it reads as a number, else "", so that text such as a lone "." or "-"
     * fails the callers' emptiness checks instead of reaching parseDouble.
     */
    public static String numberOrEmpty(String text) {
        try {
            Double.parseDouble(text);
            return text;
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * method is used for checking valid email id format.
     *
     * @param email the text to check
     * @return boolean true for valid false for invalid
     */
    public static boolean isValidEmail(String email) {
        // email must not be null; the matcher throws on null.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
