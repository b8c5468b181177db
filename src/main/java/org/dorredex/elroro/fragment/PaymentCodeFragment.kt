/*
 * Collects a payment code as one step of a multi-step input flow. It binds its own fragment-scoped
 * PaymentCodeViewModel to the layout and shares InputStepsViewModel with the parent fragment. When
 * opened with fromConfirmation set to true it enters edit mode: the view model is told to launch
 * in edit mode, and the action bar is hidden between onResume and onStop. Events from the view
 * model drive navigation, either advancing the parent flow to confirmation, popping back without
 * saving, or going to the confirmation screen after an update. The session is refreshed on each
 * resume and saved on each pause.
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentPaymentCodeBinding
import org.dorredex.elroro.viewmodel.InputStepsViewModel
import org.dorredex.elroro.viewmodel.PaymentCodeViewModel
import org.dorredex.methodistmobile.common.KeyboardUtils

class PaymentCodeFragment : Fragment() {

    private var _binding : FragmentPaymentCodeBinding? = null
    private val binding get() = _binding!!
    /**
     * Owned by the parent fragment, so goToConfirmation moves the parent's step flow rather than
     * state local to this fragment.
     */
    private val inputViewModel: InputStepsViewModel by viewModels(ownerProducer = {requireParentFragment()})
    /**
     * Scoped to this fragment and created on first access, which happens in onCreateView.
     */
    private val viewModel: PaymentCodeViewModel by lazy{ ViewModelProvider(this).get(PaymentCodeViewModel::class.java) }
    var editMode = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentPaymentCodeBinding.inflate(inflater, container, false)

        // Missing arguments or a missing key give null or false, and both leave edit mode off.
        val backToConf = arguments?.getBoolean("fromConfirmation")
        if(backToConf == true) {
            viewModel.setLaunchEditMode()
            editMode = true
        }

        binding.serviceViewModel = viewModel

        // Lets LiveData bound in the layout update and stop with the view's lifecycle rather than
        // the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }

    private fun observe() {
        viewModel.navigateToConfirm.observe(viewLifecycleOwner) { it ->
            if (it.hasUnhandledContent()) {
                // Content is read only when the wrapper reports it unhandled, and any value other
                // than true is ignored.
                it.getContentIfNotHandled().apply {
                    when(this) {
                        true -> inputViewModel.goToConfirmation()
                        else -> {}
                    }
                }
            }
        }

        viewModel.addBackNavigationHandler.observe(viewLifecycleOwner) { hasEnabledBackNavigation ->
            if(hasEnabledBackNavigation == true) {
                // The callback is tied to viewLifecycleOwner, so it is removed when the view is
                // destroyed. Every true emission registers one more callback.
                activity?.onBackPressedDispatcher?.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        // Back first dismisses an open keyboard; otherwise it leaves without saving.
                        override fun handleOnBackPressed() {
                            if(KeyboardUtils.isKeyboardVisible(binding.root)) {
                                val activity = requireActivity()
                                KeyboardUtils.hideKeyboard(activity)
                                activity.currentFocus?.clearFocus()
                            }
                            else {
                                viewModel.closeWithoutSaving()
                            }
                        }
                    })
            }
        }

        viewModel.closeWithoutUpdate.observe(viewLifecycleOwner) { it ->
            if (it.hasUnhandledContent()) {
                it.getContentIfNotHandled().apply {
                    when (this) {
                        // Returns to the previous destination without going to confirmation.
                        true -> this@PaymentCodeFragment.findNavController().popBackStack()
                        else -> {}
                    }
                }
            }
        }

        viewModel.backToConfirmationAfterUpdate.observe(viewLifecycleOwner) { it ->
            if (it.hasUnhandledContent()) {
                it.getContentIfNotHandled().apply {
                    when (this) {
                        // Used after an edit, when the screen was opened from confirmation.
                        true -> this@PaymentCodeFragment.findNavController().navigate(R.id.action_paymentCodeFragment_to_confirmFragment)
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only edit mode hides the bar, which matches the show in onStop. Outside edit mode the
        // bar is left alone.
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        }

        viewModel.refreshSession()
    }

    override fun onStop() {
        super.onStop()
        if(editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause, together with the refresh in onResume, brackets each foreground
        // period of the screen.
        viewModel.saveSession()
    }

}
