/*
 * Runs a data-bound intake form for the user's own patient details and reacts to one-shot events
 * from IntakeMySelfViewModel. setUpUI attaches validators from the view model's input groups and
 * opens gender, state and date pickers, whose choices are written back into the view model's
 * inputs. Observed events show error dialogs, log out through the activity-scoped
 * VUCVisitViewModel, advance the parent's InputStepsViewModel or move through the nav controller.
 * The binding is valid only between onCreateView and onDestroyView. Launching with
 * fromConfirmation set to true turns on edit mode, which hides the action bar from onResume until
 * onStop.
 */
package org.dorredex.elroro.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import java.time.LocalDate
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentMyselfIntakeBinding
import org.dorredex.elroro.viewmodel.InputStepsViewModel
import org.dorredex.elroro.viewmodel.IntakeMySelfViewModel
import org.dorredex.elroro.viewmodel.VUCVisitViewModel
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.KeyboardUtils.hideKeyboard
import org.dorredex.methodistmobile.common.KeyboardUtils.isKeyboardVisible
import org.dorredex.methodistmobile.common.showAlertDialog
import org.dorredex.methodistmobile.common.showListDialog
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Implementing DatePickerListener lets the date picker call onDateSet back on this fragment.
 */
class MyselfIntakeFragment : Fragment(), DatePickerDialogFragment.DatePickerListener {

    private var _binding: FragmentMyselfIntakeBinding? = null
    /**
     * Set only in onCreateView when the fromConfirmation argument is true; onResume and onStop
     * read it to hide and restore the action bar.
     */
    var editMode = false
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!
    private val sharedViewModel: VUCVisitViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so every step hosted there shares one instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val inputViewModel: InputStepsViewModel by viewModels({ requireParentFragment() })
    private val intakeViewModel: IntakeMySelfViewModel by viewModels()

    private fun observe() {
        // The event wrapper lets each error show only once, even though LiveData redelivers its
        // last value to a new view; a blank message falls back to the generic failure string.
        intakeViewModel.elroRoError.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                val error = it.getContentIfNotHandled()
                val message = error.ifBlank { getString(R.string.failed_create_patient) }
                requireContext().showAlertDialog(
                    message,
                    "Error"
                )
            }
        }

        intakeViewModel.continueEvent.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                val cont = it.getContentIfNotHandled()
                if (cont) {
                    inputViewModel.continueFromDemographics()
                }
            }
        }

        // This is the only observer that checks for null. Tapping "ok" logs the user out.
        intakeViewModel.emailNotFound.observe(viewLifecycleOwner) {
            if (it != null && it.hasUnhandledContent()) {
                val notFound = it.getContentIfNotHandled()
                if (notFound) {
                    requireContext().showAlertDialog(
                        getString(R.string.elroro_email_missing),
                        "Error",
                        positiveText = "ok",
                        positiveCallback = {
                            sharedViewModel.logOut(requireContext())
                        }
                    )
                }
            }
        }

        // Each true emission adds another callback. Every callback is bound to viewLifecycleOwner,
        // so it is removed when the view is destroyed.
        intakeViewModel.addBackNavigationHandler.observe(viewLifecycleOwner) {
            if (it == true) {
                activity?.onBackPressedDispatcher?.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            // While the keyboard is open, back only hides it and clears focus; a
                            // back press with the keyboard closed asks the view model to close
                            // without saving.
                            if (isKeyboardVisible(binding.root)) {
                                hideKeyboard(requireActivity())
                                requireActivity().getCurrentFocus()?.clearFocus()
                            } else {
                                intakeViewModel.closeWithoutSaving()
                            }
                        }
                    }
                )
            }
        }

        intakeViewModel.closeWithoutUpdate.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                val event = it.getContentIfNotHandled()
                if (event) {
                    findNavController().popBackStack()
                }
            }
        }

        intakeViewModel.backToConfirmationAfterUpdate.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                val event = it.getContentIfNotHandled()
                if (event) {
                    findNavController().navigate(R.id.action_myselfIntakeFragment_to_confirmFragment)
                }
            }
        }
    }

    private fun setUpUI() {
        // The phone field reformats as the user types, and the validators come from the view
        // model's input groups.
        binding.mobileInputText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.mobileInputText.validator = intakeViewModel.phoneInput.phoneValidator
        binding.ssnInputText.validator = intakeViewModel.ssnInputGroup.ssnValidator
        binding.zipInputText.validator = intakeViewModel.zipInput.zipValidator

        // The gender, birth date and state pickers open on focus as well as on click, so moving
        // into a field also opens its picker.
        binding.genderInputText.apply {
            setOnClickListener { showGenderDialog() }
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showGenderDialog() }
        }

        binding.dobInputText.apply {
            setOnClickListener { showDatePickerDialog() }
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showDatePickerDialog() }
        }

        binding.stateInputText.apply {
            setOnClickListener { showStatesDialog() }
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showStatesDialog() }
        }
    }

    private fun showDatePickerDialog() {
        // Defaults to 1 Jan 1980 when no date has been entered. The month is then passed 0-based,
        // so January (monthValue 1) becomes 0.
        val value = intakeViewModel.dobInput.userInput.value ?: LocalDate.of(1980, 1, 1)

        val fragment = DatePickerDialogFragment.newInstance(
            value.year,
            value.monthValue - 1,
            value.dayOfMonth,
            null,
            blockFutureDates = true
        )
        // The picker reports the chosen date through onDateSet and a cancel through
        // dateOfBirthCancel.
        fragment.handler = this
        fragment.cancelHandler = (object : DatePickerDialogFragment.DatePickerCancelListener {
            override fun onDatePickerCancelled() {
                intakeViewModel.dateOfBirthCancel()
            }
        })
        fragment.show(childFragmentManager, "datePicker")
    }

    private fun showGenderDialog() {
        requireContext().showListDialog(
            intakeViewModel.genderList.toTypedArray(),
            getString(R.string.select_gender),
            selectionHandler = { value ->
                runCatching {
                    intakeViewModel.setGenderFromSelection(value)
                    binding.genderInputText.clearFocus()
                }.onFailure { e -> Timber.e(e) }
            }
        )
    }

    private fun showStatesDialog() {
        requireContext().showListDialog(
            resources.getStringArray(R.array.elroro_states),
            getString(R.string.elroro_state_dialog_title),
            selectionHandler = { value ->
                runCatching {
                    // Writes directly to the input's LiveData, and unlike the gender handler it
                    // does not clear the field's focus.
                    intakeViewModel.stateInput.userInput.value = value
                }.onFailure { e -> Timber.e(e) }
            }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyselfIntakeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = intakeViewModel

        // A missing or false argument leaves the fragment out of edit mode.
        if (arguments?.getBoolean("fromConfirmation") == true) {
            intakeViewModel.setLaunchEditMode()
            editMode = true
        }

        return binding.root
    }

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int, tag: String?) {
        // DatePickerListener gives 0-based month, but LocalDate expects 1-based
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        // For example, onDateSet(2000, 0, 15) stores 15 Jan 2000; clearing focus afterwards lets a
        // later focus gain open the picker again.
        intakeViewModel.dobInput.userInput.value = date
        binding.dobInputText.clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may live on
        // in the back stack.
        _binding = null
    }

    override fun onPause() {
        // The view model is notified before the fragment finishes pausing.
        intakeViewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        // The session is refreshed and the screen view is tracked on every resume, not only the
        // first.
        intakeViewModel.refreshSession()
        super.onResume()
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        }
        get<AnalyticsTracker>().trackScreenView(
            AdobeEvent("VUCStep1PatientInfoMyself", "VUC")
        )
    }

    override fun onStop() {
        super.onStop()
        // Restores the action bar that onResume hid in edit mode.
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls need the binding and viewLifecycleOwner, which are available only once
        // onCreateView has run.
        setUpUI()
        observe()
    }
}
