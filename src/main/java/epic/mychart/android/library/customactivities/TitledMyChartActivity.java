package epic.mychart.android.library.customactivities;

import androidx.appcompat.app.ActionBar;

/**
 * A library screen with a title bar: the title comes from the intent's "title" extra when given,
 * and the bar shows the up arrow unless the screen says otherwise.
 */
public class TitledMyChartActivity extends MyChartActivity {

    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
        ActionBar bar = getSupportActionBar();
        if (bar == null) {
            return;
        }
        if (!usesToolbar() || !isToolbarEnabled()) {
            bar.hide();
            return;
        }
        bar.setDisplayHomeAsUpEnabled(isHomeEnabled());
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
    }

    protected boolean usesToolbar() { return true; }

    protected boolean isToolbarEnabled() { return true; }

    protected boolean isHomeEnabled() { return true; }
}
