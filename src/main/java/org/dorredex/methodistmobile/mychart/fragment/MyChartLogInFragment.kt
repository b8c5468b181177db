/*
 * Runs a MyChart sign-in screen. It reads the username and password, optionally saves the username
 * through a fragment-scoped view model, and starts a credential or biometric login through
 * WPAPIAuthentication, passing the host activity as the IWPOnLoginListener. Results come back as
 * LiveData events on the activity-scoped view model. The handlers set up in observe() use them to
 * clear the loading overlay, show errors, open password reset or refresh the login buttons. Views
 * are usable only between onCreateView and onDestroy, and onStart refreshes the biometric,
 * passcode and COVID widgets each time the screen starts.
 */
package org.dorredex.methodistmobile.mychart.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.classes.WPAPIInfectionControl
import epic.mychart.android.library.api.classes.WPAPIPrelogin
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import org.dorredex.methodistmobile.common.KeyboardUtils
import org.dorredex.methodistmobile.common.SpannableUtils
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.mychart.MyChartHelper
import org.dorredex.methodistmobile.mychart.MyChartLoginCallbacks
import org.dorredex.methodistmobile.mychart.MyChartLoginViewModel as MyChartViewModel
import org.dorredex.methodistmobile.mychart.R
import org.dorredex.methodistmobile.mychart.databinding.FragmentMychartLoginBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class MyChartLogInFragment : Fragment(), MyChartLoginCallbacks {
    /**
     * Set in onCreateView and cleared in onDestroy; reading binding outside that window hits the
     * !! and throws NullPointerException.
     */
    private var _binding: FragmentMychartLoginBinding? = null
    val binding: FragmentMychartLoginBinding
        get() = _binding!!
    private val myChartHelper by inject<MyChartHelper>()
    /**
     * Scoped to the host activity, so this instance outlives the fragment and is shared with other
     * fragments of the same activity.
     */
    private val myChartViewModel: MyChartViewModel by activityViewModels()
    /**
     * Because of the import alias, this unqualified MyChartLoginViewModel is a different class
     * from MyChartViewModel, and it is scoped to this fragment.
     */
    private val loginViewModel: MyChartLoginViewModel by viewModels()

    private fun initialize() {
    }

    /**
     * The loading overlay shown here is cleared only by the observers in observe(), when the
     * shared view model reports an error or a passcode requirement.
     */
    private fun biometricLogin() {
        logAdobeEvent()
        setLoading(true)
        // The host activity must implement IWPOnLoginListener, otherwise this cast throws
        // ClassCastException.
        val listener = requireActivity() as IWPOnLoginListener
        WPAPIAuthentication.loginWithBiometric(listener, 9877)
    }

    private fun attemptLogin() {
        // Returns early when the fragment is detached, so requireActivity() on the next line
        // cannot throw.
        val activity = activity ?: return
        KeyboardUtils.hideKeyboard(requireActivity())
        val shouldRemember = binding.rememberUsername.isChecked
        // The predicate strips every character up to and including a space, so " bob\t" becomes
        // "bob".
        val username = binding.username.text.toString().trim { it <= ' ' }
        val password = binding.password.text.toString().trim { it <= ' ' }

        // A field holding only whitespace counts as empty: only the toast is shown, with no
        // spinner and no login call.
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(context, getString(R.string.mychart_login_missing_error), Toast.LENGTH_LONG).show()
        } else {
            // The username is handed over before the outcome is known, together with the checkbox
            // state, so it is passed on even when the login later fails.
            loginViewModel.saveUsername(username, shouldRemember)
            loginWithCredentials(username, password)
        }
    }

    private fun loginWithCredentials(userName: String, psw: String) {
        setLoading(true)
        logAdobeEvent()
        val listener = requireActivity() as IWPOnLoginListener
        WPAPIAuthentication.login(listener, userName, psw, 9877)
    }

    private fun showHelpDialog() {
        MyChartKeypadSheet.show(childFragmentManager)
    }

    private fun startSignUp() {
        if (context != null) {
            startActivity(WPAPIPrelogin.makeSignUpIntent(requireContext()))
        }
    }

    private fun onLoginClicked(view: View?) {
        attemptLogin()
    }

    private fun onNextClicked(view: View?) {
        navigateToPasscode()
    }

    private fun onBiometricClicked(view: View?) {
        biometricLogin()
    }

    private fun onHelpClicked(view: View?) {
        showHelpDialog()
    }

    private fun onSignUpClicked(view: View?) {
        startSignUp()
    }

    /**
     * Runs for every action ID. Returning false leaves the action unconsumed, so the keyboard's
     * default handling still happens.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        attemptLogin()
        return false
    }

    private fun navigateToPasscode() {
        findNavController().navigate(R.id.action_username_to_passcode)
    }

    /**
     * Only the log-in button is disabled. The passcode, biometric, help and sign-up buttons stay
     * clickable while loading.
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            binding.loading.visibility = View.VISIBLE
            binding.overlay.visibility = View.VISIBLE
            binding.logIn.isEnabled = false
        } else {
            binding.loading.visibility = View.GONE
            binding.overlay.visibility = View.GONE
            binding.logIn.isEnabled = true
        }
    }

    /**
     * Asks the library each time rather than caching. It runs from onStart and when
     * secondaryLoginRequired delivers true.
     */
    private fun updateLoginOptions() {
        binding.btnBiometric.visibility = if (WPAPIAuthentication.isBiometricEnabled(requireActivity())) View.VISIBLE else View.GONE
        binding.btnPasscode.visibility = if (WPAPIAuthentication.isPasscodeEnabled(requireActivity())) View.VISIBLE else View.GONE
    }

    /**
     * Updates the pre-login COVID Status widget visibility and content.
     */
    private fun updateCovidStatus() {
        if (WPAPIInfectionControl.isPreloginCovidStatusEnabled(requireContext())) {
            // Clearing first keeps repeated onStart calls from stacking a new widget on top of the
            // old one.
            binding.preloginCovidHolder.removeAllViews()
            val covidWidget = WPAPIInfectionControl.makePreloginCovidStatusWidget(requireContext(), requireActivity())
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            binding.preloginCovidHolder.addView(covidWidget, params)
            binding.preloginCovidHolder.visibility = View.VISIBLE
        } else {
            binding.preloginCovidHolder.visibility = View.GONE
        }
    }

    private fun logAdobeEvent() {
        val tracker = get<AnalyticsTracker>()
        tracker.trackEvent(AdobeEvent("MyChartLogin", "MyChart"), "logins")
    }

    private fun observe() {
        // A saved username fills the field and ticks the remember box. A null or empty value
        // leaves both untouched.
        loginViewModel.getUsername().observe(viewLifecycleOwner) { username ->
            if (!username.isNullOrEmpty()) {
                binding.username.setText(username)
                binding.rememberUsername.isChecked = true
            }
        }

        myChartViewModel.loginError.observe(viewLifecycleOwner) { event ->
            if (event != null && event.hasUnhandledContent()) {
                val error = event.contentIfNotHandled!!
                setLoading(false)
                // An empty error string still hides the spinner but shows no toast.
                if (error.isNotEmpty()) {
                    Toast.makeText(context, error, Toast.LENGTH_LONG).show()
                }
            }
        }

        myChartViewModel.maxPasswordExceededEvent.observe(viewLifecycleOwner) { event ->
            if (context == null || event == null || !event.hasUnhandledContent()) {
                return@observe
            }
            val starting: Boolean = event.contentIfNotHandled
            // Only true opens the reset-password screen; false is ignored.
            if (starting) {
                val intent = WPAPIPrelogin.makeResetPasswordOnMaxPasswordAttemptsExceededIntent(requireContext())
                startActivity(intent)
            }
        }

        myChartViewModel.secondaryLoginRequired.observe(viewLifecycleOwner) { event ->
            if (event != null && event.hasUnhandledContent()) {
                val refresh: Boolean = event.contentIfNotHandled
                if (refresh) {
                    updateLoginOptions()
                }
            }
        }

        // The spinner is hidden here only when a passcode is required. The login error observer
        // above also clears the loading state.
        myChartViewModel.passcodeRequiredEvent.observe(viewLifecycleOwner) { requirePasscode ->
            if (requirePasscode == true) {
                setLoading(false)
            }
        }
    }

    /**
     * Both callbacks close the keypad sheet before opening the next screen. onForgotPassword leads
     * to password recovery, onForgotUsername to username recovery.
     */
    override fun onForgotPassword() {
        MyChartKeypadSheet.dismissIfShown(childFragmentManager)
        // The context check keeps requireContext() from throwing if the callback arrives after the
        // fragment detached.
        if (context != null) {
            startActivity(WPAPIPrelogin.makeRecoverPasswordIntent(requireContext()))
        }
    }

    override fun onForgotUsername() {
        MyChartKeypadSheet.dismissIfShown(childFragmentManager)
        if (context != null) {
            startActivity(WPAPIPrelogin.makeRecoverUsernameIntent(requireContext()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMychartLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Recomputed on every start, so the buttons reflect the library's state after returning
        // from screens such as sign-up or recovery.
        updateLoginOptions()
        updateCovidStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.username.requestFocus()
        binding.logIn.setOnClickListener(this::onLoginClicked)
        binding.btnPasscode.setOnClickListener(this::onNextClicked)
        binding.btnBiometric.setOnClickListener(this::onBiometricClicked)
        binding.forgotPassword.setOnClickListener(this::onHelpClicked)
        binding.signUp.setOnClickListener(this::onSignUpClicked)
        binding.password.setOnEditorActionListener(this::onEditorAction)
        // The "Sign Up" phrase inside the localized sentence gets the link text appearance.
        binding.signUp.text =
            get<SpannableUtils>().setTextAppearancePhrase(getString(R.string.mychart_sign_up_text), "Sign Up", R.style.MyChartLoginLinkStyle, requireContext())
        val activity = activity
        if (activity != null) {
            val backDispatcher = activity.onBackPressedDispatcher
            // Registered against viewLifecycleOwner, so the callback is removed when this view is
            // destroyed.
            backDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Close the keyboard if it's open
                    if (KeyboardUtils.isKeyboardVisible(binding.root)) {
                        KeyboardUtils.hideKeyboard(requireActivity())
                    } else {
                        // Otherwise, let the Activity handle the back press
                        this.isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            })
        }

        initialize()
        // Runs after all listeners are wired. Every observer uses viewLifecycleOwner, so they stop
        // with the view.
        observe()
    }
}
