/*
 * Shows loading through the shared LoadingDialog; while a dialog is open, later calls change
 * nothing.
 */
package app.network.impl;

import android.content.Context;

import app.dialog.LoadingDialog;
import app.network.LoadingController;

public class DialogNotifier implements LoadingController {

    @Override
    public void showLoading(Context context, String message){

        LoadingDialog.show(context, message);
    }
}
