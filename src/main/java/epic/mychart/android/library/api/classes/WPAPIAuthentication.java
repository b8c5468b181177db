package epic.mychart.android.library.api.classes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;

import epic.mychart.android.library.api.enums.WPAPILoginResult;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener;
import epic.mychart.android.library.customobjects.PhonebookList;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.prelogin.PreLoginHelper;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager;
import epic.mychart.android.library.utilities.DeviceStorage;

/**
 * Login and logout of the library, for hosts that show their own sign-in screens. The result of
 * each login reaches the listener's onActivityResult with the request code given here.
 */
@Keep
public final class WPAPIAuthentication {

    private static final String KEY_LOGIN_RESULT = "epic.mychart.android.library.prelogin.AuthenticationService#KEY_LOGIN_RESULT";

    private static IWPOnLogoutListener onLogoutListener;

    private WPAPIAuthentication() { }

    public static void setOnLogoutListener(IWPOnLogoutListener listener) {
        onLogoutListener = listener;
    }

    public static IWPOnLogoutListener getOnLogoutListener() {
        return onLogoutListener;
    }

    /**
     * Reads the login result from the data of a login's onActivityResult. No data gives UNKNOWN.
     */
    public static WPAPILoginResult getLoginResult(@Nullable Intent resultData) {
        if (resultData == null) {
            return WPAPILoginResult.UNKNOWN;
        }
        return WPAPILoginResult.fromValue(resultData.getIntExtra(KEY_LOGIN_RESULT, WPAPILoginResult.UNKNOWN.getValue()));
    }

    /**
     * Logs in to the branded organisation with a username and password. The login runs through the
     * authentication component's steps; its end (success or the refusal's code) reaches the listener.
     */
    public static void login(IWPOnLoginListener listener, String username, String password, int requestCode) {
        WebServer server = WebServer.getBrandedWebServer(listener.getContext());
        if (server == null) {
            // the branded organisation's entry comes with the phonebook: a first login loads it
            PhonebookManager.loadPhonebook(listener.getContext(), new PhonebookManager.PhonebookCallback() {
                @Override
                public void onPhonebookLoaded(@NonNull PhonebookList<WebServer> phonebook, boolean fromCache) {
                    if (WebServer.getBrandedWebServer(listener.getContext()) != null) {
                        login(listener, username, password, requestCode);
                    } else {
                        reportResult(listener, requestCode, WPAPILoginResult.GENERIC_ERROR);
                    }
                }

                @Override
                public void onError(@NonNull ServerError error) {
                    reportResult(listener, requestCode, WPAPILoginResult.GENERIC_ERROR);
                }
            });
            return;
        }
        listenForLoginEnd(listener, requestCode);
        LoginHelper.performUsernamePasswordLogin(new OrganizationLogin(server, null), username, password, false);
    }

    /**
     * Waits for the login's last event: LOGIN_SUCCESS gives SUCCESS, LOGIN_ERROR the code it carries.
     */
    private static void listenForLoginEnd(final IWPOnLoginListener listener, final int requestCode) {
        final Context context = listener.getContext().getApplicationContext();
        BroadcastManager.registerLocalReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                LoginHelper.LoginEventCode code = LoginHelper.getEventCode(intent);
                if (code != LoginHelper.LoginEventCode.LOGIN_SUCCESS && code != LoginHelper.LoginEventCode.LOGIN_ERROR) {
                    return;
                }
                BroadcastManager.unregisterReceiver(context, this);
                reportResult(listener, requestCode, code == LoginHelper.LoginEventCode.LOGIN_SUCCESS
                        ? WPAPILoginResult.SUCCESS : WPAPILoginResult.fromValue(LoginHelper.getResultCode(intent).getValue()));
            }
        }, "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_LOGIN_EVENT");
    }

    /**
     * Logs in with the passcode set on this device: a wrong passcode reaches the listener from
     * PreLoginHelper, a right one logs in with the stored username and device token.
     */
    public static void loginWithPasscode(IWPOnLoginListener listener, String passcode, int requestCode) {
        loginWithDeviceToken(listener, PreLoginHelper.libraryPasscodeLogin(listener, passcode, requestCode), false, requestCode);
    }

    /** Logs in after the biometric prompt, with the stored username and device token. */
    public static void loginWithBiometric(IWPOnLoginListener listener, int requestCode) {
        PreLoginHelper.libraryBiometricLogin(listener, requestCode, credentials -> loginWithDeviceToken(listener, credentials, true, requestCode));
    }

    private static void loginWithDeviceToken(IWPOnLoginListener listener, @Nullable PreLoginHelper.LoginCredentials credentials,
                                             boolean biometric, int requestCode) {
        if (credentials == null) {
            return;
        }
        listenForLoginEnd(listener, requestCode);
        LoginHelper.performDeviceTokenLogin(new OrganizationLogin(WebServer.getBrandedWebServer(listener.getContext()), null),
                credentials.getUsername(), credentials.getPassword(), biometric);
    }

    /** A passcode login is set up on this device for the branded organisation. */
    public static boolean isPasscodeEnabled(Context context) {
        WebServer server = WebServer.getBrandedWebServer(context);
        return server != null && !server.isSecondaryLoginDisabled() && DeviceStorage.isPasscodeEnabled(server.getOrgId());
    }

    /** A biometric login is set up on this device for the branded organisation. */
    public static boolean isBiometricEnabled(Context context) {
        WebServer server = WebServer.getBrandedWebServer(context);
        return server != null && !server.isSecondaryLoginDisabled() && DeviceStorage.isBiometricEnabled(server.getOrgId());
    }

    private static void reportResult(IWPOnLoginListener listener, int requestCode, WPAPILoginResult result) {
        Intent data = new Intent();
        data.putExtra(KEY_LOGIN_RESULT, result.getValue());
        boolean success = result == WPAPILoginResult.SUCCESS;
        // a link that waits for the login (a push message tapped while signed out) opens with the host's home page
        listener.onActivityResult(requestCode, success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data,
                success ? DeepLink.fromDeepLink(DeepLinkManager.Companion.takePendingDeepLink()) : null);
    }
}
