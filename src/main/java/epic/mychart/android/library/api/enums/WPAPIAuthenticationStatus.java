package epic.mychart.android.library.api.enums;

import androidx.annotation.Keep;

/**
 * How far the current user is signed in to the library.
 */
@Keep
public enum WPAPIAuthenticationStatus {
    /** No user session. */
    NOT_AUTHENTICATED,
    /** A restricted access session (for example the pre-login COVID status). */
    LIMITED_AUTHENTICATION,
    /** A full login has completed and the session has not ended. */
    FULLY_AUTHENTICATED
}
