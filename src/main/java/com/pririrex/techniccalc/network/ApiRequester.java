package com.pririrex.techniccalc.network;

import app.base.BaseActivity;
import app.base.ResponseHandler;

import com.pririrex.techniccalc.API.ApiClient;
import com.pririrex.techniccalc.model.request.appinfo.AppInfoRequest;
import com.pririrex.techniccalc.model.request.legacy.LegacyRequest;

import retrofit2.Callback;

public class ApiRequester extends ResponseHandler {

    public ApiRequester(Object mHandler) {
        super(mHandler);
    }

    /**
     * The overload is picked at compile time by request type. Both pass the activity, request and
     * callback to ApiClient.sendReport unchanged.
     */
    public void fetchLegacy(BaseActivity mActivity, LegacyRequest oApiRequest, Callback mCallback) {
        ApiClient.sendReport(mActivity, oApiRequest, mCallback);
    }

    public void fetchLegacy(BaseActivity mActivity, AppInfoRequest oApiRequest, Callback mCallback) {
        ApiClient.sendReport(mActivity, oApiRequest, mCallback);
    }
}
