package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Defines the extensible parts of the Infection Control component
 *
 *
 */

public interface IInfectionControlComponentAPI extends IComponentAPI {
    /**
     * Have the relevant access for the covid status
     *
     * @param uc The patient context
     * @return Status on access
     */
    ComponentAccessResult hasAccessForCovidStatus(PatientContext uc);
    /**
     * Have the relevant access for the pre-login covid status
     *
     * @param uc The patient context
     * @return Status on access
     */
    ComponentAccessResult hasAccessForPreloginCovidStatus(PatientContext uc);
    /**
     * Get the covid status fragment
     * @param uc The patient context
     * @param organizationId organizationId that the status applies to.
     * @return The covid status fragment
     */
    Fragment makeCovidStatusFragment(PatientContext uc, String organizationId);
    /**
     * Get the covid onboarding screen fragment pre-login
     * @param uc The patient context
     * @return onboarding fragment
     */
    Fragment makeCovidPreloginOnboardingFragment(PatientContext uc);
    /**
     * Gets the pre-login covid status widget.
     *
     * @param context A context to use for resource fetching
     * @param frag The host fragment
     * @param entry The user entry that the user is logging in to
     * @param theme The theme for this login context
     * @param liveModel Live model for orgId changes
     * @return the Covid Widget View
     */
    View makePreloginCovidStatusWidget(Context context, Fragment frag, IAuthenticationComponentAPI.IPhonebookEntry entry, IPETheme theme, LiveModel liveModel);
    /**
     * Gets the pre-login covid status widget.
     *
     * @param context A context to use for resource fetching
     * @param parent The host activity
     * @param entry The user entry that the user is logging in to
     * @param theme The theme for this login context
     * @param liveModel Live model for orgId changes
     * @return the Covid Widget View
     */
    View makePreloginCovidStatusWidget(Context context, FragmentActivity parent, IAuthenticationComponentAPI.IPhonebookEntry entry, IPETheme theme, LiveModel liveModel);
}
