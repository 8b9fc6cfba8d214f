/*
 * Wraps the base response with one AppData field, and Jackson skips any JSON properties this class
 * does not declare.
 */
package com.pririrex.techniccalc.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pririrex.techniccalc.model.response.BaseResponse;
import com.pririrex.techniccalc.model.response.data.AppData;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportResponse extends BaseResponse {

    /**
     * This starts as an empty AppData, so the getter returns non-null unless setData_app is given
     * null.
     */
    private AppData data_app = new AppData();

    public AppData getData_app() {
        return data_app;
    }

    public void setData_app(AppData data_app) {
        this.data_app = data_app;
    }
}
