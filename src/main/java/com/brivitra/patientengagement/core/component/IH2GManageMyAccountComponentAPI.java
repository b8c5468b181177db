/*
 * Declares what other components can ask of the linked-accounts feature: an Intent that refreshes
 * the linked data for a given page, availability checks, and a loading status request.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Manages the accounts that the patient linked from other organizations.
 */
public interface IH2GManageMyAccountComponentAPI extends IComponentAPI {

    /**
     * Which page asks to refresh the linked accounts' data.
     */
    enum CommunityUpdateContext {
        /**
         * getValue returns the lowercase string given here; ALLERGIES gives "allergies".
         */
        ALLERGIES("allergies"),
        HEALTHISSUES("healthissues"),
        MANAGEMYACCOUNT("managemyaccount");

        private final String _value;

        CommunityUpdateContext(String value) {
            _value = value;
        }

        public String getValue() {
            return _value;
        }
    }

    /**
     * The page that asks for the refresh travels with the Intent as a CommunityUpdateContext.
     */
    Intent getCommunityRefreshActivityIntent(PatientContext patientContext, Context activityContext, CommunityUpdateContext communityUpdateContext);

    boolean isCommunityManageMyAccountsFeatureAvailable();

    boolean canSupportH2GPPWorkflowUpdate();

    /**
     * Takes only a Context and returns nothing.
     */
    void launchCommunityLoadingStatusRequest(Context context);

    boolean canAsynLoadingExternalData();
}
