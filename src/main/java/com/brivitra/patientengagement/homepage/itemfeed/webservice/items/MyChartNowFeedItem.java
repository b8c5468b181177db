package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.google.gson.annotations.SerializedName;

/**
 * A feed item that tells of a visit happening now; it carries the "now" context the visit's screens
 * open in.
 */
public class MyChartNowFeedItem extends FeedItem {

    @SerializedName("NowContextID")
    private String _nowContextId;

    public String getNowContextId() {
        return _nowContextId;
    }
}
