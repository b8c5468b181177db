/*
 * Stores the user context, workflow and two-factor information in a fragment's argument bundle and
 * reads them back, so each screen rebuilds its state from its arguments. Moving to the setup
 * screen and ending the workflow both go through the hosting activity, and each is skipped without
 * notice when the activity does not implement the matching interface.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.interfaces.TwoFactorCompletionHandler;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * What the two-factor screens share: their arguments (the user, the workflow and where codes can
 * be sent), the step to {@link TwoFactorSetupFragment} and the end of the workflow.
 */
abstract class TwoFactorStepFragment extends Fragment {

    private static final String USER_CONTEXT_KEY = "userContext";
    private static final String WORKFLOW_KEY = "workflow";
    private static final String INFORMATION_KEY = "twoFactorInformation";

    /**
     * Must run before the fragment is used; the getters call requireArguments, which throws when
     * no arguments were set. A null workflow or information is stored and read back as null.
     */
    static <T extends TwoFactorStepFragment> T withArguments(T fragment, UserContext userContext, TwoFactorWorkflow workflow, TwoFactorInformation twoFactorInformation) {
        Bundle args = new Bundle();
        args.putParcelable(USER_CONTEXT_KEY, userContext);
        args.putSerializable(WORKFLOW_KEY, workflow);
        args.putSerializable(INFORMATION_KEY, twoFactorInformation);
        fragment.setArguments(args);
        return fragment;
    }

    UserContext getUserContext() {
        return requireArguments().getParcelable(USER_CONTEXT_KEY);
    }

    TwoFactorWorkflow getWorkflow() {
        return (TwoFactorWorkflow) requireArguments().getSerializable(WORKFLOW_KEY);
    }

    TwoFactorInformation getInformation() {
        return (TwoFactorInformation) requireArguments().getSerializable(INFORMATION_KEY);
    }

    /** Opens the setup screen, for the given destinations (null: enrollment offers both). */
    void openSetup(TwoFactorInformation information) {
        // The new setup screen keeps this screen's user and workflow; only the information may
        // differ.
        if (getActivity() instanceof IComponentHost) {
            ((IComponentHost) getActivity()).launchComponentFragment(
                    TwoFactorSetupFragment.newInstance(getUserContext(), getWorkflow(), information), NavigationType.DRILLDOWN);
        }
    }

    /**
     * Both flags reach the activity unchanged: the setup screen passes true and false after a good
     * code, the replace screen false and true on cancel.
     */
    void finishWorkflow(boolean authenticationComplete, boolean shouldCancelWorkflow) {
        if (getActivity() instanceof TwoFactorCompletionHandler) {
            ((TwoFactorCompletionHandler) getActivity()).finishWithResult(authenticationComplete, shouldCancelWorkflow);
        }
    }
}
