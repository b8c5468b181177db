package com.brivitra.patientengagement.core.session;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageLoaderListener;

/**
 * An organization (portal server) that the app logs in to.
 */
public interface IPEOrganization {

    /**
     * Strings that an organization may rename.
     */
    enum OrganizationCustomString {
        EVISIT_NAME,
        TODO
    }

    String getIdentifier();

    String getOrganizationName();

    String getMyChartBrandName();

    String getWebsiteName();

    IPETheme getTheme();

    boolean isFeatureAvailable(SupportedFeature feature);

    /**
     * Loads the organization's logo and hands it to [listener].
     */
    void getBrandLogo(Context context, IImageLoaderListener listener, boolean useDarkLogo);

    /**
     * @return the organization's text for [customString], or the app's default
     */
    String getCustomString(Context context, OrganizationCustomString customString);
}
