package epic.mychart.android.library.customactivities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.dialogs.AlertDialogHelper;

/**
 * A library screen with a title bar: the title comes from the intent's "title" extra when given,
 * and the bar shows the up arrow unless the screen says otherwise. Once the screen is created its
 * content is set up (setupWebView); a screen that cannot show a page itself asks whether to open it
 * in the browser (showAlert).
 */
public class TitledMyChartActivity extends MyChartActivity implements AppBarLayout.OnOffsetChangedListener {

    public static final String EXTRA_TITLE = "title";

    protected ActionBar actionBar;
    /** The collapsing bar with the organisation's branding, in layouts that have one. */
    protected AppBarLayout appBarLayout;
    protected View brandingView;
    protected View brandingContainer;
    protected boolean appBarCollapsed;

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

    /** Runs after the subclass's onCreate has read its intent, so the content knows what to show. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        actionBar = getSupportActionBar();
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
        setupWebView();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) { }

    /** Up, logout and server selection leave the screen; one that cannot simply pop back decides first. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean leaves = id == android.R.id.home || id == R.id.myc_postloginmenu_logout || id == R.id.LoginMenu_ServerSelect;
        if (leaves && !canPopBack()) {
            handleMenuItemLeave(item);
            return true;
        }
        if (id == R.id.myc_postloginmenu_logout) {
            confirmLogout(item);
            return true;
        }
        if (id == R.id.LoginMenu_ServerSelect) {
            showServerSelect();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks whether to leave the app for the browser: yes calls launchInBrowserAndFinish, no
     * onDismissed, and closing the dialog otherwise onDismissWithoutLoad.
     */
    protected void showAlert(int titleId, int messageId, int positiveId, int negativeId, Object... formatArgs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(titleId, formatArgs))
                .setPositiveButton(positiveId, (dialog, which) -> launchInBrowserAndFinish())
                .setNegativeButton(negativeId, (dialog, which) -> onDismissed())
                .setOnCancelListener(dialog -> onDismissWithoutLoad());
        if (messageId != 0) {
            builder.setMessage(getString(messageId, formatArgs));
        }
        builder.show();
    }

    /** Ends the session for the organisation selection, where another server can be picked. */
    protected void showServerSelect() {
        IApplicationComponentAPI application = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (application != null) {
            application.switchOrg(this);
        }
    }

    protected boolean usesToolbar() { return true; }

    protected boolean isToolbarEnabled() { return true; }

    protected boolean isHomeEnabled() { return true; }

    protected void setupWebView() { }

    protected boolean canPopBack() { return true; }

    /** A menu item is about to leave the screen; screens that must warn first override this. */
    protected void handleMenuItemLeave(MenuItem menuItem) { }

    public void launchInBrowserAndFinish() { }

    public void onDismissed() { }

    protected void onDismissWithoutLoad() { }

    protected Object getCustomContent() { return null; }

    protected boolean isResultHandled(Object result) { return false; }

    /** Answers the web page's pending location request once the location settings are fixed. */
    public void grantGeolocation() { }

    /** Refuses the web page's pending location request. */
    public void cancelGeolocation() { }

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
