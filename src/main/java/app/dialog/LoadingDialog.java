package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import app.base.BaseActivity;

/**
 * Holds at most one ProgressDialog for the whole process.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static synchronized ProgressDialog show(Context context,
                                                   String message) {

        // While a dialog is up, later calls return it and ignore their context and message.
        if (dialog == null) {

            // null becomes "Loading", shown as "Loading...".
            message = message != null ? message : "Loading";

            dialog = new ProgressDialog(context);

            dialog.setMessage(message + "...");
            dialog.show();
        }

        return dialog;
    }

    public static void hide(BaseActivity activity) {

        // Clearing the field lets the next show() create a new dialog. A destroyed screen has
        // already lost the dialog's window, and a detached fragment passes null, so neither
        // dismisses.
        if (dialog != null) {
            if (activity != null && !activity.isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
