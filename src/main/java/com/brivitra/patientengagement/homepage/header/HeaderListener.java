package com.brivitra.patientengagement.homepage.header;

import android.content.Context;
import android.view.View;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.menu.quicklink.QuickLinksListener;

/**
 * Told by the home page header of its scrolling and of the person chosen in it; launches what the
 * header's panel picks.
 */
public interface HeaderListener extends QuickLinksListener {
    void onHeaderCollapsed();

    void onHeaderScrollChanged(float val);

    /** The view that the person selection panel blurs. */
    View getContentFrame();

    void setHeaderTopMargin(int topMargin);

    /** A person was chosen; the header is still switching its views. */
    void onPersonSelected(IPEPerson person);

    /** The header finished switching to the person. */
    void onPersonChanged(IPEPerson person);

    void onConfigurationRefresh();

    default boolean canShowProxySelection() {
        return true;
    }

    default View getBlurSource() {
        return getContentFrame();
    }

    default void launchQuickLink(Context context, IPEPerson person, String quickLinkType, String title) {
        onDeepLinkRequested(context, person, quickLinkType, null);
    }

    default void onTopBarHeightChanged(int height) {
        setHeaderTopMargin(height);
    }

    default void onProxySelectionShown() {
    }

    default void onProxySelectionHiding() {
    }

    default void onProxySelectionHidden() {
    }

    /** The welcome label's height may have changed (it wraps by the header's width): the host lays out again. */
    default void onHeaderLabelChanged() {
        onConfigurationRefresh();
    }
}
