package epic.mychart.android.library.customactivities;

/**
 * A library screen shown before login: it needs no session and offers no logout.
 */
public class PreLoginMyChartActivity extends MyChartActivity {

    @Override
    protected boolean requiresLogin() { return false; }

    @Override
    protected boolean shouldShowLogout() { return false; }
}
