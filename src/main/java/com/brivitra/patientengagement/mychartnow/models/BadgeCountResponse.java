package com.brivitra.patientengagement.mychartnow.models;

import com.google.gson.annotations.SerializedName;

/**
 * How many new items an activity of the "now" screen has for the encounter.
 */
public class BadgeCountResponse {

    @SerializedName("BadgeCount")
    private int _badgeCount;

    public int getBadgeCount() {
        return _badgeCount;
    }
}
