package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import epic.mychart.android.library.R;
import epic.mychart.android.library.community.GetCommunityUpdateStatusResponse;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.prelogin.WebServer;

/**
 * Linked organisations ("community", Happy Together): which of them still refresh the patient's
 * data, the result broadcasts of a refresh, and the screens that show them. Pending refreshes are
 * kept per user and patient in their own preferences file, keyed by community id.
 */
public final class CommunityUtil {

    /** Whether the patient agreed to share data with linked organisations. */
    public enum CommunityConsentStatus {
        NoStatus
    }

    static final String ACTION_COMMUNITY_DATA_UPDATING = "epic.mychart.android.library.broadcast.CommunityUtil#ACTION_COMMUNITY_DATA_UPDATING";
    static final String EXTRA_COMMUNITY_DATA_UPDATE_RESULT = "CommunityUtil#EXTRA_COMMUNITY_DATA_UPDATE_RESULT";
    static final String BUNDLE_EXTRA_COMMUNITY_UPDATE_STATUS = "CommunityUtil#BUNDLE_EXTRA_COMMUNITY_UPDATE_STATUS";
    static final String BUNDLE_EXTRA_COMMUNITY_UPDATE_RESPONSE = "CommunityUtil#BUNDLE_EXTRA_COMMUNITY_UPDATE_RESPONSE";
    private static final String KEY_LAST_REFRESH_TIME = "CommunityUtil#KEY_LAST_REFRESH_TIME";

    private CommunityUtil() {
    }

    public static boolean isCommunityEnabled() {
        return SessionManager.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED);
    }

    public static boolean isManageMyAccountsFeatureAvailable() {
        return isCommunityEnabled() && SessionManager.hasH2GActions();
    }

    public static boolean canSupportH2GPPWorkflowUpdate() {
        return isCommunityEnabled() && SessionManager.hasH2GActions();
    }

    public static boolean canAsyncLoadExternalData() {
        return isCommunityEnabled();
    }

    /** Inside a community page only the signed-in server's own pages open. */
    public static boolean isNavigationAllowed(String url) {
        WebServer server = SessionManager.getWebServer();
        if (url == null || server == null || server.getUrl() == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(server.getUrl()).getHost());
    }

    /** The web page where the patient refreshes the data of linked organisations. */
    public static Intent getRefreshActivityIntent(Context context, IH2GManageMyAccountComponentAPI.CommunityUpdateContext updateContext) {
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("context", updateContext.getValue()));
        MyChartWebArgs args = new MyChartWebArgs(SessionManager.getUserContext(), SessionManager.getPatientContext(), "communityrefresh", parameters);
        return ComponentActivity.makeIntent(context, MyChartWebViewFragment.newInstance(args));
    }

    public static Intent getCommunityUpdateIntent(Context context, IH2GManageMyAccountComponentAPI.CommunityUpdateContext updateContext) {
        return getRefreshActivityIntent(context, updateContext);
    }

    /** The preferences file of the signed-in user and selected patient, or null without a session. */
    public static String getSharedPreferencesName() {
        if (SessionManager.getUser() == null) {
            return null;
        }
        return "community_" + SessionManager.getUserAccountId() + "_" + SessionManager.getCurrentAccountId();
    }

    private static SharedPreferences preferences(Context context) {
        String name = getSharedPreferencesName();
        return name == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The communities whose refresh has not come back yet. */
    public static List<String> getPendingCommunityIds(Context context) {
        List<String> ids = new ArrayList<>();
        SharedPreferences preferences = preferences(context);
        if (preferences != null) {
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                if (!KEY_LAST_REFRESH_TIME.equals(entry.getKey()) && entry.getValue() instanceof String) {
                    ids.add(entry.getKey());
                }
            }
        }
        return ids;
    }

    /** Marks a community pending (keeping the content to show when it is done) or done. */
    public static void updateCommunityStatus(Context context, boolean pending, String communityId, String content) {
        SharedPreferences preferences = preferences(context);
        if (preferences == null || StringUtils.isNullOrWhiteSpace(communityId)) {
            return;
        }
        if (pending) {
            preferences.edit().putString(communityId, content == null ? "" : content).apply();
        } else {
            preferences.edit().remove(communityId).putLong(KEY_LAST_REFRESH_TIME, System.currentTimeMillis()).apply();
        }
    }

    public static long getLastRefreshTime() {
        Context context = epic.mychart.android.library.customobjects.MyChartManager.applicationContext;
        SharedPreferences preferences = context == null ? null : preferences(context);
        return preferences == null ? 0 : preferences.getLong(KEY_LAST_REFRESH_TIME, 0);
    }

    /** Hands the outcome of a refresh to the screens that show the refresh banner. */
    public static void sendRefreshInfo(Context context, CommunityDataSourceRefreshView.CommunityDataRefreshInfo info) {
        Intent intent = new Intent("epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_UPDATE_COMMUNITY_REFRESH_BANNER");
        intent.putExtra("IMyChartRefComponentAPI#EXTRA_COMMUNITY_REFRESH_BANNER_INFO", info);
        BroadcastManager.sendLocalBroadcast(context, intent);
    }

    /** Broadcasts the answer of one status request; a null response means that the request failed. */
    public static void sendUpdateResult(Context context, GetCommunityUpdateStatusResponse response) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_EXTRA_COMMUNITY_UPDATE_STATUS, response != null);
        bundle.putSerializable(BUNDLE_EXTRA_COMMUNITY_UPDATE_RESPONSE, response);
        Intent intent = new Intent(ACTION_COMMUNITY_DATA_UPDATING);
        intent.putExtra(EXTRA_COMMUNITY_DATA_UPDATE_RESULT, bundle);
        BroadcastManager.sendLocalBroadcast(context, intent);
    }

    /** Tells which organisations' data came in and which failed. */
    public static void showInAppNotification(Context context, String successNames, String errorNames) {
        if (!StringUtils.isNullOrWhiteSpace(successNames)) {
            Toast.makeText(context, context.getString(R.string.wp_community_refresh_banner_success, successNames), Toast.LENGTH_LONG).show();
        }
        if (!StringUtils.isNullOrWhiteSpace(errorNames)) {
            Toast.makeText(context, context.getString(R.string.wp_community_refresh_banner_error, errorNames), Toast.LENGTH_LONG).show();
        }
    }
}
