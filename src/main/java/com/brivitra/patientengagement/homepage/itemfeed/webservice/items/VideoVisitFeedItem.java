/*
 * Adds the visit type's display text and the visit's date, provider and location details to the
 * standard feed item, and is drawn in the video visit layout instead of the standard one.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * A video visit that the patient can join from the feed.
 */
public class VideoVisitFeedItem extends FeedItem {

    @SerializedName("VisitTypeDisplayText")
    private String _visitTypeDisplayText;
    @SerializedName("VisitDetails")
    private VisitDisplayDetails _visitDetails;

    public String getVisitTypeDisplayText() {
        return _visitTypeDisplayText;
    }

    public VisitDisplayDetails getVisitDetails() {
        return _visitDetails;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_video_visit;
    }
}
