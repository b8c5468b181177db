/*
 * Shows the payment-options step of a visit flow and turns one-shot events from its own view model
 * into step changes or navigation. Step changes go to a view model shared with the parent
 * fragment. A true "fromConfirmation" argument starts edit mode: edits then navigate to the
 * insurance or card screen, and the action bar is shown on resume and hidden on stop. observe runs
 * from onViewCreated because every observer is tied to viewLifecycleOwner.
 */
package org.dorredex.elroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentPaymentLandingBinding
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.elroro.viewmodel.InputStepsViewModel
import org.dorredex.elroro.viewmodel.PaymentLandingViewModel
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent.inject

class PaymentLandingFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws.
     */
    private var _binding: FragmentPaymentLandingBinding? = null
    private val binding get() = _binding!!

    internal val paymentLandingViewModel: PaymentLandingViewModel by viewModels()
    /**
     * Scoped to the parent fragment so step changes reach the instance that drives the surrounding
     * flow; requireParentFragment throws if this fragment is not nested.
     */
    private val inputViewModel: InputStepsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Set only from launch arguments; it decides whether onResume and onStop toggle the action
     * bar.
     */
    var editMode = false
    private val visitSessionService: VisitSessionService by inject(VisitSessionService::class.java)

    private fun observe() {
        // hasUnhandledContent keeps a redelivered value, such as after view recreation, from
        // advancing the flow twice; a false value is consumed but does nothing.
        paymentLandingViewModel.showInsurance.observe(viewLifecycleOwner, {
            if (it.hasUnhandledContent()) {
                val willShowInsurance: Boolean = it.getContentIfNotHandled()
                if (willShowInsurance) {
                    inputViewModel.continueFromPaymentToInsurance()
                }
            }
        })

        paymentLandingViewModel.showCreditCard.observe(viewLifecycleOwner, {
            if (it.hasUnhandledContent()) {
                val willShowCreditCard: Boolean = it.getContentIfNotHandled()
                if (willShowCreditCard) {
                    inputViewModel.continueFromPaymentToCreditCard()
                }
            }
        })

        paymentLandingViewModel.editInsurance.observe(viewLifecycleOwner, {
            if (it.hasUnhandledContent()) {
                val willShowInsurance: Boolean = it.getContentIfNotHandled()
                if (willShowInsurance) {
                    // Navigates rather than changing step and passes the same fromConfirmation
                    // flag that onCreateView reads.
                    findNavController().navigate(
                        R.id.action_PaymentLandingFragment_to_insuranceFragment,
                        bundleOf("fromConfirmation" to true)
                    )
                }
            }
        })

        paymentLandingViewModel.editCreditCard.observe(viewLifecycleOwner, {
            if (it.hasUnhandledContent()) {
                val willShowCreditCard: Boolean = it.getContentIfNotHandled()
                if (willShowCreditCard) {
                    findNavController().navigate(
                        R.id.action_PaymentLandingFragment_to_paymentCardFragment,
                        bundleOf("fromConfirmation" to true)
                    )
                }
            }
        })

        // This reads a plain nullable Boolean, so null and false add no callback; each true
        // emission while the view lives adds another callback, and all are dropped with the view
        // lifecycle.
        paymentLandingViewModel.addBackNavigationHandler.observe(viewLifecycleOwner, { isPaymentLanding ->
            if (isPaymentLanding == true) {
                // Back press closes the screen without saving
                activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
                    OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        paymentLandingViewModel.closeWithoutSaving()
                    }
                })
            }
        })

        paymentLandingViewModel.closeWithoutUpdate.observe(viewLifecycleOwner, {
            if (it.hasUnhandledContent()) {
                val willCloseWithoutUpdate: Boolean = it.getContentIfNotHandled()
                if (willCloseWithoutUpdate) {
                    // Removes this screen from the back stack, returning to the screen that opened
                    // it.
                    findNavController().popBackStack()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPaymentLandingBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = paymentLandingViewModel

        val args = arguments
        // A missing key reads as false and null arguments fail the == true check, so the normal
        // flow starts outside edit mode.
        if (args?.getBoolean("fromConfirmation") == true) {
            paymentLandingViewModel.setLaunchEditMode()
            editMode = true
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The cast throws if the host is not an AppCompatActivity; a null action bar is skipped.
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.show()
        }
        // Only the SomeoneElse visit type reports the SomeoneElse name; any other value reports
        // Myself. This runs on every resume, so each return to the screen counts again.
        get<AnalyticsTracker>().trackScreenView(AdobeEvent(if (visitSessionService.visitType == VisitType.SomeoneElse) "VUCStep3PaymentOptionsSomeoneElse" else "VUCStep3PaymentOptionsMyself", "VUC"))
    }

    override fun onStop() {
        super.onStop()
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Jumps the shared flow straight to the service-key step without going through this
        // screen's view model.
        view.findViewById<View>(R.id.serviceCodeSelect).setOnClickListener { inputViewModel.continueFromPaymentToServiceKey() }

        observe()
    }
}
