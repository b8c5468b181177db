package com.brivitra.patientengagement.authentication.login.utilities;

import android.content.Context;

import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity;

/**
 * Organisation steps of the login screen.
 */
public final class OrganizationLoginHelper {

    private OrganizationLoginHelper() {
    }

    /** Opens the organisation selection screen, where the user adds an organisation to log in to. */
    public static void launchOrgSelection(Context context) {
        if (context != null) {
            context.startActivity(OrgSelectionActivity.makeIntent(context));
        }
    }
}
