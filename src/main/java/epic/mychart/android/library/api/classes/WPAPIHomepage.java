package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import epic.mychart.android.library.api.enums.WPAPIAccessResult;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.api.interfaces.IWPDeepLink;
import epic.mychart.android.library.customobjects.MyChartManager;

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

    /** The portal's home for the signed-in user; with a deep link, the screen that opens the link's feature. */
    public static Intent makeHomepageIntent(Context context, @Nullable IWPDeepLink deepLink) {
        return MyChartManager.getMainActivityIntentInternal(context, deepLink);
    }
}
