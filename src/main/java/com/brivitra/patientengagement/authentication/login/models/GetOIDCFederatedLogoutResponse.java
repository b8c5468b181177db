package com.brivitra.patientengagement.authentication.login.models;

import com.google.gson.annotations.SerializedName;

/**
 * The logout url of the identity provider that a token login came from.
 */
public class GetOIDCFederatedLogoutResponse {
    @SerializedName("MobileLogoutUrl") private String mobileLogoutUrl;

    public String getMobileLogoutUrl() {
        return mobileLogoutUrl;
    }
}
