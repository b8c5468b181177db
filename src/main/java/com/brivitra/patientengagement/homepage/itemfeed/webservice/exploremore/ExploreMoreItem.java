/*
 * Carries one explore-more page as Gson reads it: an ID, title, body and image descriptor, and up
 * to two actions. PagerItem lets the pager cell show it as a page, and ActionProvider lets the
 * action buttons control read its primary and secondary actions. Each getter returns its field as
 * parsed, so any of them is null when the service leaves it out.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore;

import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action;
import com.google.gson.annotations.SerializedName;

/**
 * One page of the "explore more" group: a feature the patient may not know yet.
 */
public class ExploreMoreItem implements PagerFeedCell.PagerItem, FeedActionButtonsControl.ActionProvider {

    @SerializedName("ID")
    private String _id;
    @SerializedName("Title")
    private String _title;
    @SerializedName("Body")
    private String _body;
    @SerializedName("ImageDescriptor")
    private String _imageDescriptor;
    @SerializedName("PrimaryAction")
    private Action _primaryAction;
    @SerializedName("SecondaryAction")
    private Action _secondaryAction;

    public String getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public String getBody() {
        return _body;
    }

    public String getImageDescriptor() {
        return _imageDescriptor;
    }

    @Override
    public Action getPrimaryAction() {
        return _primaryAction;
    }

    @Override
    public Action getSecondaryAction() {
        return _secondaryAction;
    }
}
