/*
 * Shows a summary of the pending visit before it is started and lets the user confirm it or go
 * back and edit parts of it. The view binding is created in onCreateView and cleared in
 * onDestroyView, and setUpUI and observe both run in between, in onViewCreated. setUpUI wires the
 * confirm button to an analytics event and to the view model's confirmClicked, and wires each
 * summary card to a navigation action. observe reacts to the view model's LiveData by copying
 * consent into the shared VisitSessionService, adding reason chips, relabelling the confirm button
 * and showing one alert dialog per error event. VisitSessionService's visitType decides which
 * analytics name and which intake screen are used.
 */
package org.dorredex.elroro.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentConfirmBinding
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.elroro.viewmodel.ConfirmationViewModel
import org.dorredex.elroro.viewmodel.Reasons
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.showAlertDialog
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent.inject

class ConfirmFragment : Fragment() {
    private var _binding: FragmentConfirmBinding? = null
    /**
     * Non-null view of _binding, so it throws if used after onDestroyView has cleared it or before
     * onCreateView has set it.
     */
    private val binding get() = _binding!!

    private val viewModel: ConfirmationViewModel by lazy {
        ViewModelProvider(this).get(ConfirmationViewModel::class.java)
    }

    /**
     * Shared session state: this fragment writes consentChecked and reads visitType, which selects
     * the analytics name and the intake destination.
     */
    private val visitSessionService: VisitSessionService by inject(VisitSessionService::class.java)

    private fun addChip(reason: Reasons) {
        // Inflated with attachToRoot false so the chip gets the group's layout params, and it is
        // then added once by the explicit addView below.
        val chip = layoutInflater.inflate(R.layout.visit_reason_chip, binding.reasonChipGroup, false) as Chip
        chip.text = reason.reason
        chip.isChecked = reason.isChecked
        chip.isCheckedIconVisible = true
        // Chips only display the selected reasons; editing them goes through patientReasonCard.
        chip.isClickable = false
        chip.setEnsureMinTouchTargetSize(false)
        binding.reasonChipGroup.addView(chip)
    }

    private fun observe() {
        // Observers use viewLifecycleOwner so they stop with the view, which keeps binding from
        // being read after it is cleared.
        viewModel.consentChecked.observe(viewLifecycleOwner) {
            visitSessionService.consentChecked = it
        }
        viewModel.reasonListLiveData.observe(viewLifecycleOwner) {
            val reasonList = it.filter { reason ->
                reason.isChecked
            }
            // An emission where no reason is checked leaves the chip group untouched; chips are
            // only added here, never removed.
            if (reasonList.isNotEmpty()) {
                updateReasonList(reasonList)
            }
        }
        viewModel.practiceWaitTimeMinutesLiveData.observe(viewLifecycleOwner) {
            // A null wait time counts as 0; for example 15 minutes relabels the button, while 10
            // or null leaves the layout's text.
            if ((it ?: 0) > 10) {
                binding.buttonConfirm.text = getString(R.string.enter_waiting_room)
            }
        }
        viewModel.createUserError.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                requireContext().showAlertDialog(
                    message = it.getContentIfNotHandled(),
                    title = "Error"
                )
            }
        }

        viewModel.permissionError.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                // The returned value is not used; only the hasUnhandledContent check above decides
                // whether the dialog shows.
                it.getContentIfNotHandled()
                requireContext().showAlertDialog(
                    message = getString(R.string.mic_camera_permission_required_msg),
                    title = getString(R.string.we_apologize),
                    positiveText = getString(R.string.other_settings),
                    negativeText = getString(R.string.dialog_cancel),
                    positiveCallback = { onAppPermissionSettingsClick() }
                )
            }
        }
        viewModel.deviceError.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                it.getContentIfNotHandled()
                requireContext().showAlertDialog(
                    message = getString((R.string.unsupported_device_alert_msg)),
                    title = getString(R.string.unsupported_device_title),
                    positiveText = getString(R.string.Close)
                )
            }
        }
        viewModel.createVisitError.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                requireContext().showAlertDialog(
                    message = it.getContentIfNotHandled(),
                    title = "Error"
                )
            }
        }
        viewModel.visitDataError.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                // The content is a Boolean, so the dialog shows only when the unhandled value is
                // true.
                if (it.getContentIfNotHandled()) {
                    requireContext().showAlertDialog(
                        message = getString(R.string.confirmation_data_error),
                        title = getString(R.string.we_apologize),
                        positiveText = getString(R.string.Close)
                    )
                }
            }
        }
    }

    private fun onAppPermissionSettingsClick() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity?.packageName, null)
        )
        // Needed when the context may not be an activity task; it starts the system settings
        // screen in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun setTextViewWithHyperLink() {
        binding.terms.setLinkTextColor(Color.parseColor("#124A7E"))
        // Without LinkMovementMethod, links in the terms text would be coloured but not respond to
        // taps.
        binding.terms.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setUpUI() {
        setTextViewWithHyperLink()
        // The same flag bundle is handed to every edit destination, so those screens can tell they
        // were opened from this summary.
        val bundle = bundleOf("fromConfirmation" to true)

        binding.buttonConfirm.setOnClickListener {
            get<AnalyticsTracker>().trackEvent(
                AdobeEvent(
                    if (visitSessionService.visitType == VisitType.SomeoneElse)
                        "VUCConfirmationBeforeWaitingRoomSomeoneElse"
                    else
                        "VUCConfirmationBeforeWaitingRoomMyself",
                    "VUC"
                ),
                "vuc_visit_start",
            )

            // Analytics is tracked first, then the view model gets the activity, which it may use
            // for permission or device checks whose errors come back through the observers above.
            viewModel.confirmClicked(requireActivity())
        }
        binding.patientInfoCard.setOnClickListener {
            if (visitSessionService.visitType == VisitType.SomeoneElse) {
                findNavController().navigate(
                    R.id.action_confirmFragment_to_someoneElseIntakeFragment,
                    bundle
                )
            } else {
                findNavController().navigate(
                    R.id.action_confirmFragment_to_myselfIntakeFragment,
                    bundle
                )
            }
        }
        binding.patientPaymentMethodCard.setOnClickListener {
            findNavController().navigate(
                R.id.action_confirmFragment_to_PaymentLandingFragment,
                bundle
            )
        }

        binding.patientReasonCard.setOnClickListener {
            findNavController().navigate(
                R.id.action_confirmFragment_to_VisitReasonFragment2,
                bundle
            )
        }
        binding.phoneCard.setOnClickListener {
            findNavController().navigate(
                R.id.action_confirmFragment_to_phoneEditFragment,
                bundle
            )
        }
    }

    private fun updateReasonList(reasonList: List<Reasons>) {
        reasonList.forEach { reason ->
            addChip(reason)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentConfirmBinding.inflate(inflater, container, false)
        binding.confirmModel = viewModel
        // Lets the layout's data-binding expressions on confirmModel observe LiveData and stop
        // with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from an edit screen logs another screen view.
        get<AnalyticsTracker>().trackScreenView(
            AdobeEvent(
                if (visitSessionService.visitType == VisitType.SomeoneElse)
                    "VUCConfirmationBeforeWaitingRoomSomeoneElse"
                else
                    "VUCConfirmationBeforeWaitingRoomMyself",
                "VUC"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        observe()
    }
}
