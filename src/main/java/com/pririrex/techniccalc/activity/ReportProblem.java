/*
 * On creation the screen binds its views, reads the package name and version, and starts loading
 * an interstitial. Tapping send copies every field into member strings and checks them. If a
 * network is present, submitReport builds a ReportRequest from the form plus device details, and
 * sendRequest hands it to dispatch. The reply comes back through onResult, matched by the callback
 * id registered in sendRequest. The account picker behind the email button can fill the email
 * field instead of typing.
 */
package com.pririrex.techniccalc.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import app.base.ResponseHandler;
import app.base.model.ApiResponse;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pririrex.techniccalc.App;
import com.pririrex.techniccalc.AppConstants;
import com.pririrex.techniccalc.R;
import com.pririrex.techniccalc.network.ApiRequester;
import com.pririrex.techniccalc.model.request.report.ReportRequest;
import com.pririrex.techniccalc.model.response.ReportResponse;
import com.pririrex.techniccalc.util.CommonUtils;
import com.pririrex.techniccalc.util.DeviceInfo;
import com.pririrex.techniccalc.util.NetworkUtils;

import retrofit2.Response;

/**
 * Collects a problem report, validates it, sends it through ApiRequester.send and, two seconds
 * after a successful reply, tries to show an interstitial ad.
 */
public class ReportProblem extends LocaleActivity implements AppConstants {
    private EditText nameField, emailField, phoneField, websiteField, messageField; // text box
    private Button sendButton; // button to send
    private ImageButton emailButton; // button in text box of email
    /**
     * Filled by loadAppInfo in onCreate; appVersion stays null if the package lookup fails.
     */
    private String appVersion, appPackage, appName;

    private InterstitialAd interstitialAd; // Ad

    /**
     * Overwritten from the form on every send tap; phone and website are passed on as typed, even
     * when empty.
     */
    private String name, email, phone, website, message, fcmToken; // string value

    /**
     * dispatch receives an ApiRequester whose complete() performs the send; the 121212 id given to
     * ResponseHandler is the value onResult filters on, so both must change together.
     */
    private void sendRequest(ReportRequest request) {
        dispatch(App.getApiService(), new ApiRequester(this) {
            @Override
            public void complete() {
                super.send(ReportProblem.this, request, ResponseHandler.forTarget(ReportProblem.this, 121212).callback);
            }
        });
    }

    /**
     * Combines the form values with the result of NetworkUtils.getIpAddress(true), the device
     * debug text, the push token and the package name and version read in loadAppInfo.
     */
    private void submitReport(String name, String email, String phone, String website, String message, String fcmToken) {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setName(name);
        reportRequest.setEmail(email);
        reportRequest.setPhonenmbr(phone);
        reportRequest.setWebsite(website);
        reportRequest.setMsg(message);

        reportRequest.setIp(NetworkUtils.getIpAddress(true));
        reportRequest.setDetaildevice(DeviceInfo.getDebugInfo(getBaseContext()));
        reportRequest.setToken(fcmToken);

        // These come from loadAppInfo, so onCreate must run it before any send can happen.
        reportRequest.setApppkg(appPackage);
        reportRequest.setAppversion(appVersion);

        sendRequest(reportRequest);
    }

    // find View id
    private void bindViews() {
        // text box
        nameField = findViewById(R.id.eReportProblemName);
        emailField = findViewById(R.id.eReportProblemEmail);
        emailButton = findViewById(R.id.ibReportProblemEmail);
        phoneField = findViewById(R.id.eReportProblemPhoneNmbr);
        websiteField = findViewById(R.id.eReportProblemWebsite);
        messageField = findViewById(R.id.eReportProblemMassage);
        sendButton = findViewById(R.id.bReportProblemSendReport);
    }

    // load app info to send
    private void loadAppInfo() {
        // If the lookup throws, the stack trace is printed and appVersion stays null, so the
        // request then carries a null version.
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appName = getResources().getString(R.string.app_name);
        appPackage = getBaseContext().getPackageName();
    }

    // setup listener
    private void setupListeners() {
        sendButton.setOnClickListener(v -> {
            validateAndSubmit();
        });

        emailButton.setOnClickListener(v -> {
            // Offers a chooser limited to accounts of type com.google; the result is handled in
            // onActivityResult under request code 123.
            Intent intent = com.google.android.gms.common.AccountPicker.newChooseAccountIntent(null, null,
                    new String[]{"com.google"}, true,
                    null, null, null, null);
            startActivityForResult(intent, 123);  // the chosen account name comes back in onActivityResult as "authAccount"
        });
    }

    // load ad
    private void loadInterstitial() {
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        // The unit id comes from a string resource; loading starts in onCreate, well before
        // showInterstitial can run after a successful send.
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id_interstitial));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    }

    // show ad
    private void showInterstitial() {
        // If the interstitial is loaded then show it, else only log.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    // validate value
    private void validateAndSubmit() {
        name = nameField.getText().toString();
        email = emailField.getText().toString();
        phone = phoneField.getText().toString();
        website = websiteField.getText().toString();
        message = messageField.getText().toString();
        fcmToken = FirebaseInstanceId.getInstance().getToken();

        // Checks run in this order and stop at the first failure, which gets an error text and
        // focus; for example, an empty name together with a malformed email flags only the name.
        // Phone and website are not checked.
        if (CommonUtils.isEmptyString(name)) {
            nameField.setError(getString(R.string.info_error_empty_value));
            nameField.requestFocus();
        } else if (CommonUtils.isEmptyString(email)) {
            emailField.setError(getString(R.string.info_error_empty_value));
            emailField.requestFocus();
        } else if (!CommonUtils.isValidEmail(email)) {
            emailField.setError(getString(R.string.info_error_wrong_format));
            emailField.requestFocus();
        } else if (CommonUtils.isEmptyString(message)) {
            messageField.setError(getString(R.string.info_error_empty_value));
            messageField.requestFocus();
        } else {
            // Without a connection nothing is sent and only a short toast appears; the typed form
            // stays as it is.
            if (NetworkUtils.isNetworkConnected(this)) {
                submitReport(name, email, phone, website, message, fcmToken);
            } else {
                Toast.makeText(getApplicationContext(), R.string.info_Network_no, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResult(ApiResponse data, int callback, Response response) {
        super.onResult(data, callback, response);
        // An unsuccessful HTTP reply shows the generic failure toast whatever the callback id; a
        // successful one is handled only for 121212.
        if (response.isSuccessful()) {
            if (callback == 121212) {
                // The body is cast to ReportResponse; any status other than "success" shows the
                // server's own message text instead.
                if (((ReportResponse) response.body()).getStatus().equals("success")) {
                    Toast.makeText(getApplicationContext(), R.string.info_Send_Success, Toast.LENGTH_SHORT).show();

                    // The Handler is bound to the looper of the current thread; the ad is
                    // attempted 2000 ms later and only appears if it has finished loading by then.
                    new Handler().postDelayed(() -> {
                        //show ad after 2sec
                        showInterstitial();
                    }, 2000);

                } else {
                    String outputText = ((ReportResponse) response.body()).getMessage();
                    Toast.makeText(getApplicationContext(), outputText, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.info_Send_Failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void showErrorToast(String errorText) {
        super.showErrorToast(errorText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed pick for request 123 fills the email; a cancelled chooser leaves the
        // field unchanged.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            String accountName = data.getStringExtra("authAccount");
            emailField.setText(accountName);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /* Activity */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setupListeners attaches handlers to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_problem);

        bindViews();
        loadAppInfo();
        setupListeners();
        loadInterstitial();
    }
}
