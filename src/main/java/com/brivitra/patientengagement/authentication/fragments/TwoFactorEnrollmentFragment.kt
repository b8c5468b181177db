/*
 * Shows a two-factor enrollment screen and routes the user's choices to follow-up fragments. The
 * caller builds it with newInstance, which packs the user context and two-factor information into
 * the arguments bundle. The private getters read both back whenever they are needed. The Compose
 * content asks the onboarding component API for an optional or required enrollment view and hands
 * it three callbacks. Those callbacks show the onboarding loading indicator and then launch the
 * setup, information, utility-enrollment or replacement fragment through the host captured in
 * onAttach. If that host is absent, every launch does nothing.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.authentication.utilities.TwoFactorFragmentFactory
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.AlertUtil

class TwoFactorEnrollmentFragment : Fragment() {
    companion object EnrollmentFragmentFactory {

        /**
         * Returns a new instance of the [TwoFactorEnrollmentFragment].
         * @param userContext The current [UserContext]. Optional.
         * @param twoFactorInformation The [TwoFactorInformation] of the relevant operation. Optional.
         */
        @JvmStatic
        fun newInstance(
            userContext: UserContext?,
            twoFactorInformation: TwoFactorInformation?
        ): TwoFactorEnrollmentFragment {
            val fragment = TwoFactorEnrollmentFragment()
            val bundle = Bundle()
            // The keys "userContext" and "twoFactorInformation" must match the ones read by
            // getUserContext and getTwoFactorInformation, or both getters return null. Either
            // value may be null.
            bundle.putParcelable("userContext", userContext)
            bundle.putSerializable("twoFactorInformation", twoFactorInformation)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Both indicator helpers look up the onboarding API each time they run. When no API is
         * registered they silently do nothing.
         */
        private fun showOnboardingLoadingIndicator(context: Context) {
            ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)
                ?.showOnboardingLoadingIndicator(context)
        }

        private fun hideOnboardingLoadingIndicator(context: Context) {
            ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)
                ?.hideOnboardingLoadingIndicator(context)
        }
    }

    /**
     * This stays null unless the attaching context implements IComponentHost. Each launch method
     * checks it first, so a fragment hosted anywhere else launches nothing.
     */
    private var componentHost: IComponentHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IComponentHost) {
            componentHost = context
        }
    }

    /**
     * This is the route-to-enrollment callback. It shows the loading indicator, then chooses
     * between the information screen and direct utility enrollment based on the user context.
     */
    private fun routeToEnrollment() {
        val context = requireContext()
        showOnboardingLoadingIndicator(context)

        val userContext: UserContext? = getUserContext()
        // Both branches also need twoFactorInformation in the arguments. Without it, neither
        // branch launches a fragment.
        if (TwoFactorFragmentFactory.requiresInformation(userContext)) {
            launchInformationFragment()
        } else {
            launchUtilityEnrollment()
        }
    }

    private fun getTwoFactorInformation(): TwoFactorInformation? {
        return arguments?.getSerializableCompat<TwoFactorInformation>(
            "twoFactorInformation",
            TwoFactorInformation::class.java
        )
    }

    /**
     * Returns the current [UserContext], or null if none was provided.
     */
    private fun getUserContext(): UserContext? {
        return arguments?.getParcelableCompat<UserContext>("userContext", UserContext::class.java)
    }

    /**
     * Unlike the other launchers, this one does not need twoFactorInformation. It starts the setup
     * fragment in the ENROLLMENT workflow with null as its third argument.
     */
    private fun launchEnrollmentFragment() {
        if (componentHost == null) {
            return
        }
        val enrollmentFragment = TwoFactorSetupFragment.newInstance(
            getUserContext(),
            TwoFactorWorkflow.ENROLLMENT,
            (null)
        )
        componentHost?.launchComponentFragment(
            enrollmentFragment,
            NavigationType.DRILLDOWN
        )
    }

    /**
     * The fragment to push is chosen by TwoFactorFragmentFactory from the user context, the
     * ENROLLMENT workflow and the stored information.
     */
    private fun launchUtilityEnrollment() {
        if (componentHost != null && getTwoFactorInformation() != null) {
            val twoFactorFragmentFactory: Fragment = TwoFactorFragmentFactory.createFragment(
                getUserContext(),
                TwoFactorWorkflow.ENROLLMENT,
                getTwoFactorInformation()
            )
            componentHost?.launchComponentFragment(
                twoFactorFragmentFactory,
                NavigationType.DRILLDOWN
            )
        }
    }

    /**
     * This is reached from the warning dialog's confirm button and when no onboarding API exists.
     * It uses REPLACEMENT navigation rather than DRILLDOWN and passes no two-factor information to
     * the new fragment, though it still requires that information to be present.
     */
    private fun launchReplacementFlow() {
        if (componentHost != null && getTwoFactorInformation() != null) {
            val replacementFragment = TwoFactorReplaceFragment.newInstance(
                getUserContext(),
                TwoFactorWorkflow.ENROLLMENT
            )
            componentHost?.launchComponentFragment(
                replacementFragment,
                NavigationType.REPLACEMENT
            )
        }
    }

    private fun launchInformationFragment() {
        if (componentHost != null && getTwoFactorInformation() != null) {
            val informationFragment = TwoFactorInformationFragment.newInstance(
                getUserContext(),
                getTwoFactorInformation(),
                TwoFactorWorkflow.ENROLLMENT
            )
            componentHost?.launchComponentFragment(
                informationFragment,
                NavigationType.DRILLDOWN
            )
        }
    }

    /**
     * This is the begin-enrollment callback. It shows the loading indicator and goes straight to
     * setup, skipping the information check made by routeToEnrollment.
     */
    private fun beginEnrollment() {
        val context = requireContext()
        showOnboardingLoadingIndicator(context)
        launchEnrollmentFragment()
    }

    /**
     * This callback is passed only to the optional view. The loading indicator is shown before the
     * dialog appears, so each exit path that does not launch a fragment must hide it again.
     */
    private fun showEnrollmentWarningDialog() {
        val context = requireContext()
        showOnboardingLoadingIndicator(context)

        val enrollmentWarningDialogFragment = AlertUtil.makeAlertFragment(
            context,
            getUserContext()?.organization,
            getString(R.string.wp_two_factor_enrollment_warning_title),
            getString(R.string.wp_two_factor_enrollment_warning_message),
            true
        )
        // The positive button carries the warning's cancel label and only hides the indicator. The
        // negative button carries the confirm label and starts the replacement flow.
        enrollmentWarningDialogFragment.addPositiveButton(
            getString(
                R.string.wp_two_factor_enrollment_warning_cancel_button
            )
        ) { dialog: DialogInterface?, which: Int -> onWarningCancel(context, dialog, which) }
        enrollmentWarningDialogFragment.addNegativeButton(
            getString(
                R.string.wp_two_factor_enrollment_warning_confirm_button
            )
        ) { dialog: DialogInterface?, which: Int -> onWarningConfirm(dialog, which) }
        // A back press or an outside tap also hides the indicator. The dialog was built as
        // cancelable, which is what lets this listener fire.
        enrollmentWarningDialogFragment.addCancelListener { dialog: DialogInterface? ->
            onWarningDismiss(context, dialog)
        }
        // The alert is launched through the host with ALERT navigation rather than shown directly.
        // It therefore does not appear when no host is attached.
        componentHost?.launchComponentFragment(
            enrollmentWarningDialogFragment,
            NavigationType.ALERT
        )
    }

    private fun onWarningCancel(context: Context, dialog: DialogInterface?, which: Int) {
        hideOnboardingLoadingIndicator(context)
    }

    private fun onWarningConfirm(dialog: DialogInterface?, which: Int) {
        launchReplacementFlow()
    }

    private fun onWarningDismiss(context: Context, dialog: DialogInterface?) {
        hideOnboardingLoadingIndicator(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {

            // The composition is disposed when the view tree's lifecycle owner is destroyed. This
            // ties the content to the fragment's view rather than to the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface(
                    Modifier
                        .fillMaxWidth()
                ) {
                    // Add Library Enrollment Screens
                    val beginEnrollment = { beginEnrollment() }
                    val routeToEnrollment = { routeToEnrollment() }
                    val showEnrollmentWarningDialog = { showEnrollmentWarningDialog() }

                    // A missing onboarding API sends the user straight to the replacement flow. In
                    // that case nothing is drawn inside the Surface.
                    ComponentAPIProvider
                        .get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)
                        .also { componentAPI ->
                            if (componentAPI == null) {
                                launchReplacementFlow()
                            } else {
                                // If allowOptIn returns true, the optional view gets the
                                // warning-dialog callback as well. If it returns false, or if no
                                // information was supplied, the required view is shown with only
                                // the begin and route callbacks.
                                getTwoFactorInformation()?.let { twoFactorInformation ->
                                    if (twoFactorInformation.allowOptIn()) {
                                        componentAPI.TwoFactorEnrollmentOptionalView(
                                            beginEnrollment,
                                            routeToEnrollment,
                                            showEnrollmentWarningDialog
                                        )
                                    } else {
                                        componentAPI.TwoFactorEnrollmentRequiredView(
                                            beginEnrollment,
                                            routeToEnrollment
                                        )
                                    }
                                } ?: componentAPI.TwoFactorEnrollmentRequiredView(
                                    beginEnrollment,
                                    routeToEnrollment
                                )
                            }
                        }
                }
            }
        }
    }
}
