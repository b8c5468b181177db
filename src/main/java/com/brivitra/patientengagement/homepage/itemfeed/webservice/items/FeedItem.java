/*
 * Models a standard feed item as the service sends it: a topic number, display text, watermark
 * flag, up to two actions and where an external item came from. Gson fills these protected fields
 * through the FeedItemAdapter named on the class, and subclasses add their own fields. As an
 * ActionProvider it hands its two actions to the feed's action buttons. It is drawn in the
 * standard feed item layout unless a subclass overrides the layout.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a person's feed, as the feed web service sends it. FeedItemAdapter picks the subclass from "__type".
 */
@JsonAdapter(FeedItemAdapter.class)
public class FeedItem extends AbstractFeedItem implements FeedActionButtonsControl.ActionProvider {

    /**
     * Stays 0 when the JSON has no TopicID, as any absent int field does under Gson.
     */
    @SerializedName("TopicID")
    protected int _topicId;
    @SerializedName("DisplayText")
    protected String _displayText;
    @SerializedName("ShowWatermark")
    protected boolean _shouldShowWatermark;
    @SerializedName("PrimaryAction")
    protected Action _primaryAction;
    @SerializedName("SecondaryAction")
    protected Action _secondaryAction;
    /**
     * Null when the service sends no CareEverywhereInformation, so callers of the getter must
     * allow for null.
     */
    @SerializedName("CareEverywhereInformation")
    protected CareEverywhereInformation _careEverywhereInformation;

    public int getTopicId() {
        return _topicId;
    }

    public String getDisplayText() {
        return _displayText;
    }

    public boolean shouldShowWatermark() {
        return _shouldShowWatermark;
    }

    @Override
    public Action getPrimaryAction() {
        return _primaryAction;
    }

    @Override
    public Action getSecondaryAction() {
        return _secondaryAction;
    }

    public CareEverywhereInformation getCareEverywhereInformation() {
        return _careEverywhereInformation;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_item;
    }

    /**
     * Where an item from another organization came from.
     */
    public static class CareEverywhereInformation {
        @SerializedName("IsExternal")
        private boolean _isExternal;
        @SerializedName("OrganizationID")
        private String _organizationId;

        public boolean isExternal() {
            return _isExternal;
        }

        public String getOrganizationID() {
            return _organizationId;
        }
    }
}
