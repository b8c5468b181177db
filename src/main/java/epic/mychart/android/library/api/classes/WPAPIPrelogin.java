/*
 * Four public factories each build an Intent for one AcctManagementType and all go through one
 * private helper, which pairs that type with the branded web server found from the given context.
 * The intent is returned to the caller, who decides when to start it.
 */
package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import epic.mychart.android.library.prelogin.AccountManagementWebViewActivity;
import epic.mychart.android.library.prelogin.AccountManagementWebViewActivity.AcctManagementType;
import epic.mychart.android.library.prelogin.WebServer;

/**
 * Pre-login pages of the branded organization: sign up, account recovery and password reset, each
 * opened in the library's account management web view.
 */
@Keep
public final class WPAPIPrelogin {

    /**
     * Only static factories are offered; the private constructor prevents instances.
     */
    private WPAPIPrelogin() { }

    public static Intent makeSignUpIntent(Context context) {
        return makeIntent(context, AcctManagementType.SignUp);
    }

    public static Intent makeRecoverPasswordIntent(Context context) {
        return makeIntent(context, AcctManagementType.PasswordRecovery);
    }

    public static Intent makeRecoverUsernameIntent(Context context) {
        return makeIntent(context, AcctManagementType.UsernameRecovery);
    }

    public static Intent makeResetPasswordOnMaxPasswordAttemptsExceededIntent(Context context) {
        return makeIntent(context, AcctManagementType.ResetPasswordOnMaxPasswordAttemptsExceeded);
    }

    /**
     * The branded server is looked up again on every call, so each intent uses the server current
     * at that moment; the last argument is always passed as null.
     */
    private static Intent makeIntent(Context context, AcctManagementType type) {
        return AccountManagementWebViewActivity.createIntent(context, WebServer.getBrandedWebServer(context), type, null);
    }
}
