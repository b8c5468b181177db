package com.brivitra.patientengagement.authentication.models;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to creating a restricted access token: the token, or none when refused.
 */
public class RestrictedAccessTokenResponse {

    @SerializedName("Token")
    private String _token;

    public String getToken() {
        return _token;
    }
}
