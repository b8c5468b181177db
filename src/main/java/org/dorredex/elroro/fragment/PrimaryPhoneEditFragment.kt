/*
 * Runs a phone-number edit screen. It inflates a data-bound layout and gives it the view model. It
 * attaches formatting and validation to the input field and navigates when the view model emits
 * one-shot events. The binding exists only between onCreateView and onDestroyView, and
 * onViewCreated wires it up before setUpUI and observe run. The action bar is hidden while the
 * screen is resumed and shown again on stop.
 */
package org.dorredex.elroro.fragment

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentPrimaryPhoneEditBinding
import org.dorredex.elroro.viewmodel.PrimaryPhoneEditViewModel
import org.dorredex.methodistmobile.common.KeyboardUtils.hideKeyboard
import org.dorredex.methodistmobile.common.KeyboardUtils.isKeyboardVisible
import org.dorredex.methodistmobile.common.KeyboardUtils.showKeyboard

class PrimaryPhoneEditFragment : Fragment() {
    private val viewModel by viewModels<PrimaryPhoneEditViewModel>()

    private var _binding: FragmentPrimaryPhoneEditBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, for example from a late callback.
     */
    private val binding: FragmentPrimaryPhoneEditBinding get() = _binding!!

    /**
     * Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed. Each
     * navigation runs only when its event still has unhandled content and that content is true.
     */
    private fun observe() = with(viewModel) {
        continueToProfile.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    findNavController().navigate(R.id.action_phone_edit_to_profile)
                }
            }
        }

        continueToIntakeSteps.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    findNavController().navigate(R.id.action_phone_edit_to_intake)
                }
            }
        }

        // This value has no event wrapper, so a redelivered true simply reruns the validator on
        // the current text.
        showInvalidPhoneMessage.observe(viewLifecycleOwner) { showInvalidPhone ->
            if (showInvalidPhone) {
                binding.mobileInputText.validator?.invoke(
                    binding.mobileInputText.text.toString()
                )
            }
        }

        continueToConfirmScreen.observe(viewLifecycleOwner) { event ->
            if (event.hasUnhandledContent()) {
                if (event.getContentIfNotHandled()) {
                    findNavController()
                        .navigate(R.id.action_phoneEditFragment_to_confirmFragment)
                }
            }
        }
    }

    private fun setUpUI() {
        binding.mobileInputText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // The field and showInvalidPhoneMessage rely on the same validator from the view model.
        binding.mobileInputText.validator = viewModel.phoneInput.phoneValidator
        binding.close.setOnClickListener {
            findNavController().popBackStack()
        }
        // A first back press only hides a visible keyboard, while a later press leaves the screen.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isKeyboardVisible(binding.root)) {
                    hideKeyboard(requireActivity())
                    binding.mobileInputText.clearFocus()
                } else {
                    // Disabled first so that the re-dispatched back press skips this callback
                    // instead of landing here again.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        })

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPrimaryPhoneEditBinding.inflate(inflater, container, false)
        // Missing arguments or a missing key both leave the default mode.
        if (arguments?.getBoolean("fromConfirmation") == true) { viewModel.setLaunchEditMode() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        showKeyboard(requireActivity(), binding.mobileInputText)
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set before setUpUI and observe so that layout expressions can read the view
        // model and follow its LiveData on the view lifecycle.
        binding.viewmodel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        setUpUI()
        observe()
    }
}
