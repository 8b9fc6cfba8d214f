/*
 * Decides where the app goes after launch. Extras on the launching intent can switch a stored
 * update flag on and store update text. If the flag is on and a network is present, package, name
 * and version are sent to the server, and a successful reply opens a non-cancelable update dialog.
 * Every other path goes straight to MainActivity and finishes this screen. The dialog's buttons
 * either open the store page or write the flag back and continue to MainActivity.
 */
package com.pririrex.techniccalc.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.base.ResponseHandler;
import app.base.model.ApiResponse;

import com.pririrex.techniccalc.App;
import com.pririrex.techniccalc.AppConstants;
import com.pririrex.techniccalc.R;
import com.pririrex.techniccalc.network.ApiRequester;
import com.pririrex.techniccalc.storage.SharedPrefs;
import com.pririrex.techniccalc.model.request.appinfo.AppInfoRequest;
import com.pririrex.techniccalc.model.appinfo.AppDataResponse;
import com.pririrex.techniccalc.model.appinfo.AppInfo;
import com.pririrex.techniccalc.util.CommonUtils;
import com.pririrex.techniccalc.util.NetworkUtils;

import retrofit2.Response;

public class Splashscreen extends LocaleActivity implements AppConstants {

    // tools
    private String appVersion, appName, appPackage;
    /**
     * Created in showUpdateDialog; the dialog views below are only valid after bindDialogViews has
     * run on it.
     */
    private Dialog updateDialog;
    private TextView updateText;
    private ImageButton updateOkButton, updateNoButton;
    private CheckBox hideUpdateCheckBox;
    private String appLink;
    /**
     * Defaults to false, so when no value is stored the update request is skipped.
     */
    private boolean autoUpdateEnabled = false;

    /*functions*/
    private void initViews() {

    }

    private void initialize() {
        // The stored value is read before handleIntentExtras runs, so a flag saved from this
        // launch's extras takes effect on a later launch.
        if (SharedPrefs.contains("223KUCINGEBOG4412")) autoUpdateEnabled = SharedPrefs.getBoolean("223KUCINGEBOG4412", false);

        handleIntentExtras();
        loadAppInfo();
        checkUpdate();
    }

    private void handleIntentExtras() {
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);

                // Only the text "true", in any letter case, turns the flag on; other values leave
                // the stored flag as it was rather than turning it off.
                if (key.equalsIgnoreCase("update")) {
                    if (value != null && value.equalsIgnoreCase("true")) {
                        SharedPrefs.saveBoolean("223KUCINGEBOG4412", true);
                    }
                }

                // Only a non-empty update_info value is saved, so an empty one does not overwrite
                // text stored earlier.
                if (key.equalsIgnoreCase("update_info")) {
                    if (!CommonUtils.isEmptyString(value)) {
                        SharedPrefs.saveString("123KUCINGEBOG4412", value);
                    }
                }
            }
        }
    }

    private void loadAppInfo() {
        try {
            // On failure the stack trace is printed and appVersion stays null, which then goes
            // into the AppInfoRequest.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appName = getResources().getString(R.string.app_name);
        appPackage = getBaseContext().getPackageName();
    }

    private void checkUpdate() {//to check whether the update setting is on or off
        // Only connected and enabled leads to the request; for example, being offline with the
        // flag on still opens MainActivity at once.
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            if (autoUpdateEnabled) {
                requestUpdateInfo();
            } else {
                openMainActivity();
            }
        } else {
            openMainActivity();
        }
    }

    private void openMainActivity() {
        Intent mainIntent = new Intent(Splashscreen.this, MainActivity.class);
        startActivity(mainIntent);
        // finish removes the splash from the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }

    private void requestUpdateInfo() {
        AppInfoRequest appInfo = new AppInfoRequest(appPackage, appName, appVersion);
        // The 123123 id is the value onResult filters on; keep the two equal.
        dispatch(App.getApiService(), new ApiRequester(this) {
            @Override
            public void complete() {
                super.send(Splashscreen.this, appInfo, ResponseHandler.forTarget(Splashscreen.this, 123123).callback);
            }
        });
    }

    private void showUpdateDialog() {
        updateDialog = new Dialog(this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.pop_dialog_update_app);
        // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons leave
        // it.
        updateDialog.setCancelable(false);

        // The current window attributes are copied, set to full width and wrapped height, and
        // applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(updateDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        bindDialogViews();
        setDialogListeners();
        updateDialog.show();
        updateDialog.getWindow().setAttributes(lp);
    }

    private void bindDialogViews() {
        updateText = updateDialog.findViewById(R.id.tvpopUpdateSPSUpdate);
        updateOkButton = updateDialog.findViewById(R.id.ibpopUpdateSPSOk);
        updateNoButton = updateDialog.findViewById(R.id.ibpopUpdateSPSNo);
        hideUpdateCheckBox = updateDialog.findViewById(R.id.cbpopUpdateSPSHideUpdate);
    }

    private void setDialogListeners() {
        updateOkButton.setOnClickListener(view -> openPlayStore());

        updateNoButton.setOnClickListener(view -> {
            // With the box ticked, a confirmation dialog appears first and its OK turns the stored
            // flag off; unticked, the flag is written as on, so later launches keep checking.
            if (hideUpdateCheckBox.isChecked()) {
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle(getString(R.string.dialog_update_title))
                        .setMessage(getString(R.string.dialog_update_message))
                        .setCancelable(false)
                        .setPositiveButton("OK", (dialog, which) -> {
                            SharedPrefs.saveBoolean("223KUCINGEBOG4412", false);
                            openMainActivity();
                            // openMainActivity has already started MainActivity and finished this
                            // activity; the dismiss then closes the dialog window.
                            updateDialog.dismiss();
                        })
                        .show();
            } else {
                SharedPrefs.saveBoolean("223KUCINGEBOG4412", true);
                openMainActivity();
                updateDialog.dismiss();
            }
        });
    }

    private void openPlayStore() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market scheme targets an installed store app; if no activity handles it, the
            // same page is opened through the web address below.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    protected void onResult(ApiResponse data, int callback, Response response) {
        super.onResult(data, callback, response);
        // This checks the status in the parsed ApiResponse, not response.isSuccessful(); any
        // status other than "success" continues to MainActivity.
        if (callback == 123123) {
            if (data.getStatus().equals("success")) {
                AppInfo appInfo = new AppInfo();
                // The reply is cast to AppDataResponse, so the server reply for this request must
                // be of that type.
                appInfo.consume(((AppDataResponse) data).getData_app());
                appLink = appInfo.getApplink();
                showUpdateDialog();
            } else {
                openMainActivity();
            }
        }
    }

    @Override
    protected void showErrorToast(String errorText) {
        // Any error reported through this hook also moves on to MainActivity, so a failed update
        // check still continues into the app and then shows the text.
        super.showErrorToast(errorText);
        openMainActivity();
        Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        initViews();
        initialize();
    }

}
