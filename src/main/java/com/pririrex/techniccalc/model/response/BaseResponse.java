/*
 * Holds the status and message of a server reply and supplies getStatus for ApiResponse.
 * ignoreUnknown lets Jackson read a reply that has extra fields instead of failing on them.
 */
package com.pririrex.techniccalc.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import app.base.model.ApiResponse;

/**
 * The status and message that every server reply carries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse implements ApiResponse {

    private String status;
    private String message;

    @Override
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
