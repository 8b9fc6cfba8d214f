/*
 * Wraps the two ApiService calls as static methods. Each call gets the service from
 * SessionStore.getService, passing App's component and the ApiService class, then enqueues the
 * call so the reply reaches the given callback. Neither method reads its activity argument.
 */
package com.pririrex.techniccalc.API;

import app.base.BaseActivity;
import app.base.SessionStore;

import com.pririrex.techniccalc.App;
import com.pririrex.techniccalc.model.request.appinfo.AppInfoRequest;
import com.pririrex.techniccalc.model.request.report.ReportRequest;

import retrofit2.Callback;

/**
 * Sends each request through the app's API service; the reply goes to the given callback.
 */
public class ApiClient extends SessionStore {

    private static ApiService service() {
        return (ApiService) getService(App.getApiService(), ApiService.class);
    }

    @SuppressWarnings("unchecked")
    public static void sendReport(BaseActivity activity, ReportRequest request, Callback callback) {
        // enqueue runs the call asynchronously. The raw Callback type is what makes the conversion
        // unchecked.
        service().sendReport(request).enqueue(callback);
    }

    @SuppressWarnings("unchecked")
    public static void getAppInfo(BaseActivity activity, AppInfoRequest request, Callback callback) {
        service().getAppInfo(request).enqueue(callback);
    }
}
