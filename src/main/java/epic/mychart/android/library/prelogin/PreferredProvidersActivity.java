package epic.mychart.android.library.prelogin;

import epic.mychart.android.library.customactivities.PreLoginMyChartActivity;
import epic.mychart.android.library.customobjects.MyChartManager;

/**
 * The organisations the app offers before login.
 */
public class PreferredProvidersActivity extends PreLoginMyChartActivity {

    /** An app branded for one organisation has no organisation to choose. */
    public static boolean shouldHideOrgSelection() {
        return MyChartManager.isBrandedApp();
    }
}
