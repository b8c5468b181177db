/*
 * Hosts the print onboarding pager with its one page and records the onboarding as seen when it is
 * dismissed. It also takes every back press, so back never leaves this fragment directly.
 */
package com.brivitra.patientengagement.core.mychartweb

import android.os.Bundle

import com.brivitra.patientengagement.core.onboarding.OnboardingHostFragment
import com.brivitra.patientengagement.core.onboarding.OnboardingView
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.PrintUtil

class PrintOnboardingHostFragment : OnboardingHostFragment() {
    override fun addFragmentsToViewPager(onboardingView: OnboardingView) {
        onboardingView.setAdapterFragmentList(listOf(PrintOnboardingFragment.getInstance(_userContext, false, true)))
    }

    override fun onboardingDismissed(onboardingActionCompleted: Boolean) {
        super.onboardingDismissed(onboardingActionCompleted)
        // Runs whether or not the onboarding action was completed, so dismissing also marks it
        // seen.
        PrintUtil.setPrintOnboardingSeen()
    }

    /**
     * Always returns true; when the base class does not handle the press, the pager is dismissed
     * with false.
     */
    override fun handleBackNavigation(): Boolean {
        if (!super.handleBackNavigation()) {
            _onboardingView.dismissPager(false)
        }
        return true
    }

    companion object {
        fun newInstance(userContext: UserContext): PrintOnboardingHostFragment {
            val fragment = PrintOnboardingHostFragment()
            val args = Bundle()
            // The context is stored under this literal key, and the host reads it back as
            // _userContext for the page.
            args.putParcelable("ONBOARDING.KEY_USER_CONTEXT", userContext)
            fragment.setArguments(args)
            return fragment
        }
    }
}
