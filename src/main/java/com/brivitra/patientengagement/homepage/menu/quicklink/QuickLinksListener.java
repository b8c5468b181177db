package com.brivitra.patientengagement.homepage.menu.quicklink;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;

/**
 * Launches the quick links (shortcuts) of the home page and follows the height they take up.
 */
public interface QuickLinksListener extends FeatureSelectionListener {
    void onMenuItemSelected(Context context, IPEPerson person, HomePageMenuItem menuItem);

    /** The space above the feed changed to the given height. */
    void onFeedOffsetChanged(float newFullyExpandedHeight);

    void onDeepLinkRequested(Context context, IPEPerson person, String uri, String remoteOrgId);

    @Override
    default void openFeature(Context context, IPEPerson person, HomePageMenuItem feature) {
        onMenuItemSelected(context, person, feature);
    }

    @Override
    default void openLink(Context context, IPEPerson person, String link, String organizationId) {
        onDeepLinkRequested(context, person, link, organizationId);
    }

    default void launchMenuItem(Context context, IPEPerson person, HomePageMenuItem menuItem) {
        onMenuItemSelected(context, person, menuItem);
    }

    default void onHeightChanged(float height) {
        onFeedOffsetChanged(height);
    }
}
