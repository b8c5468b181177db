/*
 * Hosts a pager of onboarding pages that a subclass fills, and removes itself when the pager
 * reports that the pages were dismissed. The user context comes from the arguments under
 * KEY_USER_CONTEXT, the same key that OnboardingPageFragment.putArgs uses for each page, so host
 * and pages read it alike.
 */
package com.brivitra.patientengagement.core.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.IComponentFragment
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Shows onboarding pages for the user of the arguments and closes itself when they are dismissed.
 */
abstract class OnboardingHostFragment : Fragment(), IComponentFragment, IOnboardingListener {
    protected var _userContext: UserContext? = null
    /**
     * Set in onCreateView; handleBackNavigation checks whether it is initialized, so a back press
     * before the view exists returns false instead of throwing.
     */
    protected lateinit var _onboardingView: OnboardingView

    /** Puts the pages into [onboardingView]. */
    abstract fun addFragmentsToViewPager(onboardingView: OnboardingView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the fragment has no arguments or nothing under this key.
        _userContext = arguments?.getParcelableCompat(KEY_USER_CONTEXT, UserContext::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This fragment is both the pager's owner, whose child fragments hold the pages, and the
        // listener the view tells on dismissal.
        _onboardingView = OnboardingView(requireContext(), this, this)
        addFragmentsToViewPager(_onboardingView)
        return _onboardingView
    }

    /** Closes the onboarding. */
    override fun onboardingDismissed(onboardingActionCompleted: Boolean) {
        val host = (parentFragment as? IComponentHost) ?: (activity as? IComponentHost)
        // A host is looked for first in the parent fragment, then in the activity, and closes this
        // fragment by its id; otherwise the fragment removes itself, allowing state loss so a
        // dismissal after the state was saved doesn't throw.
        if (host != null) host.closeComponentFragment(id) else parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** Steps back a page; false on the first page. */
    override fun handleBackNavigation(): Boolean = ::_onboardingView.isInitialized && _onboardingView.previousPage()

    override fun onRetainedConfigurationChange() {}

    companion object {
        const val KEY_USER_CONTEXT = "ONBOARDING.KEY_USER_CONTEXT"
    }
}
