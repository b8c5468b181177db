/*
 * Collects a visit's insurance details: a payer picked from a list dialog and the primary holder's
 * date of birth picked from a date dialog, both written into InsuranceViewModel. The fragment
 * mostly observes one-shot events from that view model and turns them into navigation: going up,
 * moving to confirmation through the parent's InputStepsViewModel, or jumping straight to the
 * confirm screen after an edit. A "fromConfirmation" argument turns on edit mode, which hides the
 * action bar while the screen is visible and lets back presses close without saving. The binding
 * exists only between onCreateView and onDestroyView.
 */
package org.dorredex.elroro.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentInsuranceBinding
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.elroro.viewmodel.InputStepsViewModel
import org.dorredex.elroro.viewmodel.InsuranceViewModel
import org.dorredex.methodistmobile.common.KeyboardUtils
import org.dorredex.methodistmobile.common.showAlertDialog
import org.dorredex.methodistmobile.common.showListDialog
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.time.LocalDate

class InsuranceFragment : Fragment(), DatePickerDialogFragment.DatePickerListener {

    private var _binding: FragmentInsuranceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding: FragmentInsuranceBinding get() = _binding!!

    var editMode = false
    private val insuranceViewModel: InsuranceViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so moving to confirmation goes through the step host rather
     * than this fragment's own navigation.
     */
    private val inputViewModel: InputStepsViewModel by viewModels({ requireParentFragment() })
    private val visitSessionService: VisitSessionService by KoinJavaComponent.inject<VisitSessionService>(
        VisitSessionService::class.java
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInsuranceBinding.inflate(inflater, container, false)
        binding.viewModel = insuranceViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Null arguments or a missing key leave edit mode off; only an explicit true turns it on.
        val fromConfirmationScreen = arguments?.getBoolean("fromConfirmation")
        if (fromConfirmationScreen == true) {
            insuranceViewModel.setLaunchEditMode()
            editMode = true
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        observe()
    }

    private fun setUpUI() {
        binding.insurancePrimaryDobText.setOnClickListener {
            showDatePickerDialog()
        }
    }

    private fun observe() {
        // A callback is registered only when the value is true, and it is bound to
        // viewLifecycleOwner so it goes away with the view; each further true value adds another
        // callback.
        insuranceViewModel.addBackNavigationHandler.observe(viewLifecycleOwner) { isEdit ->
            if (isEdit == true) {
                activity?.onBackPressedDispatcher?.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        // Back first dismisses the keyboard; only without keyboard it closes the screen
                        override fun handleOnBackPressed() {
                            if (KeyboardUtils.isKeyboardVisible(binding.root)) {
                                KeyboardUtils.hideKeyboard(requireActivity())
                                requireActivity().currentFocus?.clearFocus()
                            } else {
                                insuranceViewModel.closeWithoutSaving()
                            }
                        }
                    }
                )
            }
        }

        insuranceViewModel.closeWithoutUpdate.observe(viewLifecycleOwner) {
            // Only a pending event whose content is true leads to navigation; other values are
            // ignored.
            if (it.hasUnhandledContent() && it.getContentIfNotHandled() == true) {
                findNavController().navigateUp()
            }
        }

        insuranceViewModel.insuranceNameList.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // The click listener is set only once a non-empty list arrives, so tapping the
                // field does nothing before then; each new list replaces the listener and
                // refreshes the session.
                binding.insuranceInputText.setOnClickListener { _ ->
                    showPayerDialog(it)
                }
                insuranceViewModel.refreshSession()
            }
        }

        insuranceViewModel.errorMessage.observe(viewLifecycleOwner){
            if(it.hasUnhandledContent()){
                // A null or blank message falls back to the generic error string.
                requireContext().showAlertDialog(
                    it.getContentIfNotHandled().let {msg->
                        if(msg.isNullOrBlank()){
                            getString(R.string.elroRo_error)
                        }else{
                            msg
                        }
                    },
                    "Error")
            }
        }

        insuranceViewModel.navigateToVisitConfirmation.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent() && it.getContentIfNotHandled() == true) {
                inputViewModel.goToConfirmation()
            }
        }

        insuranceViewModel.backToConfirmationAfterUpdate.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent() && it.getContentIfNotHandled() == true) {
                findNavController().navigate(
                    R.id.action_insuranceFragment_to_confirmFragment
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onStop, which shows the action bar again, so edit mode hides it only while
        // this screen is in front.
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        }
        // Any visit type other than SomeoneElse is reported as the Myself screen.
        if (visitSessionService.visitType == VisitType.SomeoneElse) {
            get<AnalyticsTracker>().trackScreenView(
                AdobeEvent(
                    "VUCStep3PaymentInsuranceSomeoneElse",
                    "VUC"
                )
            )
        } else {
            get<AnalyticsTracker>().trackScreenView(
                AdobeEvent(
                    "VUCStep3PaymentInsuranceMyself",
                    "VUC"
                )
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int, tag: String?) {
        // The picker's month is zero-based and LocalDate's is one-based, so year 1990, month 0,
        // day 5 becomes 1990-01-05.
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        insuranceViewModel.insurerDobInput.userInput.value = date
        // Clears focus from the date field after a date is chosen.
        binding.insurancePrimaryDobText.clearFocus()
    }

    private fun showDatePickerDialog() {
        // With no stored date the picker opens at 1 January 1980; monthValue is converted back to
        // zero-based, so January is passed as 0, and future dates are blocked.
        val dob = insuranceViewModel.insurerDobInput.userInput.value ?: LocalDate.of(1980, 1, 1)
        val datePicker = DatePickerDialogFragment.newInstance(
            year = dob.year,
            month = dob.monthValue - 1,
            dayOfMonth = dob.dayOfMonth,
            blockFutureDates = true
        )

        // The chosen date comes back through onDateSet on this fragment.
        datePicker.handler = this
        datePicker.show(childFragmentManager, "datePicker")
    }

    private fun showPayerDialog(insuranceNameList: List<String>) {
        requireContext().showListDialog(
            list = insuranceNameList.toTypedArray(),
            title = getString(R.string.select_insurance),
            selectionHandler = { selection ->
                try {
                    // Any Throwable raised while applying the selection is logged and not
                    // rethrown, so the dialog callback does not crash the screen.
                    insuranceViewModel.setPayerFromSelection(selection)
                } catch (th: Throwable) {
                    Timber.e(th)
                }

            }
        )
    }
}
