package epic.mychart.android.library.customactivities;

import android.view.View;

/**
 * A library screen shown before login: it needs no session and offers no logout.
 */
public class PreLoginMyChartActivity extends MyChartActivity {

    /** The title bar's view, for screens that colour it with the organisation's theme. */
    protected View toolbar;

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
        toolbar = findViewById(androidx.appcompat.R.id.action_bar);
    }

    @Override
    protected boolean requiresLogin() { return false; }

    @Override
    protected boolean shouldShowLogout() { return false; }
}
