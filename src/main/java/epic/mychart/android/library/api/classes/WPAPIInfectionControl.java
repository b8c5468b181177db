/*
 * Decides whether the branded organisation's pre-login COVID status can be shown, and builds its
 * view. The check needs four things: the branded server, both the authentication and infection
 * control components, the feature flag, and a restricted access token for the same organisation.
 * makePreloginCovidStatusWidget repeats the check before it asks the infection control component
 * for the view.
 */
package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.SupportedFeature;

import epic.mychart.android.library.prelogin.WebServer;

/**
 * The pre-login COVID status widget that the host may show on its sign-in screen.
 */
@Keep
public final class WPAPIInfectionControl {

    private WPAPIInfectionControl() { }

    /**
     * The branded organisation offers the pre-login COVID status and this device keeps a
     * restricted access token for it.
     */
    public static boolean isPreloginCovidStatusEnabled(Context context) {
        WebServer server = WebServer.getBrandedWebServer(context);
        IAuthenticationComponentAPI authentication = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        IInfectionControlComponentAPI infectionControl = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI.class);
        // Any missing piece returns false before the token is read, so the token lookup never runs
        // on a null authentication component.
        if (server == null || authentication == null || infectionControl == null || !server.isFeatureAvailable(SupportedFeature.PRELOGIN_COVID_STATUS)) {
            return false;
        }
        IAuthenticationComponentAPI.IRestrictedAccessToken token = authentication.getRestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);
        // A token with no values, or one kept for a different organisation than the branded
        // server, gives false.
        return token != null && token.hasValues() && server.getOrgId().equals(token.getOrgId());
    }

    /** The widget of the infection control component; call only when the status is enabled. */
    public static View makePreloginCovidStatusWidget(Context context, FragmentActivity activity) {
        // Repeating the check ensures that the infection control component fetched below is not
        // null when it is used; a call made while disabled throws instead.
        if (!isPreloginCovidStatusEnabled(context)) {
            throw new IllegalStateException("The pre-login COVID status is not enabled");
        }
        IInfectionControlComponentAPI infectionControl = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI.class);
        // ViewModelProvider scopes the LiveModel to the activity, so repeated calls from the same
        // activity share one instance.
        return infectionControl.makePreloginCovidStatusWidget(context, activity, WebServer.getBrandedWebServer(context),
                ContextProvider.getThemeForCurrentOrganization(), new ViewModelProvider(activity).get(LiveModel.class));
    }
}
