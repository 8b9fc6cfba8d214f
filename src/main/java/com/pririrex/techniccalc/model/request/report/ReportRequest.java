/*
 * Carries one problem report as plain properties that are sent as the body of the report call.
 * When Jackson writes the object, the class-level NON_NULL rule leaves out every field that is
 * still null. A caller therefore sets only the details it has, and unset ones are not sent as
 * null.
 */
package com.pririrex.techniccalc.model.request.report;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A problem report as it is sent to the server, with the device and app details.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ReportRequest {

    private String name;
    private String email;
    /**
     * With Jackson's default naming the JSON key comes from the getter, here phonenmbr. Renaming
     * getPhonenmbr or setPhonenmbr would change the key the server receives.
     */
    private String phonenmbr;
    private String website;
    private String msg;
    private String ip;
    private String detaildevice;
    private String token;
    private String apppkg;
    private String appversion;

    /**
     * None of the accessors check their input. Any string, including an empty one or null, is
     * stored and passed on unchanged, and a null field is then dropped from the JSON.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhonenmbr() {
        return phonenmbr;
    }

    public void setPhonenmbr(String phonenmbr) {
        this.phonenmbr = phonenmbr;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDetaildevice() {
        return detaildevice;
    }

    public void setDetaildevice(String detaildevice) {
        this.detaildevice = detaildevice;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApppkg() {
        return apppkg;
    }

    public void setApppkg(String apppkg) {
        this.apppkg = apppkg;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }
}
