package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

/**
 * Pre-login pages of the branded organization: sign up, account recovery and password reset.
 */
@Keep
public final class WPAPIPrelogin {

    private WPAPIPrelogin() { }

    public static Intent makeSignUpIntent(Context context) {
        throw new IllegalStateException("Pre-login pages are not available");
    }

    public static Intent makeRecoverPasswordIntent(Context context) {
        throw new IllegalStateException("Pre-login pages are not available");
    }

    public static Intent makeRecoverUsernameIntent(Context context) {
        throw new IllegalStateException("Pre-login pages are not available");
    }

    public static Intent makeResetPasswordOnMaxPasswordAttemptsExceededIntent(Context context) {
        throw new IllegalStateException("Pre-login pages are not available");
    }
}
