/*
 * Response that carries an AppInfo in data_app, with its other fields from BaseResponse; unknown
 * JSON properties are skipped.
 */
package com.pririrex.techniccalc.model.appinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.pririrex.techniccalc.model.response.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppDataResponse extends BaseResponse {
    
    private AppInfo data_app;
    
    /**
     * Starts with an empty AppInfo, so getData_app returns non-null until setData_app replaces it.
     */
    public AppDataResponse() {
        data_app = new AppInfo();
    }
    
    public AppInfo getData_app() {
        return data_app;
    }
    
    public void setData_app(AppInfo data_app) {
        this.data_app = data_app;
    }
    
}
