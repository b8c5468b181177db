package com.brivitra.patientengagement.core.extensibility.models;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer with the address of an extensible link.
 */
public class GetExtensibleLinkResponse {
    @SerializedName("Url")
    private String _url;

    public String getUrl() {
        return _url;
    }
}
