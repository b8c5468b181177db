/*
 * Shows the visit reasons as a group of checkable chips and reacts to one-shot events from
 * VisitReasonViewModel. observe() links each LiveData to a UI action: rebuilding the chips, moving
 * the parent InputStepsViewModel on to payment, popping back, or going to the confirmation screen.
 * A true "fromConfirmation" argument turns on edit mode, so the action bar is shown on resume and
 * hidden on stop. Each resume also refreshes the view-model session and reports a screen view
 * named after the visit type.
 */
package org.dorredex.elroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentVisitReasonBinding
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.elroro.viewmodel.InputStepsViewModel
import org.dorredex.elroro.viewmodel.Reasons
import org.dorredex.elroro.viewmodel.VisitReasonViewModel
import org.dorredex.methodistmobile.common.KeyboardUtils
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent

class VisitReasonFragment : Fragment() {

    private var _binding: FragmentVisitReasonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<VisitReasonViewModel>()
    /**
     * Scoped to the parent fragment, so this fragment must be hosted inside another fragment or
     * requireParentFragment throws.
     */
    private val inputViewModel by viewModels<InputStepsViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private val visitSessionService: VisitSessionService by KoinJavaComponent.inject(VisitSessionService::class.java)
    /**
     * Set in onCreateView from the arguments and read by onResume and onStop to decide whether to
     * toggle the action bar.
     */
    var editMode = false

    private fun observe() {
        viewModel.listReadyEvent.observe(viewLifecycleOwner) { event ->
            if (event.hasUnhandledContent()) {
                // The !! relies on the hasUnhandledContent check just above.
                val reasons = event.getContentIfNotHandled()!!
                setupReason(reasons)
            }
        }
        viewModel.navigateToPayment.observe(viewLifecycleOwner) { event ->
            if (event.hasUnhandledContent()) {
                val shouldNavigateNext: Boolean = event.getContentIfNotHandled()
                if (shouldNavigateNext) {
                    inputViewModel.continueFromReasonToPayment()
                }
            }
        }
        viewModel.addBackNavigationHandler.observe(viewLifecycleOwner) { shouldAdd ->
            if (shouldAdd == true) {
                // Adds no callback when the fragment is detached from its activity.
                activity?.let {
                    // Back first dismisses an open keyboard; otherwise it leaves without saving.
                    val callback = object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            if (KeyboardUtils.isKeyboardVisible(binding.root)) {
                                KeyboardUtils.hideKeyboard(requireActivity())
                                requireActivity().currentFocus?.clearFocus()
                            } else {
                                viewModel.closeWithoutSaving()
                            }
                        }
                    }
                    // Tied to viewLifecycleOwner, so the callback is removed when the view is
                    // destroyed and does not build up across view recreations.
                    it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
                }
            }
        }
        viewModel.closeWithoutUpdate.observe(viewLifecycleOwner) { event ->
            if (event.hasUnhandledContent()) {
                val shouldClose: Boolean = event.getContentIfNotHandled()
                if (shouldClose) {
                    findNavController().popBackStack()
                }
            }
        }
        viewModel.backToConfirmationAfterUpdate.observe(viewLifecycleOwner) { event ->
            if (event.hasUnhandledContent()) {
                val backToConfirmation: Boolean = event.getContentIfNotHandled()
                if (backToConfirmation) {
                    findNavController().navigate(
                        R.id.action_VisitReasonFragment_to_confirmFragment
                    )
                }
            }
        }
    }

    private fun setupReason(reasons: Set<Reasons>) {
        // Clears the group first so each emitted set replaces the chips instead of adding to them.
        binding.chipGroupReason.removeAllViews()
        reasons.forEach { reason ->
            addChip(reason)
        }
    }

    private fun addChip(reason: Reasons) {
        binding.chipGroupReason.addView(
            (
                layoutInflater
                    .inflate(
                        R.layout.visit_reason_chip,
                        binding.chipGroupReason,
                        false
                    ) as Chip
                ).apply {
                    text = reason.reason
                    isChecked = reason.isChecked
                    isClickable = true
                    isCheckable = true
                    isCheckedIconVisible = true
                    isFocusable = true
                    setOnClickListener {
                        // Sends the negation of the state captured when the chip was built, so a
                        // chip built unchecked reports true; the captured reason is not changed
                        // here.
                        viewModel.selectedReason(reason.reason, !reason.isChecked)
                    }
                }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVisitReasonBinding.inflate(inflater, container, false)
        binding.reasonForVisitModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Only an explicit true enables edit mode; missing arguments or false leave it off.
        if (arguments?.getBoolean("fromConfirmation") == true) {
            viewModel.setLaunchEditMode()
            editMode = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }

    override fun onResume() {
        super.onResume()
        if (editMode) {
            ((requireActivity() as AppCompatActivity).supportActionBar)?.show()
        }
        // Runs on every resume, including the return from another screen, not only on the first
        // display.
        viewModel.refreshSession()
        // Any visit type other than SomeoneElse, including one that is not set, is reported with
        // the Myself screen name.
        get<AnalyticsTracker>().trackScreenView(
            AdobeEvent(
                if (visitSessionService.visitType == VisitType.SomeoneElse) {
                    "VUCStep2ReasonforVisitSomeoneElse"
                } else {
                    "VUCStep2ReasonforVisitMyself"
                },
                "VUC"
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Pausing is passed on to the view model so it can react when the screen leaves the
        // foreground.
        viewModel.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Reverses the show in onResume, and only in edit mode, so the other screens in the flow
        // keep their action bar hidden.
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        }
    }
}
