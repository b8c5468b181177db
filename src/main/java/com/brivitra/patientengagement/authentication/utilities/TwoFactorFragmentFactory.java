package com.brivitra.patientengagement.authentication.utilities;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorSetupFragment;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Picks the first screen of a two-factor workflow.
 */
public final class TwoFactorFragmentFactory {

    private TwoFactorFragmentFactory() {
    }

    /**
     * The screen that sends a code to one of the user's destinations and verifies it.
     */
    public static Fragment createFragment(UserContext userContext, TwoFactorWorkflow workflow, TwoFactorInformation twoFactorInformation) {
        return TwoFactorSetupFragment.newInstance(userContext, workflow, twoFactorInformation);
    }

    /**
     * True when the organization looks up the user's two-factor information from the server, so
     * the user is shown where the codes go before enrolling.
     */
    public static boolean requiresInformation(UserContext userContext) {
        return userContext != null && userContext.getOrganization() != null
                && userContext.getOrganization().isFeatureAvailable(SupportedFeature.TWO_FACTOR_INFO_FOR_LOGIN);
    }
}
