/*
 * Drives a numeric PIN pad that signs the user in to MyChart with a passcode or with biometrics.
 * Digit and backspace taps edit the digits held in PinEntryViewModel. When that model emits a true
 * validation event, the current digits go to WPAPIAuthentication with the host activity as login
 * listener, while a loading overlay is shown. Results come back through the activity-scoped
 * MyChartLoginViewModel, whose events hide the overlay, clear the digits, show error toasts or
 * refresh the biometric button. While the fragment is resumed, the action bar and bottom
 * navigation are hidden, and onStop shows them again.
 */
package org.dorredex.methodistmobile.mychart.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.mychart.MyChartLandingActivity
import org.dorredex.methodistmobile.mychart.MyChartLoginViewModel
import org.dorredex.methodistmobile.mychart.R
import org.dorredex.methodistmobile.mychart.databinding.FragmentMychartPasscodeBinding
import org.koin.android.ext.android.get

class MyChartPassCodeFragment : Fragment() {

    /**
     * Holds a value only from onCreateView until onDestroy; calling requireBinding outside that
     * span throws NullPointerException through the !! operator.
     */
    private var binding: FragmentMychartPasscodeBinding? = null
    fun requireBinding() = binding!!

    private val pinEntryViewModel by viewModels<PinEntryViewModel>()
    /**
     * Scoped to the host activity, so login results the activity posts there reach this fragment.
     */
    private val loginViewModel by activityViewModels<MyChartLoginViewModel>()

    private fun onDigitClick(view: View) {
        // The digit is taken from the tapped button's contentDescription, so each keypad button's
        // description must hold its digit.
        pinEntryViewModel.appendDigit(view.contentDescription.toString())
    }

    private fun deleteLastDigit() = pinEntryViewModel.deleteDigit()

    /**
     * The host activity must implement IWPOnLoginListener, or the cast throws. A null passCode
     * throws at the !! after the overlay is already visible, because the arguments are evaluated
     * only after setLoading(true) has run.
     */
    private fun loginWithPasscode(passCode: String?) {
        logAdobeEvent()
        setLoading(true)
        WPAPIAuthentication.loginWithPasscode(
            requireActivity() as IWPOnLoginListener,
            passCode!!,
            9877
        )
    }

    private fun loginWithBiometric() {
        logAdobeEvent()
        setLoading(true)
        WPAPIAuthentication.loginWithBiometric(
            requireActivity() as IWPOnLoginListener,
            9877
        )
    }

    private fun observe() {
        // A true secondary-login event checks again whether biometrics are available, and that
        // check may send the user back to the login screen.
        loginViewModel.secondaryLoginRequired.observe(viewLifecycleOwner) { event ->
            if (event != null && event.hasUnhandledContent()) {
                if (event.getContentIfNotHandled()) {
                    updateBiometricButton()
                }
            }
        }

        // Within this fragment, this is the only place the loading overlay is hidden again, and
        // the cleared digits leave the pad ready for a fresh entry.
        loginViewModel.passcodeRequiredEvent.observe(viewLifecycleOwner) { requirePasscode ->
            if (requirePasscode == true) {
                setLoading(false)
                pinEntryViewModel.clearDigits()
            }
        }

        // Only a true validation result submits a login; the digits are read from the model at
        // that moment.
        pinEntryViewModel.validationEvents.observe(viewLifecycleOwner) { eventValidation ->
            if (eventValidation != null && eventValidation.hasUnhandledContent()) {
                if (eventValidation.getContentIfNotHandled()) {
                    loginWithPasscode(pinEntryViewModel.getDigits().value)
                }
            }
        }

        pinEntryViewModel.messageEvents.observe(viewLifecycleOwner) { event ->
            if (event != null && event.hasUnhandledContent()) {
                // The digits are cleared even when the message is empty and no toast appears.
                pinEntryViewModel.clearDigits()
                val message: String = event.getContentIfNotHandled()!!
                if (message.isNotEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }
        }

        loginViewModel.loginError.observe(viewLifecycleOwner) { event ->
            if (event != null && event.hasUnhandledContent()) {
                pinEntryViewModel.clearDigits()
                val message: String = event.getContentIfNotHandled()!!
                if (message.isNotEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            requireBinding().loading.visibility = View.VISIBLE
            requireBinding().overlay.visibility = View.VISIBLE
        } else {
            requireBinding().loading.visibility = View.GONE
            requireBinding().overlay.visibility = View.GONE
        }
    }

    private fun updateBiometricButton() {
        // Runs on every resume, so a change to biometric settings made elsewhere shows when the
        // user returns.
        requireBinding().biometric.visibility =
            if (WPAPIAuthentication.isBiometricEnabled(requireActivity()))
                View.VISIBLE
            else View.GONE

        // Without a passcode configured, this screen cannot sign anyone in, so it is replaced by
        // the login screen.
        if (!WPAPIAuthentication.isPasscodeEnabled(requireActivity())) {
            navigateToLogin()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMychartPasscodeBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // onStop reverses the action bar and bottom navigation changes made after this call, so
        // the two stay paired across resume and stop.
        updateBiometricButton()
        (activity as AppCompatActivity).supportActionBar?.hide()
        (activity as MyChartLandingActivity).toggleBottomNav(false)
    }

    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as MyChartLandingActivity).toggleBottomNav(true)
    }

    private fun logAdobeEvent() {
        // Passcode and biometric attempts both log this same analytics event before their login
        // request is sent.
        get<AnalyticsTracker>().trackEvent(
            AdobeEvent("MyChartLogin", "MyChart"), "logins"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding().backspace.setOnClickListener { deleteLastDigit() }
        requireBinding().btnCancel.setOnClickListener { navigateToLogin() }
        requireBinding().biometric.setOnClickListener { loginWithBiometric() }

        requireBinding().one.setOnClickListener(::onDigitClick)
        requireBinding().two.setOnClickListener(::onDigitClick)
        requireBinding().three.setOnClickListener(::onDigitClick)
        requireBinding().four.setOnClickListener(::onDigitClick)
        requireBinding().five.setOnClickListener(::onDigitClick)
        requireBinding().six.setOnClickListener(::onDigitClick)
        requireBinding().seven.setOnClickListener(::onDigitClick)
        requireBinding().nine.setOnClickListener(::onDigitClick)
        requireBinding().eight.setOnClickListener(::onDigitClick)
        requireBinding().zero.setOnClickListener(::onDigitClick)

        // Binds the layout to the PIN model so entered digits are displayed; the lifecycle owner
        // on the next line lets bound LiveData refresh the view.
        requireBinding().setViewModel(pinEntryViewModel)
        requireBinding().lifecycleOwner = viewLifecycleOwner

        observe()
    }

    private fun navigateToLogin() {
        // Popping up to and including this fragment removes it from the back stack, so pressing
        // Back on the login screen does not return to the PIN pad.
        findNavController().navigate(R.id.myChartLoginFragment, null, navOptions {
            this.popUpTo(R.id.myChartPasscodeFragment) { inclusive = true }
        })
    }
}
