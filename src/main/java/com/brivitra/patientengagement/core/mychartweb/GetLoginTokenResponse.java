package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a login token request: the address that logs the web view in to the
 * organization's site and how it must be opened.
 */
public class GetLoginTokenResponse {
    @SerializedName("RedirectURL")
    private String _redirectURL;
    @SerializedName("AllowedHosts")
    private List<String> _allowedHosts;
    @SerializedName("IsSSOPost")
    private boolean _ssoPost;
    @SerializedName("SSOPostData")
    private String _ssoPostData;
    @SerializedName("ShouldLaunchOutsideApp")
    private boolean _launchOutsideApp;
    @SerializedName("DoesSupportMobilePrinting")
    private boolean _supportsMobilePrinting;
    @SerializedName("DoesSupportMobileTokenJump")
    private boolean _supportsMobileTokenJump;
    @SerializedName("CELocationId")
    private String _ceLocationId;
    @SerializedName("OrganizationInfo")
    private PEOrganizationInfo _organizationInfo;

    public String getRedirectURL() {
        return _redirectURL;
    }

    public List<String> getAllowedHosts() {
        return _allowedHosts == null ? new ArrayList<>() : _allowedHosts;
    }

    public boolean isSSOPost() {
        return _ssoPost;
    }

    /**
     * @return the form data of a single-sign-on post, URI encoded
     */
    public String getUriEncodedSsoPostData() {
        return _ssoPostData == null ? "" : _ssoPostData;
    }

    public boolean shouldLaunchOutsideApp() {
        return _launchOutsideApp;
    }

    public boolean doesSupportMobilePrinting() {
        return _supportsMobilePrinting;
    }

    public boolean doesSupportMobileTokenJump() {
        return _supportsMobileTokenJump;
    }

    /**
     * @return the location id of the organization that the token is for
     */
    public String getCELocationId() {
        return _ceLocationId;
    }

    public PEOrganizationInfo getOrganizationInfo() {
        return _organizationInfo;
    }
}
