package epic.mychart.android.library.utilities;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;

/**
 * Tells the library's screens that the user's list of preferred organisations changed, so that
 * lists built from it are built again.
 */
public final class PreferredOrganizationsManager {

    public static final String ACTION_PREFERRED_ORGANIZATIONS_CHANGED =
            "epic.mychart.android.library.broadcast.PreferredOrganizationsManager#ACTION_PREFERRED_ORGANIZATIONS_CHANGED";

    private PreferredOrganizationsManager() {
    }

    public static void onPreferredOrganizationsChanged(Context context) {
        BroadcastManager.sendLocalBroadcast(context, ACTION_PREFERRED_ORGANIZATIONS_CHANGED);
    }
}
