package epic.mychart.android.library.api.classes;

import androidx.annotation.Keep;

import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;

/**
 * The signed-in user of the library.
 */
@Keep
public final class WPAPIUserManager {

    private WPAPIUserManager() { }

    public static WPAPIAuthenticationStatus getAuthenticationStatus() {
        return WPAPIAuthenticationStatus.NOT_AUTHENTICATED;
    }
}
