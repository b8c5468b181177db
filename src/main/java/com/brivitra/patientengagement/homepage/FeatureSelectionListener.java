package com.brivitra.patientengagement.homepage;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;

/**
 * Receives what a home page control wants opened: a feature, or a link (a deep link or web address).
 */
public interface FeatureSelectionListener {

    void openFeature(Context context, IPEPerson person, HomePageMenuItem feature);

    void openLink(Context context, IPEPerson person, String link, String organizationId);

    /**
     * A feature picked from a quick link, for the current person.
     */
    default void onFeatureSelected(Context context, String organizationId, HomePageMenuItem feature) {
        openFeature(context, null, feature);
    }

    /**
     * Carries out a feed action: reload and person switch become the matching home page actions, any other action
     * opens its link.
     */
    default void handleAction(FeedActionButtonsControl.ActionableItem item, Action action) {
        if (item == null || action == null) {
            return;
        }
        if (action.getType() == Action.ActionUriType.RELOAD) {
            openFeature(item.getContext(), item.getPerson(), new FeedActionButtonsControl.FeedRefreshAction());
        } else if (action.getType() == Action.ActionUriType.PATIENT_SWITCH) {
            openFeature(item.getContext(), item.getPerson(), new FeedActionButtonsControl.FeedPopUpAction());
        } else {
            openLink(item.getContext(), item.getPerson(), action.getUri(), item.getOrganizationId());
        }
    }
}
