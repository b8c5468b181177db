package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The organizations a feed subject's account is linked to: those that answered, and those that could not be reached
 * or need a sign-up.
 */
public class LinkedAccountsResponse {

    @SerializedName("ActiveLinks")
    private List<ActiveLink> _activeLinks;

    @SerializedName("FailedLinks")
    private List<FailedLink> _failedLinks;

    public List<ActiveLink> getActiveLinks() {
        return _activeLinks;
    }

    public List<FailedLink> getFailedLinks() {
        return _failedLinks;
    }
}
