/*
 * Carries a package name, display name and version string for one app, all set in the constructor
 * and each open to change through its setter.
 */
package com.pririrex.techniccalc.model.request.appinfo;

public class AppInfoRequest {

    private String apppkg;
    private String appname;
    private String appversion;

    public AppInfoRequest(String apppkg, String appname, String appversion) {
        super();
        this.apppkg = apppkg;
        this.appname = appname;
        this.appversion = appversion;
    }

    public String getAppname() {
        return appname;
    }

    public String getApppkg() {
        return apppkg;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setApppkg(String apppkg) {
        this.apppkg = apppkg;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }
}
