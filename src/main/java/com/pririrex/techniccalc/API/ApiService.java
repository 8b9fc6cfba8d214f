package com.pririrex.techniccalc.API;

import com.pririrex.techniccalc.model.appinfo.AppDataResponse;
import com.pririrex.techniccalc.model.request.appinfo.AppInfoRequest;
import com.pririrex.techniccalc.model.request.report.ReportRequest;
import com.pririrex.techniccalc.model.response.ReportResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's two calls: a problem report, and the latest version of an app.
 */
public interface ApiService {

    @POST("report")
    Call<ReportResponse> sendReport(@Body ReportRequest request);

    @POST("appinfo")
    Call<AppDataResponse> getAppInfo(@Body AppInfoRequest request);
}
