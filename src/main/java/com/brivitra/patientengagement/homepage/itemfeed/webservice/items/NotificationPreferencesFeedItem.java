package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.google.gson.annotations.SerializedName;

/**
 * A feed item that asks the patient to confirm where notifications go: the e-mail address and
 * phone number on file.
 */
public class NotificationPreferencesFeedItem extends FeedItem {

    @SerializedName("Email")
    private String _email;
    @SerializedName("Phone")
    private String _phone;

    public String getEmail() {
        return _email;
    }

    public String getPhone() {
        return _phone;
    }
}
