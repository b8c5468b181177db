package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

/**
 * Anything the home page feed shows as one cell: the cell's layout, and whether it has the coloured side bar.
 */
public abstract class AbstractFeedItem {

    /** Hidden while a response to the item (such as accepting an offer) is pending. */
    private transient boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * The layout whose root view is the cell that shows this item.
     */
    public abstract int getViewHolderLayoutId();

    public boolean shouldShowSideBar() {
        return true;
    }
}
