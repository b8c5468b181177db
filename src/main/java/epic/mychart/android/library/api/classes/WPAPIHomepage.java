package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import epic.mychart.android.library.api.enums.WPAPIAccessResult;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.api.interfaces.IWPDeepLink;

/**
 * The library's homepage, opened by the host after a login.
 */
@Keep
public final class WPAPIHomepage {

    private WPAPIHomepage() { }

    /** The homepage opens for a fully signed-in user. */
    public static WPAPIAccessResult accessResultForHomepage() {
        return WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED
                ? WPAPIAccessResult.ACCESS_ALLOWED : WPAPIAccessResult.NOT_AUTHENTICATED;
    }

    public static Intent makeHomepageIntent(Context context, @Nullable IWPDeepLink deepLink) {
        throw new IllegalStateException("The homepage needs a signed-in user");
    }
}
