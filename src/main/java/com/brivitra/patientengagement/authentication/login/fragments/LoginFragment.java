/*
 * Builds the login form in code and keeps the login button disabled until the phonebook has loaded
 * and the target organisation has been found in it. Pressing login checks that both fields hold
 * non-blank text and then hands the credentials to LoginHelper. The outcome comes back through a
 * receiver that is registered only between onStart and onStop, and onLoginEvent handles both live
 * and stored events. A success opens the portal's main activity and finishes the host activity
 * with RESULT_OK. An error re-enables the button and shows the message for that result.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.models.LoginTheme;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's own login screen: username and password for the branded app's organisation. The
 * result of a login arrives as LoginHelper's ACTION_LOGIN_EVENT broadcast; the last one is kept as
 * the pending event so that the screen can still read it when it starts again or is re-created.
 */
public class LoginFragment extends Fragment {

    /**
     * Static, so it outlives any one fragment instance. Only onLoginEvent (on success or error)
     * and a fresh onCreate clear it; other event codes leave it in place.
     */
    private static Intent pendingLoginEvent;

    LoginModel _loginModel = new LoginModel();
    /**
     * Fallback source theme for phonebook entries that are not IPEOrganization. Copying it into a
     * LoginTheme fills every colour with the library defaults.
     */
    IPETheme defaultTheme = new LoginTheme();

    private OrganizationLogin organization;
    private EditText username;
    private EditText password;
    private Button loginButton;
    private TextView message;

    /**
     * Hands each broadcast to onLoginEvent, the same path that replays a stored event in onStart.
     */
    private final BroadcastReceiver loginEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLoginEvent(intent);
        }
    };

    /**
     * Lets other code store a login event so that the next onStart of this screen replays it.
     */
    public static void setPendingLoginEvent(Intent event) {
        pendingLoginEvent = event;
    }

    public static Intent getPendingLoginEvent() {
        return pendingLoginEvent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a new screen takes no event of a login that ended before it opened
        if (savedInstanceState == null) {
            // On re-creation savedInstanceState is non-null, so a stored event survives and
            // onStart replays it.
            pendingLoginEvent = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, truncating any fraction. A density of 2.0 gives 32 px; 1.5
        // gives 24 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        username = new EditText(context);
        password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password variation can change the field's typeface, so it is copied from the
        // username field to make the two fields look alike.
        password.setTypeface(username.getTypeface());
        loginButton = new Button(context);
        loginButton.setText(R.string.wp_login_button);
        message = new TextView(context);
        Button getHelpButton = new Button(context);
        getHelpButton.setText(R.string.wp_login_get_help_button);
        layout.addView(username);
        layout.addView(password);
        layout.addView(loginButton);
        layout.addView(message);
        layout.addView(getHelpButton);
        loginButton.setOnClickListener(v -> login());
        getHelpButton.setOnClickListener(v -> LoginFragmentKt.launchGetHelp(this));
        // Stays disabled until the asynchronous loadOrganization callback finds the organisation
        // entry.
        loginButton.setEnabled(false);
        loadOrganization();
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Broadcasts sent while the screen is stopped are not received here; only the stored
        // pending event is replayed on the next start.
        BroadcastManager.registerLocalReceiver(requireContext(), loginEventReceiver, IAuthenticationComponentAPI.ACTION_LOGIN_EVENT);
        // onLoginEvent clears the stored event on success or error, so it is not replayed again on
        // a later start.
        if (pendingLoginEvent != null) {
            onLoginEvent(pendingLoginEvent);
        }
    }

    @Override
    public void onStop() {
        BroadcastManager.unregisterReceiver(requireContext(), loginEventReceiver);
        super.onStop();
    }

    /** Finds the branded organisation in the phonebook; the login button waits for it. */
    private void loadOrganization() {
        IAuthenticationComponentHostingApplication host = IAuthenticationComponentHostingApplication.getInstance();
        // Without a hosting application the organisation never loads, and the login button stays
        // disabled.
        if (host == null) {
            return;
        }
        // An organization selection link names the organization; else the app's branded one.
        String linkedOrgId = requireActivity().getIntent().getStringExtra(IAuthenticationComponentAPI.EXTRA_ORG_SELECT_ORG_ID);
        host.loadPhonebookEntries(requireContext(), response -> {
            // The callback can arrive after the fragment is detached, and requireContext would
            // then throw, so it stops here and the button stays disabled.
            if (response == null || !isAdded()) {
                return;
            }
            // the branded organisation is known once the phonebook is loaded
            String orgId = linkedOrgId != null ? linkedOrgId : host.getBrandedAppOrgId(requireContext());
            // Each matching entry is applied in turn, so with duplicate ids the last one wins.
            // With no match, organization stays null and login() does nothing.
            for (IAuthenticationComponentAPI.IPhonebookEntry entry : response.getPhonebookEntries()) {
                if (orgId.equals(entry.getOrgId())) {
                    // The organisation's own theme is used when the entry carries one; otherwise
                    // defaultTheme is used.
                    organization = new OrganizationLogin(entry, new LoginTheme(requireContext(), entry instanceof IPEOrganization ? ((IPEOrganization) entry).getTheme() : defaultTheme));
                    LoginFragmentKt.setStatusBarColor(this, organization);
                    username.setHint(entry.getUsernameText());
                    password.setHint(entry.getPasswordText());
                    // A saved username is pre-filled only when the entry's remember-username
                    // setting is on.
                    String saved = entry.getRememberUsernameSetting() ? entry.getSavedUsername() : null;
                    if (saved != null) {
                        username.setText(saved);
                    }
                    loginButton.setEnabled(true);
                }
            }
        });
    }

    private void login() {
        // Ignores presses while no organisation has loaded or while LoginHelper reports a login
        // already running.
        if (organization == null || LoginHelper.alreadyLoggingIn()) {
            return;
        }
        // Both fields are trimmed for this check only, so a password of "   " is rejected as
        // missing.
        if (username.getText().toString().trim().isEmpty() || password.getText().toString().trim().isEmpty()) {
            message.setText(R.string.mychart_login_missing_error);
            return;
        }
        message.setText("");
        // The button stays disabled until a LOGIN_ERROR event re-enables it.
        loginButton.setEnabled(false);
        // The username is sent trimmed, but the password is sent exactly as typed, so spaces at
        // its edges are kept.
        LoginHelper.performUsernamePasswordLogin(organization, username.getText().toString().trim(), password.getText().toString(),
                organization.getPhonebookEntry().getRememberUsernameSetting());
    }

    private void onLoginEvent(Intent event) {
        // Event codes other than success and error change neither the screen nor the stored event.
        LoginHelper.LoginEventCode code = LoginHelper.getEventCode(event);
        if (code == LoginHelper.LoginEventCode.LOGIN_SUCCESS) {
            pendingLoginEvent = null;
            // the portal's home opens, with the link that waited for the login (one opened while signed out)
            IDeepLinkComponentAPI links = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
            IMyChartRefComponentAPI myChartRef = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            // Without the MyChartRef component no activity starts, but the host still finishes
            // with RESULT_OK.
            if (myChartRef != null) {
                startActivity(myChartRef.getMainActivityIntent(requireContext(), links == null ? null : links.getAndClearDeepLinkPendedForLogin()));
            }
            requireActivity().setResult(android.app.Activity.RESULT_OK);
            requireActivity().finish();
        } else if (code == LoginHelper.LoginEventCode.LOGIN_ERROR) {
            pendingLoginEvent = null;
            // Re-enabled only when an organisation has loaded, because login() needs one.
            loginButton.setEnabled(organization != null);
            // The error text comes from the event's result code, worded for the organisation; a
            // null text clears the message line.
            String text = organization == null ? null : LoginHelper.getResultCode(event).getErrorMessage(requireContext(), organization, event);
            message.setText(text == null ? "" : text);
        }
    }

    /** The organisations the user marked as favourites, for the help page's diagnostic data. */
    static class LoginModel {
        /**
         * Each favourite is wrapped with a null theme, which OrganizationLogin replaces with a
         * default LoginTheme. The result is an empty list when the API or its list is absent.
         */
        List<OrganizationLogin> getFavoritedOrgs(Context context) {
            List<OrganizationLogin> result = new ArrayList<>();
            IAuthenticationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
            if (api != null && api.getFavoritedOrgs() != null) {
                for (IAuthenticationComponentAPI.IPhonebookEntry entry : api.getFavoritedOrgs()) {
                    result.add(new OrganizationLogin(entry, null));
                }
            }
            return result;
        }
    }
}
