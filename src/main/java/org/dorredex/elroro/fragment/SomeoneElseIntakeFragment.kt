/*
 * Collects intake details for a patient who is someone other than the signed-in user, along with a
 * second set of fields for that user, marked by `primary` flags and "y"/"your" view names. The
 * layout is data-bound to `IntakeSomeOneViewModel`. List and date-picker dialogs write their
 * selections back into that view model. One-shot events from the view model drive navigation,
 * advance the parent step through `InputStepsViewModel`, or log out through the activity-scoped
 * `VUCVisitViewModel`. `onCreateView` must run first to create the binding, then `onViewCreated`
 * wires listeners and observers, and `onDestroyView` drops the binding.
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
import org.dorredex.elroro.databinding.FragmentSomeoneIntakeBinding
import org.dorredex.elroro.viewmodel.InputStepsViewModel
import org.dorredex.elroro.viewmodel.IntakeSomeOneViewModel
import org.dorredex.elroro.viewmodel.VUCVisitViewModel
import org.dorredex.methodistmobile.common.KeyboardUtils
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.showAlertDialog
import org.dorredex.methodistmobile.common.showListDialog
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Implements `DatePickerListener` so the date picker calls `onDateSet` on this fragment, with a
 * caller tag that selects the date field.
 */
class SomeoneElseIntakeFragment : Fragment(), DatePickerDialogFragment.DatePickerListener {
    private var _binding: FragmentSomeoneIntakeBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroyView`, because `_binding` is null
     * outside that window.
     */
    private val binding: FragmentSomeoneIntakeBinding get() = _binding!!
    internal val someoneViewModel: IntakeSomeOneViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so continuing from this screen updates the step state shared
     * with the parent.
     */
    private val inputViewModel: InputStepsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    internal val sharedViewModel: VUCVisitViewModel by activityViewModels()
    /**
     * Set only when the fragment is opened with `fromConfirmation`; `onResume` and `onStop` use it
     * to hide and restore the action bar.
     */
    var editMode: Boolean = false
    private fun observe() {
        someoneViewModel.sameAddress.observe(viewLifecycleOwner) {
            // The `!!` throws if the view model ever posts null here.
            someoneViewModel.sameAddressUpdate(it!!)
        }
        someoneViewModel.sameContactAsPrimary.observe(viewLifecycleOwner) {
            someoneViewModel.sameContactAsPrimaryChanged(it!!)
        }
        someoneViewModel.continueEvent.observe(viewLifecycleOwner) {
            // Events are single-consumption. `getContentIfNotHandled` marks the event handled, so
            // a value re-delivered after recreation does not advance twice, and only `true`
            // continues.
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled() == true) {
                    inputViewModel.continueFromDemographics()
                }
            }
        }
        someoneViewModel.emailNotFound.observe(viewLifecycleOwner) {
            // Unlike the other events, this value may be null, hence the safe call. Pressing OK
            // logs the user out.
            if (it?.hasUnhandledContent() == true) {
                if (it.getContentIfNotHandled() == true) {
                    requireContext().showAlertDialog(
                        getString(R.string.elroro_email_missing),
                        "Error",
                        positiveText = "ok",
                        positiveCallback = {
                            sharedViewModel.logOut(requireContext())
                        },
                    )
                }
            }
        }
        someoneViewModel.addBackNavigationHandler.observe(viewLifecycleOwner) {
            if (it == true) {
                // The callback is bound to `viewLifecycleOwner`, so it is removed when the view is
                // destroyed. Each `true` emission adds another callback.
                activity?.onBackPressedDispatcher?.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            // The first back press only dismisses the keyboard and clears focus; a
                            // back press without the keyboard closes the screen without saving.
                            if (KeyboardUtils.isKeyboardVisible(binding.root)) {
                                KeyboardUtils.hideKeyboard(requireActivity())
                                requireActivity().currentFocus?.clearFocus()
                            } else {
                                someoneViewModel.closeWithoutSaving()
                            }
                        }
                    },
                )
            }
        }
        someoneViewModel.closeWithoutUpdate.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled() == true) {
                    findNavController().popBackStack()
                }
            }
        }
        someoneViewModel.backToConfirmationAfterUpdate.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled() == true) {
                    // Sent after an edit is saved, returning to the confirmation screen rather
                    // than popping back.
                    findNavController().navigate(R.id.action_someoneElseIntakeFragment_to_confirmFragment)
                }
            }
        }
    }

    private fun setUpUI() {
        // Formats the digits as a phone number while the user types; the validator comes from the
        // matching view-model input group.
        binding.mobileInputText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.mobileInputText.validator = someoneViewModel.phoneInput.phoneValidator

        // The "y" fields belong to the primary user's inputs, so they take validators from the
        // `primary*` groups.
        binding.ymobileInputText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.ymobileInputText.validator = someoneViewModel.primaryPhoneInput.phoneValidator

        binding.ssnInputText.validator = someoneViewModel.ssnInputGroup.ssnValidator
        binding.pssnInputText.validator = someoneViewModel.primarySSNInputGroup.ssnValidator
        binding.zipInputText.validator = someoneViewModel.zipInput.zipValidator
        binding.yzipInputText.validator = someoneViewModel.primaryZipInput.zipValidator

        // Picker-backed fields open their dialog both on click and on gaining focus, so moving
        // into the field by keyboard also opens it. Clearing focus after a selection lets the next
        // focus open it again.
        binding.genderInputText.apply {
            setOnClickListener { showGenderDialog() }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showGenderDialog()
                }
            }
        }
        binding.yourGenderInputText.apply {
            setOnClickListener { showGenderDialog(true) }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showGenderDialog(true)
            }
        }
        binding.dobInputText.apply {
            setOnClickListener {
                showDatePickerDialog()
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showDatePickerDialog()
            }
        }
        binding.ydobInputText.apply {
            setOnClickListener {
                showDatePickerDialog(true)
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showDatePickerDialog(true)
            }
        }

        binding.stateInputText.apply {
            setOnClickListener { showStatesDialog() }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showStatesDialog()
                }
            }
        }

        binding.ystateInputText.apply {
            setOnClickListener { showStatesDialog(true) }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showStatesDialog(true)
                }
            }
        }

        binding.relationInputText.apply {
            setOnClickListener {
                showRelationDialog()
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showRelationDialog()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSomeoneIntakeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = someoneViewModel
        // A missing bundle or key counts as false, leaving the screen in normal mode.
        if (arguments?.getBoolean("fromConfirmation") == true) {
            someoneViewModel.setLaunchEditMode()
            editMode = true
        }
        return binding.root
    }

    private fun showDatePickerDialog(primary: Boolean = false) {
        // Falls back to 1980-01-01 when no date has been entered yet.
        val birthDate: LocalDate =
            if (primary) {
                someoneViewModel.primaryDobInput.userInput.value
                    ?: LocalDate.of(1980, 1, 1)
            } else {
                someoneViewModel.dobInput.userInput.value ?: LocalDate.of(1980, 1, 1)
            }
        // The caller tag tells onDateSet which date field receives the picked date
        val dialog =
            DatePickerDialogFragment.newInstance(
                year = birthDate.year,
                month = birthDate.monthValue - 1,
                dayOfMonth = birthDate.dayOfMonth,
                extra = if (primary) "primary" else "",
                blockFutureDates = true,
            )
        dialog.handler = this
        // Tells the view model which date field was cancelled, using the same `primary` flag.
        dialog.cancelHandler =
            object : DatePickerDialogFragment.DatePickerCancelListener {
                override fun onDatePickerCancelled() {
                    someoneViewModel.dateOfBirthCancel(primary)
                }
            }
        // Shown through `childFragmentManager`, so the dialog belongs to this fragment.
        dialog.show(childFragmentManager, "datePicker")
    }

    private fun showGenderDialog(primary: Boolean = false) {
        // The choices come from the view model, so the dialog shows whatever list it currently
        // holds.
        val genderItems = someoneViewModel.genderList.toTypedArray()
        requireContext().showListDialog(
            genderItems,
            getString(R.string.select_gender),
        ) {
            // Any exception while applying the selection is logged instead of crashing the screen.
            kotlin.runCatching {
                someoneViewModel.setGenderFromSelection(it, primary)
                if (primary) {
                    binding.yourGenderInputText.clearFocus()
                } else {
                    binding.genderInputText.clearFocus()
                }
            }.onFailure { Timber.e(it) }
        }
    }

    private fun showRelationDialog() {
        val relationships = someoneViewModel.relationShipList.toTypedArray()
        requireContext().showListDialog(
            relationships,
            getString(R.string.relation_prompt),
        ) {
            kotlin.runCatching {
                someoneViewModel.setRelationFromSelection(it)
            }.onFailure { Timber.e(it) }
        }
    }

    private fun showStatesDialog(primary: Boolean = false) {
        // States come from a string resource array rather than from the view model.
        val states = resources.getStringArray(R.array.elroro_states)
        requireContext().showListDialog(
            states,
            getString(R.string.elroro_state_dialog_title),
        ) {
            kotlin.runCatching {
                someoneViewModel.setState(it, primary)
            }.onFailure { Timber.e(it) }
        }
    }

    override fun onDateSet(
        year: Int,
        month: Int,
        dayOfMonth: Int,
        datePickerCaller: String?,
    ) {
        kotlin.runCatching {
            // Converts the picker's 0-based month back: month 2, day 15 becomes March 15. Invalid
            // combinations make `LocalDate.of` throw, and the failure is logged.
            val date = LocalDate.of(year, month + 1, dayOfMonth)
            // A null or blank tag means the other person's date of birth. "primary" means the
            // user's own, and any other tag is ignored.
            if (datePickerCaller.isNullOrBlank()) {
                someoneViewModel.dobInput.userInput.value = date
                binding.dobInputText.clearFocus()
            } else {
                when (datePickerCaller) {
                    "primary" -> {
                        someoneViewModel.primaryDobInput.userInput.value = date
                        binding.ydobInputText.clearFocus()
                    }
                }
            }
        }.onFailure { Timber.e(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may live on
        // in the back stack.
        _binding = null
    }

    override fun onPause() {
        // The view model is notified before the framework pause runs.
        someoneViewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        // Refreshes the session on every resume, before the superclass call.
        someoneViewModel.refreshSession()
        super.onResume()
        // Edit mode hides the action bar while visible; `onStop` shows it again.
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        }
        // The tracker is resolved from Koin on each resume, so a screen view is recorded every
        // time the fragment returns to the foreground.
        get<AnalyticsTracker>().trackScreenView(
            AdobeEvent(
                screenName = "VUCStep1PatientInfoSomeoneElse",
                screenType = "VUC",
            ),
        )
    }

    override fun onStop() {
        super.onStop()
        // Restores the action bar hidden in `onResume`, but only in edit mode, so normal mode
        // never changes it.
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.show()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before observers start delivering view-model events; both need the
        // binding created in `onCreateView`.
        setUpUI()
        observe()
    }
}
