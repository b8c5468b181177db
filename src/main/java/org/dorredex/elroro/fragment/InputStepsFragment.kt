/*
 * Hosts a multi-step intake flow in a ViewPager2, with a step indicator above it, and a close
 * button. Pages change in code only: one-shot events from the fragment-scoped InputStepsViewModel
 * move the pager forward by one, two or three pages, jump to the payment landing page before
 * opening confirmation, or leave for the dashboard. Back presses step back to a position the view
 * model computes. Each page selection is mapped through the view model to move the indicator. The
 * binding lives from onCreateView to onDestroyView, and observers use viewLifecycleOwner so they
 * end with the view.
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
import androidx.viewpager2.widget.ViewPager2

import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentVisitIntakesBinding
import org.dorredex.elroro.viewmodel.InputStepsViewModel
import org.dorredex.methodistmobile.common.KeyboardUtils

class InputStepsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentVisitIntakesBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment and handed to StepsAdapter, so the pages and this host share one
     * instance.
     */
    private val inputViewModel: InputStepsViewModel by viewModels()

    private fun observe() {
        // Each event is consumed once by getContentIfNotHandled, so a redelivered value does not
        // advance the pager again; the pager moves only when the content is true.
        inputViewModel.navigateDemographicsToReason.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    val currentPosition: Int = binding.intakePager.currentItem
                    binding.intakePager.setCurrentItem(currentPosition + 1, true)
                }
            }
        }
        inputViewModel.navigateReasonToPayment.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    val currentPosition: Int = binding.intakePager.currentItem
                    binding.intakePager.setCurrentItem(currentPosition + 1, true)
                }
            }
        }
        inputViewModel.navigatePaymentToInsurance.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    val currentPosition: Int = binding.intakePager.currentItem
                    binding.intakePager.setCurrentItem(currentPosition + 1, true)
                }
            }
        }
        // Skips two pages, so from position 2 the pager lands on 4.
        inputViewModel.navigatePaymentToCard.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    val currentPosition: Int = binding.intakePager.currentItem
                    binding.intakePager.setCurrentItem(currentPosition + 2, true)
                }
            }
        }
        // Skips three pages, so from position 2 the pager lands on 5.
        inputViewModel.navigatePaymentToServiceKey.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    val currentPosition: Int = binding.intakePager.currentItem
                    binding.intakePager.setCurrentItem(currentPosition + 3, true)
                }
            }
        }
        inputViewModel.exitInput.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    findNavController().navigate(R.id.action_input_to_dashboard)
                }
            }
        }
        inputViewModel.navigateToConfirmation.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    // Jumps without animation to the position the view model gives, before leaving
                    // for the confirmation screen.
                    binding.intakePager.setCurrentItem(
                            inputViewModel.getPaymentLandingPosition(), false
                    )
                    findNavController().navigate(R.id.action_inputStepsFragment_to_confirmFragment)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVisitIntakesBinding.inflate(inflater, container, false)

        // The indicator's steps come from the view model and are set before the pager gets its
        // adapter.
        binding.stepView.setSteps(inputViewModel.getInputSteps())

        // Back first hides the keyboard, then steps back through the pager, and leaves from the first page.
        activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {

                        val keyboardVisible: Boolean = KeyboardUtils.isKeyboardVisible(binding.root)

                        val currentPosition: Int = binding.intakePager.currentItem

                        if (keyboardVisible) {
                            KeyboardUtils.hideKeyboard(requireActivity())
                            requireActivity().currentFocus?.clearFocus()
                        } else if (currentPosition == 0) {
                            // Disables itself before re-dispatching, so the activity's back
                            // handling goes past this callback instead of calling it again.
                            isEnabled = false
                            requireActivity().onBackPressed()
                        } else {
                            isEnabled = true
                            // The view model picks the target rather than currentPosition - 1,
                            // because forward moves can skip one or two pages.
                            val backPosition = inputViewModel.getViewPagerPositionForBackNavigation(
                                    currentPosition = currentPosition
                            )
                            binding.intakePager.setCurrentItem(backPosition, true)
                        }
                    }
                })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        // Hides the action bar while this screen is resumed; onStop shows it again. The cast fails
        // if the host is not an AppCompatActivity.
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StepsAdapter(this, inputViewModel)
        binding.intakePager.setAdapter(adapter)
        // With swiping off, pages change only through setCurrentItem calls in this class.
        binding.intakePager.setUserInputEnabled(false)
        binding.intakePager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // The pager position is translated through the view model before it is
                        // passed to the step indicator.
                        val stepViewPosition =
                                inputViewModel.getStepViewPositionForViewPager(
                                        position = position
                                )
                        binding.stepView.go(stepViewPosition, true)
                    }
                }
        )

        // The button only notifies the view model; any navigation happens in the observers.
        binding.closeButton.setOnClickListener { inputViewModel.closeInputSteps() }

        // Called after the adapter is attached, since the observers move the pager.
        observe()
    }
}
