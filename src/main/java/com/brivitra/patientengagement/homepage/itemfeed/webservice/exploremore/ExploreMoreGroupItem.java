/*
 * Holds the explore-more group as Gson fills it from the feed: a header text, an image descriptor
 * and the pages, each an ExploreMoreItem. Its getters turn a missing header into an empty string
 * and a missing list into an empty list, and as a feed item it is drawn in the group layout
 * without the side bar.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore;

import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "explore more" pages of a person's feed, shown as one paged cell.
 */
public class ExploreMoreGroupItem extends AbstractFeedItem {

    @SerializedName("HeaderDisplayText")
    private String _headerDisplayText;
    @SerializedName("ImageDescriptor")
    private String _imageDescriptor;
    @SerializedName("Items")
    private List<ExploreMoreItem> _items;

    public String getHeaderDisplayText() {
        return _headerDisplayText != null ? _headerDisplayText : "";
    }

    public String getImageDescriptor() {
        return _imageDescriptor;
    }

    public List<ExploreMoreItem> getItems() {
        // When the field is null, a new empty list is returned on each call, so anything added to
        // it is not kept.
        return _items != null ? _items : new ArrayList<>();
    }

    public List<ExploreMoreItem> getExploreMoreItems() {
        return getItems();
    }

    @Override
    public boolean shouldShowSideBar() {
        return false;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_explore_more_group;
    }
}
