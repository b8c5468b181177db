package epic.mychart.android.library.customactivities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.timer.IdleTimer;
import epic.mychart.android.library.utilities.AppSessionController;

/**
 * Base of the library's screens. The subclasses override the steps of one template: state is restored,
 * the layout set, the views set up, and the data loaded when it is not there yet; each step has an
 * empty default, since each screen overrides only the steps it has. Screens that need a session are
 * closed when there is none, and any touch restarts the idle timer.
 */
public class MyChartActivity extends AppCompatActivity {

    /** The screen was opened with no session (before login). */
    protected boolean isPreLogin;

    /** The organisation, user and patient the screen works for. */
    private PatientContext patientContext;

    /** Runs the screen's back handling, for a menu item that acts as back. */
    protected final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPreLogin = !AppSessionController.isSessionActive();
        if (requiresLogin() && !AppSessionController.isSessionActive()) {
            finish();
            return;
        }
        initialize(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
            restoreInstanceState(savedInstanceState);
            restoreSavedState(savedInstanceState);
            initFromState(savedInstanceState);
        }
        onBeforeLayout();
        int layout = getLayoutResourceId() != 0 ? getLayoutResourceId() : getLayoutId();
        if (layout != 0) {
            setContentView(layout);
        }
        onAfterLayout();
        if (layout != 0) {
            setupViews();
        }
        initializeViews();
        setupContent();
    }

    /** Loads the screen's data once the subclass's onCreate has read its intent. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (!isDataLoaded() && !isDataLoading() && !isLoadComplete() && shouldLoadData()) {
            prepareData();
            loadData();
            loadContent();
        } else if (isDataLoaded()) {
            onDataLoaded();
        }
        if (isContentReady() && canDisplayContent() && shouldShowContent()) {
            onContentReady();
        }
    }

    /** A screen that sets its own layout in onCreate sets its views up once the layout is there. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (getLayoutResourceId() == 0 && getLayoutId() == 0) {
            setupViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh()) {
            refreshViews();
        }
        if (shouldRefreshData()) {
            refreshData();
        }
        if (shouldReloadData()) {
            reloadData();
        }
        updateViews();
        refreshContent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
        saveInstanceState(outState);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        IdleTimer.reset();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (usesCustomBackNavigation() && handleBackNavigation()) {
            return;
        }
        if (handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // region template steps
    protected void initialize(Bundle savedInstanceState) { }

    protected void restoreState(Bundle savedInstanceState) { }

    protected void restoreInstanceState(Bundle savedInstanceState) { }

    protected void restoreSavedState(Bundle savedInstanceState) { }

    protected void initFromState(Bundle savedInstanceState) { }

    protected void saveState(Bundle outState) { }

    protected void saveInstanceState(Bundle outState) { }

    protected int getLayoutResourceId() { return 0; }

    protected int getLayoutId() { return 0; }

    protected void onBeforeLayout() { }

    protected void onAfterLayout() { }

    protected void setupViews() { }

    protected void initializeViews() { }

    protected void setupContent() { }

    protected void updateViews() { }

    protected void refreshViews() { }

    protected void refreshContent() { }

    protected boolean shouldLoadData() { return true; }

    protected void prepareData() { }

    protected void loadData() { }

    protected void loadContent() { }

    protected void reloadData() { }

    protected void refreshData() { }

    protected boolean isDataLoaded() { return true; }

    protected boolean isDataLoading() { return false; }

    protected boolean isLoadComplete() { return false; }

    protected boolean needsRefresh() { return false; }

    protected boolean shouldRefreshData() { return false; }

    protected boolean shouldReloadData() { return false; }

    protected void onDataLoaded() { }

    protected boolean isContentReady() { return true; }

    protected boolean canDisplayContent() { return true; }

    protected boolean shouldShowContent() { return true; }

    protected void onContentReady() { }

    protected Object getRetainedData() { return null; }

    protected Object getRetainedState() { return null; }

    protected boolean restoreRetainedData(Object data) { return false; }

    protected boolean applyRetainedData(Object data) { return restoreRetainedData(data); }

    protected boolean applyTheme(Object theme) { return false; }

    protected boolean requiresLogin() { return true; }

    protected boolean shouldShowLogout() { return false; }

    protected boolean shouldConfirmLogout() { return false; }

    protected boolean shouldConfirmExit() { return false; }

    protected boolean usesCustomBackNavigation() { return false; }

    public boolean handleBackNavigation() { return false; }

    public boolean handleBackPressed() { return false; }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) { }
    // endregion

    // region Title bar, loading and errors of the library's screens

    /** Shows the title bar with the up arrow. */
    protected void setupToolbar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.show();
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Shows or hides the title bar (View.VISIBLE, or GONE/INVISIBLE). */
    protected void setHeaderVisibility(int visibility) {
        ActionBar bar = getSupportActionBar();
        if (bar == null) {
            return;
        }
        if (visibility == android.view.View.VISIBLE) {
            bar.show();
        } else {
            bar.hide();
        }
    }

    /** Loads the screen's data unless it is there or on its way. */
    protected void startLoading() {
        if (!isDataLoaded() && !isDataLoading()) {
            prepareData();
            loadData();
            loadContent();
        }
    }

    /** A web service failed: the user is told, and with finishOnClose the screen closes with the alert. */
    public void handleServerError(ServerError error, boolean finishOnClose) {
        dismissProgressDialog();
        showErrorDialog(error, finishOnClose);
    }

    /** The screen's workflow is done: its progress spinner goes. */
    protected void notifyWorkflowComplete() {
        dismissProgressDialog();
    }

    /** The screen works for this patient of this user, at the current organisation. */
    protected void setPatientContext(IPEPatient patient, IPEUser user) {
        OrganizationContext organization = ContextProvider.get().getContext();
        patientContext = ContextProvider.get().getContext(organization != null ? organization.getOrganization() : null, user, patient);
    }

    /** Tells the user what went wrong, in an alert with OK. */
    public void showErrorMessage(int messageId) {
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onAlertAcknowledged())
                .show();
    }

    /** The user pressed OK on one of the screen's alerts; screens that act on it override this. */
    protected void onAlertAcknowledged() { }

    // endregion

    // region Dialogs of the pre-login screens

    private ProgressDialog progressDialog;

    /** Shows a spinner with a message; its Cancel button reports to clickListener. */
    public void showProgressDialog(CharSequence message, DialogInterface.OnCancelListener cancelListener, boolean cancelable,
                                   DialogInterface.OnClickListener clickListener) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(cancelListener);
        if (clickListener != null) {
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), clickListener);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void showMessage(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
    }

    /** Tells what went wrong; with finishOnClose the screen closes with the alert. */
    public void showErrorDialog(ServerError error, boolean finishOnClose) {
        new AlertDialog.Builder(this)
                .setMessage(error.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (finishOnClose) {
                        finish();
                    }
                })
                .show();
    }

    /** Opens the app's preferences, or this app's page of the system settings when the app has none. */
    public void showServerSettings() {
        IMyChartRefComponentAPI refApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        Intent intent = refApi == null ? null : refApi.getAppPreferencesIntent(this);
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** The phonebook (the list of servers) could not be loaded. */
    protected void handleServerListError(ServerError error) {
        showErrorDialog(error, false);
    }

    // endregion
}
