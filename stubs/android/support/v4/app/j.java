/*
 * Stand-in for the support library's Fragment, kept under its obfuscated name: a framework
 * Fragment whose k() returns its activity.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;

public class j extends Fragment {

    public final Activity k() {
        return getActivity();
    }
}
