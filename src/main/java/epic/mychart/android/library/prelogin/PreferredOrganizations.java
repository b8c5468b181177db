package epic.mychart.android.library.prelogin;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.utilities.PreferenceUtil;
import epic.mychart.android.library.utilities.StringComparer;

import java.util.List;

/**
 * Class to obtain and set preferred organization data
 */
public final class PreferredOrganizations {

    // region Lifecycle
    /** Constructor */
    private PreferredOrganizations() { }
    // endregion

    // region Methods
    /**
     * Add the new preferred server to the list of preferred orgs
     * @param server The new WebServer
     */
    static void addPreferredServer(WebServer server) {
        // A null server is ignored.
        if (server != null) {
            PreferredOrganizations.addPreferredOrgId(server.getOrgId());
        }
    }

    /**
     * Retrieve the raw stored value of the preferred Org IDs
     */
    static String getPreferredOrgIdsRaw() {
        // The stored form is org ids each followed by "^", for example "A^B^". It is empty when
        // nothing is stored.
        return PreferenceUtil.getString("Preference_Webservers", "");
    }

    /**
     * Add the new preferred organization to the list of preferred orgs
     * @param preferredOrgId The new organization ID
     */
    public static void addPreferredOrgId(String preferredOrgId) {
        if (!StringComparer.isNullOrEmpty(preferredOrgId)) {
            String preferredOrgIds = PreferenceUtil.getString("Preference_Webservers", "");
            // An id already in the list is not appended again, but the list is still rewritten and
            // MyChartRef is still notified. The separator is passed escaped.
            if (!StringComparer.delimitedContains(preferredOrgIds, "\\^", preferredOrgId, true)) {
                preferredOrgIds = preferredOrgIds + preferredOrgId + "^";
            }
            PreferenceUtil.putString("Preference_Webservers", preferredOrgIds);
            IMyChartRefComponentAPI myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(
                    ComponentAPIKey.MyChartRef,
                    IMyChartRefComponentAPI.class);
            if (myChartRefAPI != null) {
                myChartRefAPI.handlePreferredOrganizationsChanged();
            }
        }
    }

    /**
     * Retrieves a {@link List} of {@link String}s holding the preferred Org IDs
     */
    public static List getPreferredOrgIds() {
        // This reads the same "^"-terminated format that addPreferredOrgId and setPreferredServers
        // write.
        return StringUtils.parseDelimited(PreferredOrganizations.getPreferredOrgIdsRaw(), "^".charAt(0));
    }

    /**
     * Set the preferred organization list
     * @param servers The new list of preferred organizations
     */
    public static void setPreferredServers(List<WebServer> servers) {
        // This replaces the whole list in the given order: servers A and B give "A^B^". An empty
        // list stores "", and a null list throws.
        StringBuilder result = new StringBuilder();
        for (WebServer server : servers) {
            result.append(server.getOrgId());
            result.append('^');
        }
        PreferenceUtil.putString("Preference_Webservers", result.toString());
        IMyChartRefComponentAPI myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI.class);
        if (myChartRefAPI != null) {
            myChartRefAPI.handlePreferredOrganizationsChanged();
        }
    }
    // endregion
}
