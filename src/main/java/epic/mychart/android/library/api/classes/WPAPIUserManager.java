package epic.mychart.android.library.api.classes;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.timer.ServerTimeoutChecker;
import epic.mychart.android.library.utilities.AppSessionController;

/**
 * The signed-in user of the library.
 */
@Keep
public final class WPAPIUserManager {

    private WPAPIUserManager() { }

    /**
     * Fully authenticated while a completed login's session lasts (until logout or the server's
     * timeout); limited during a restricted access session; otherwise not authenticated.
     */
    public static WPAPIAuthenticationStatus getAuthenticationStatus() {
        if (AppSessionController.isSessionActive() && ServerTimeoutChecker.isSessionActive()) {
            return WPAPIAuthenticationStatus.FULLY_AUTHENTICATED;
        }
        IAuthenticationComponentAPI authentication = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (authentication != null && authentication.hasCurrentRestrictedAccessSession()) {
            return WPAPIAuthenticationStatus.LIMITED_AUTHENTICATION;
        }
        return WPAPIAuthenticationStatus.NOT_AUTHENTICATED;
    }
}
