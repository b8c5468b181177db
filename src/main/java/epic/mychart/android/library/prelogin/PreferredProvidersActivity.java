package epic.mychart.android.library.prelogin;

import androidx.appcompat.app.AppCompatActivity;

import epic.mychart.android.library.customobjects.MyChartManager;

/**
 * The pre-login list of the organisations a user has chosen. The library asks it whether the
 * organisation selection shows at all.
 */
public class PreferredProvidersActivity extends AppCompatActivity {

    /** An app of its own organisation (self-submitted) has no organisation to select. */
    public static boolean shouldHideOrgSelection() {
        return MyChartManager.isSelfSubmittedApp();
    }
}
