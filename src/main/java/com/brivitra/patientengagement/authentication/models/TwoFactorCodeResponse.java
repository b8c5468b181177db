package com.brivitra.patientengagement.authentication.models;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to sending or verifying a two-factor code.
 */
public class TwoFactorCodeResponse {

    @SerializedName("Success")
    private boolean _success;

    public boolean isSuccess() {
        return _success;
    }
}
