package com.pririrex.techniccalc.network;

import app.base.BaseActivity;
import app.base.ResponseHandler;

import com.pririrex.techniccalc.API.ApiClient;
import com.pririrex.techniccalc.model.request.appinfo.AppInfoRequest;
import com.pririrex.techniccalc.model.request.report.ReportRequest;

import retrofit2.Callback;

public class ApiRequester extends ResponseHandler {

    public ApiRequester(Object target) {
        super(target);
    }

    /**
     * The overload is picked at compile time by request type. Both pass the activity, request and
     * callback to ApiClient unchanged.
     */
    public void send(BaseActivity activity, ReportRequest request, Callback callback) {
        ApiClient.sendReport(activity, request, callback);
    }

    public void send(BaseActivity activity, AppInfoRequest request, Callback callback) {
        ApiClient.getAppInfo(activity, request, callback);
    }
}
