package epic.mychart.android.library.customactivities;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.dialogs.AlertDialogHelper;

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

    /** Asked before signing out from the menu; screens that may lose changes ask first. */
    protected void confirmLogout(MenuItem item) {
        logout();
    }

    /** Signs the user out of the portal. */
    protected void logout() {
        IApplicationComponentAPI application = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (application != null) {
            application.logout(this, null, true, true);
        }
    }

    /** Tells the user that the server could not be reached or answered with an error; closes the screen after when asked. */
    protected void showServerError(ServerError error, boolean finishOnDismiss) {
        if (isFinishing()) {
            return;
        }
        AlertDialogHelper.showResourceAlert(this, 0, R.string.wp_generic_servererror, 0, new AlertDialogHelper.DialogCallback() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                if (finishOnDismiss) {
                    finish();
                }
            }
        });
    }
}
