/*
 * A Fragment screen for entering or editing a payment card in a Stripe multiline card widget. It
 * passes the input to PaymentCreditCardViewModel and navigates when that view model emits one-shot
 * events. onCreateView inflates the binding and switches into edit mode when the
 * "fromConfirmation" argument is true. onViewCreated then wires the add button and the observers:
 * a saved card prefills the widget, a continue event advances the parent's InputStepsViewModel,
 * and edit-mode events either pop back or return to confirmation. The binding is usable only
 * between onCreateView and onDestroyView.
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

import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.PostalCodeEditText

import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentPaymentCardBinding
import org.dorredex.elroro.model.CreditCardModel
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.elroro.viewmodel.InputStepsViewModel
import org.dorredex.elroro.viewmodel.PaymentCreditCardViewModel
import org.dorredex.methodistmobile.common.KeyboardUtils
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent.inject

class PaymentCardFragment : Fragment() {
    private var _binding: FragmentPaymentCardBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so any other fragment that scopes this view model to the same
     * parent gets the same instance.
     */
    private val inputViewModel: InputStepsViewModel by viewModels({requireParentFragment()})
    private val visitSessionService: VisitSessionService by inject<VisitSessionService>(VisitSessionService::class.java)

    val ccViewModel: PaymentCreditCardViewModel by viewModels()
    var editMode = false

    private fun observe() {
        ccViewModel.continueEventLiveData.observe(
            viewLifecycleOwner
        ) {
            // Each event is consumed once, so re-observing after the view is recreated does not
            // repeat the action; only a true payload acts.
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) inputViewModel.goToConfirmation()
            }
        }
        ccViewModel.savedCardLiveData.observe(
            viewLifecycleOwner
        ) { it?.let { card ->
            setUpCardInput(card)
        } }

        // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when this view is
        // destroyed.
        ccViewModel.addBackNavigationHandler.observe(viewLifecycleOwner) {
            if (it == true) {
                activity?.onBackPressedDispatcher?.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            // If the keyboard is visible, then hide the keyboard and clear the view focus,
                            //  otherwise, close without saving
                            if (KeyboardUtils.isKeyboardVisible(binding.root)) {
                                KeyboardUtils.hideKeyboard(requireActivity())
                                requireActivity().currentFocus?.clearFocus()
                            } else {
                                ccViewModel.closeWithoutSaving()
                            }
                        }
                    })
            }
        }

        ccViewModel.closeWithoutUpdate.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) findNavController().popBackStack()
            }
        }
        ccViewModel.backToConfirmationAfterUpdate.observe(viewLifecycleOwner) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) findNavController().navigate(R.id.action_paymentCardFragment_to_confirmFragment)
            }
        }
    }

    private fun setUpCardInput(card: CreditCardModel) {
        // Set before filling the fields so the widget treats the postal code as required.
        binding.cardMultilineWidget.postalCodeRequired = true
        // Null model fields fall back to empty strings.
        binding.cardMultilineWidget.setCardNumber(card.cardNumber ?: "")
        // The postal field is found by its id inside the widget; if it is not found, the safe call
        // skips setting it.
        binding.cardMultilineWidget.findViewById<PostalCodeEditText>(R.id.et_postal_code)?.setText(card.zipCode ?: "")
        binding.cardMultilineWidget.requestFocus()
    }

    private fun setUpUI() {
        binding.buttonAddCard.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireActivity())
            // The keyboard is hidden first, so it closes even when cardParams is null and the
            // click returns without reaching the view model.
            val cardParams = binding.cardMultilineWidget.cardParams ?: return@setOnClickListener
            // The raw card number text is read from the number field and passed to the view model
            // alongside cardParams.
            val cardNumber = binding.cardMultilineWidget.findViewById<CardNumberEditText>(R.id.et_card_number)?.text?.toString()
            ccViewModel.continueButtonClicked(cardParams, cardNumber)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPaymentCardBinding.inflate(inflater, container, false)
        binding.viewModel = ccViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Only an explicit true argument enables edit mode; a missing bundle or key leaves it off.
        if (arguments?.getBoolean("fromConfirmation") == true) {
            ccViewModel.setLaunchEditMode()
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
        // The action bar is hidden here in edit mode and shown again in onStop, so the two calls
        // stay paired.
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        }
        // Called on every resume, including a return from the background.
        ccViewModel.refreshSession()
        get<AnalyticsTracker>().trackScreenView(
            AdobeEvent(
                screenName = if (visitSessionService.visitType == VisitType.SomeoneElse) "VUCStep3PaymentCCSomeoneElse" else "VUCStep3PaymentCCMyself",
                screenType = "VUC"
            )
        )
    }

    override fun onStop() {
        super.onStop()
        if (editMode) {
            (requireActivity() as AppCompatActivity).supportActionBar?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so the binding and viewLifecycleOwner both exist when the
        // listener and observers are attached.
        setUpUI()
        observe()
    }

}
