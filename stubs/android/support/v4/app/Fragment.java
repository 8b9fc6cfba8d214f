/*
 * Stand-in for the support library's Fragment: a framework Fragment, whose getActivity() returns
 * its activity.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
