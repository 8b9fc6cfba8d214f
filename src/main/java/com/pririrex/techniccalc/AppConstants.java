package com.pririrex.techniccalc;

/**
 * Names shared by the classes that implement this interface.
 */
public interface AppConstants {

    /** The app's package, also the name of SharedPrefs' preferences file. */
    String packageName = "com.pririrex.techniccalc";
}
