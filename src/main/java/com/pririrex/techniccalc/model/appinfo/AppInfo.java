/*
 * Serializable holder of three app-info strings (applink, appversion, appupdatedt) that Jackson
 * maps to and from JSON; consume copies another instance's values into this one.
 */
package com.pririrex.techniccalc.model.appinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Unknown JSON properties are skipped when reading, and null fields are left out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppInfo implements Serializable {

    private String applink;

    /**
     * Overwrites all three fields with the other instance's values, nulls included; a null
     * argument throws NullPointerException.
     */
    public void consume(AppInfo oAppInfo) {
        applink = oAppInfo.getApplink();
        appversion = oAppInfo.getAppversion();
        appupdatedt = oAppInfo.getAppupdatedt();
    }

    public String getApplink() {
        return applink;
    }

    private String appupdatedt;

    public String getAppupdatedt() {
        return appupdatedt;
    }

    private String appversion;

    public String getAppversion() {
        return appversion;
    }

    public void setApplink(String applink) {
        this.applink = applink;
    }

    public void setAppupdatedt(String appupdatedt) {
        this.appupdatedt = appupdatedt;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

}
