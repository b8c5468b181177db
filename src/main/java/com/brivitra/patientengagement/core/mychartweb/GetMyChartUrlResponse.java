package com.brivitra.patientengagement.core.mychartweb;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a request for the address of one of its web pages.
 */
public class GetMyChartUrlResponse {
    @SerializedName("RedirectURL")
    private String _redirectURL;
    @SerializedName("AllowedHosts")
    private List<String> _allowedHosts;
    @SerializedName("ShouldLaunchOutsideApp")
    private boolean _launchOutsideApp;

    public String getRedirectURL() {
        return _redirectURL;
    }

    public List<String> getAllowedHosts() {
        return _allowedHosts == null ? new ArrayList<>() : _allowedHosts;
    }

    public boolean shouldLaunchOutsideApp() {
        return _launchOutsideApp;
    }
}
