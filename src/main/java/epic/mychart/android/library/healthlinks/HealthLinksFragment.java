/*
 * Lets the selected patient link a health-data source to their account and choose which reading
 * types to share: Google Fit through Google sign-in and OAuth scopes, or Health Connect through
 * its permission contract. onCreate reads credentials and the stored settings, and loads the
 * account info when none is cached. That load, or onViewCreated, leads to refreshLinkStatus, which
 * rebuilds the type sets and rows and picks the next link step. Sign-in results, permission
 * results and disconnects all end in applyLinkState, which updates the UI, creates or removes the
 * server link and reschedules the background sync job. The type sets, linkedId, refreshToken and
 * wifiOnly are shared state that buildSyncJobExtras packs into that job.
 */
package epic.mychart.android.library.healthlinks;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.permission.HealthPermission;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.ui.buttons.CoreButtonSet;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.trackmyhealth.FlowsheetReadingExternalSource;
import epic.mychart.android.library.trackmyhealth.TrackMyHealthUtils;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.DeviceStorage;
import epic.mychart.android.library.utilities.PreferenceUtil;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.reflect.KClass;

/**
 * A fragment for linking and syncing health data from Google Fit or Health Connect.
 */
@SuppressLint("UseSwitchCompatOrMaterialCode")
public class HealthLinksFragment extends BaseFragment {

    /**
     * Email of the signed-in Google account. Once connected, applyLinkState shows it in place of
     * the source name, but only when it is not blank; clearSyncState resets it to empty.
     */
    private String accountName = "";
    /**
     * Comes from the auth-code exchange, or is reloaded from accountStore when blank. It goes into
     * the sync job extras only outside Health Connect mode.
     */
    private String refreshToken = "";
    /**
     * The source name and lastSyncTime come from a successful auth-code exchange. After createLink
     * succeeds they are saved with the new link, but only when the source name is not blank.
     */
    private String sourceName = "";
    private long lastSyncTime = 0;
    /**
     * linkedId is the server-side link id. Null or blank means no link: applyLinkState then tries
     * createLink, and SyncStatusStore lookups keyed by it find no times. clientId and clientSecret
     * are the Google credentials read in onCreate, and orgId prefixes the stored linked-user
     * value.
     */
    private String linkedId, clientId = "", clientSecret = "", orgId = "";
    /**
     * wifiOnly mirrors the data switch and is sent to the job as 1 or 0. autoSignIn starts from
     * the fragment arguments, can be overwritten by the relink dialog, and is cleared after
     * refreshLinkStatus acts on it once.
     */
    private boolean wifiOnly, autoSignIn;
    /**
     * Persisted link state shared with the background job: linked user, stored rows, refresh
     * token, linked id, external source and the schedule itself.
     */
    private HealthLinksSyncScheduler accountStore;

    /**
     * Maps each displayed type code to its row's subtitle TextView. addDataTypeRows clears and
     * refills it, and refreshReadingDates writes into it.
     */
    private final Map subtitleViews = new HashMap<>();
    /**
     * Filled only outside Health Connect mode, because Health Connect rows hide their switches.
     * refreshSwitches walks it to re-check the rows.
     */
    private final Map switchesByType = new HashMap<>();
    /**
     * Every type code the account offers, refilled by syncSelectedTypes. Scope collection in
     * createSignInClient, the permission request and updatePermissions all iterate over it.
     */
    private final Set allTypes = new HashSet<>();
    /**
     * enabledTypes and disabledTypes are kept apart by the toggle and permission methods: a type
     * moved into one is removed from the other. A type in neither set is one whose Health Connect
     * permission has not been asked about yet.
     */
    private final Set enabledTypes = new HashSet<>();
    private final Set disabledTypes = new HashSet<>();
    /**
     * Scopes the Google account held before a re-sign-in. handleGoogleAccount compares them with
     * the new grant to find newly granted scopes, then replaces them.
     */
    private final Set grantedScopes = new HashSet<>();
    /**
     * Set by setConnectedUi. It decides whether the sync menu item is inflated and whether the
     * link button disconnects or connects.
     */
    private boolean menuSyncVisible = false;
    /**
     * Set by startLinkSetup and consumed once by completeLink. Because of it, the forced
     * disconnect that completeLink applies is followed by a fresh link attempt.
     */
    private boolean pendingLinkSetup;
    /**
     * Fixed in onCreate. It selects Health Connect or Google Fit for the visible controls, the
     * external source, the job extras and the sync path.
     */
    private boolean healthConnectMode = false;

    /**
     * The callback is kept as a field so it can be handed to
     * HealthConnectReader.requestPermissions together with the launcher.
     */
    private ActivityResultCallback<Set<String>> permissionCallback;
    private ActivityResultLauncher<Set<String>> permissionLauncher;

    /**
     * Built by createSignInClient during refreshLinkStatus. The silent sign-in and sign-in intent
     * paths use it, so they rely on refreshLinkStatus having run first.
     */
    private GoogleSignInClient signInClient;
    /**
     * Stays null until Health Connect reports the SDK as available and a client is created. While
     * it is null, launchPermissionRequest does nothing.
     */
    private HealthConnectClient healthConnectClient;

    /**
     * Collects the result extras (connection status, reload flag, remaining other connections)
     * across the whole screen. It is passed to setResult again after each change so the caller
     * gets the latest state.
     */
    private final Intent resultIntent = new Intent();
    /**
     * syncing blocks a second manual sync while one runs. syncComplete turns true when a new link
     * is created and false when a manual sync finishes; isSyncComplete exposes it.
     */
    private boolean syncing, syncComplete;

    // Views
    private View loadingView, rootView, dataSwitchRoot;
    private TextView loadingMessage, lastSyncText, helpText, syncSourceText, linkedDevicesHeader;
    private ProgressBar progressBar;
    private ImageView googleLogo, connectingImage;
    private TextView googleSignInText;
    private CoreButton connectButton, launchHealthConnectButton;
    private Switch dataSwitch;
    private LinearLayout linkedDevicesRoot;
    private LinearLayout availableRowsRoot;

    /*
     * Activity request codes
     */
    private static final int REQUEST_CODE_SIGN_IN = 1979;
    /**
     * Distinct request codes that onActivityResult matches to route results from Google sign-in,
     * the store listing and Health Connect settings.
     */
    private static final int REQUEST_CODE_DOWNLOAD_HEALTH_CONNECT = 2023;
    private static final int REQUEST_CODE_HEALTH_CONNECT_OPEN_STORE = 2024;


    /**
     * Creates a new instance of [HealthLinksFragment]
     * @param shouldAutoSignIn When true, the fragment will attempt to automatically
     *                         sign-in the user when linking.
     * @return a fragment
     */
    public static HealthLinksFragment newInstance(boolean shouldAutoSignIn) {
        // The flag is stored under the same argument key that onCreate reads back, with false as
        // the default.
        HealthLinksFragment fragment = new HealthLinksFragment();
        Bundle args = new Bundle();
        args.putBoolean("extras_health_links_should_auto_sign_in", shouldAutoSignIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run at all. The sync item itself is added only while
        // connected.
        setHasOptionsMenu(true);

        permissionCallback = this::onPermissionResult;
        // Activity-result launchers have to be registered while the fragment is being created,
        // before it starts, so this happens here rather than when linking. Granted permission
        // strings arrive in onPermissionResult.
        permissionLauncher = registerForActivityResult(PermissionController.createRequestPermissionResultContract(), permissionCallback);

        Bundle args = getArguments();
        if (args != null) {
            autoSignIn = args.getBoolean("extras_health_links_should_auto_sign_in", false);
        }

        Context context = getContext();
        // With no context, the credentials, accountStore and mode are left unset and the account
        // info is not loaded.
        if (context == null) {
            return;
        }

        clientId = ExternalAccountManager.getGoogleClientId(context);
        clientSecret = ExternalAccountManager.getGoogleClientSecret(context);
        orgId = CustomStrings.getOrgId();
        accountStore = new HealthLinksSyncScheduler(context);
        // The data switch starts from this stored setting; onSwitchToggled changes it later.
        wifiOnly = accountStore.isSyncAllowed();
        healthConnectMode = HealthConnectReader.isHealthConnectEnabled(context);
        // Account info is cached statically. It is loaded only when absent; otherwise
        // onViewCreated refreshes the screen from the cached copy.
        if (ExternalAccountInfo.getCurrent() == null) {
            loadLinkInfo();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is added only while connected and only if the menu does not already hold it.
        // This avoids a duplicate entry when applyLinkState invalidates the menu.
        if (menuSyncVisible && menu.findItem(R.id.wp_health_links_sync_now) == null) {
            inflater.inflate(R.menu.wp_health_links_sync, menu);
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        UiUtil.applyThemeToMenuItems(getContext(), menu, theme);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_health_links, container, false);
        loadingView = view.findViewById(R.id.wp_health_links_loading_view);
        loadingMessage = loadingView.findViewById(R.id.wp_loading_message);
        progressBar = loadingView.findViewById(R.id.Loading_Progress);
        rootView = view.findViewById(R.id.wp_health_links_root);

        // Shows the spinner until account info with at least one type exists. refreshLinkStatus
        // ends with hideLoading, which reveals the content.
        if (!hasAvailableTypes()) {
            showLoading();
        }

        View googleFitConnectionButton = view.findViewById(R.id.wp_google_fit_connection_container);
        googleLogo = view.findViewById(R.id.wp_google_sign_in_logo);
        googleSignInText = view.findViewById(R.id.wp_google_fit_connection_text);

        helpText = view.findViewById(R.id.wp_health_links_help_text_view);
        // Starts with the unlinked help text. applyLinkState switches between the linked and
        // unlinked variants.
        helpText.setText(buildOffHelpText());

        CoreButtonSet healthConnectButtonSet = view.findViewById(R.id.wp_health_connect_button_set);
        connectButton = view.findViewById(R.id.wp_link_health_connect_button);
        launchHealthConnectButton = view.findViewById(R.id.wp_launch_health_connect_button);

        View.OnClickListener linkClickListener = this::onLinkClick;

        // Each mode shows its own link control, and both send clicks to onLinkClick. Only Health
        // Connect mode adds the second button that opens Health Connect settings.
        if (healthConnectMode) {
            healthConnectButtonSet.setVisibility(View.VISIBLE);
            googleFitConnectionButton.setVisibility(View.GONE);
            connectButton.setOnClickListener(linkClickListener);
            launchHealthConnectButton.setOnClickListener(this::openHealthConnectStore);
        } else {
            googleFitConnectionButton.setVisibility(View.VISIBLE);
            healthConnectButtonSet.setVisibility(View.GONE);
            googleFitConnectionButton.setOnClickListener(linkClickListener);
        }

        ImageView sourceImage = view.findViewById(R.id.wp_health_links_device);
        sourceImage.setImageResource(healthConnectMode ? R.drawable.wp_health_connect_device : R.drawable.wp_gft_device);

        connectingImage = view.findViewById(R.id.wp_google_mychart_connecting);
        // Setting both scales to -1 rotates the connecting image 180 degrees, so it points the
        // other way in right-to-left layouts.
        if (LocaleUtil.isRightToLeft(getContext())) {
            connectingImage.setScaleX(-1f);
            connectingImage.setScaleY(-1f);
        }

        syncSourceText = view.findViewById(R.id.wp_health_data_sync_source);
        syncSourceText.setText(getSourceName());

        TextView patientNameText = view.findViewById(R.id.wp_patient_nickname);
        patientNameText.setText(SessionManager.getSelectedPatientNickname());

        dataSwitchRoot = view.findViewById(R.id.wp_data_switch_root);
        View dataSwitchContainer = view.findViewById(R.id.wp_data_switch_container);
        dataSwitch = view.findViewById(R.id.wp_data_switch);
        dataSwitch.setChecked(wifiOnly);
        // The listener sits on the container, not on the switch, so onSwitchToggled flips the
        // switch itself and then persists the new value.
        dataSwitchContainer.setOnClickListener(this::onSwitchToggled);

        availableRowsRoot = view.findViewById(R.id.wp_health_links_available_rows_root);
        TextView availableRowsHeader = view.findViewById(R.id.wp_health_links_available_rows_header);
        availableRowsHeader.setText(getString(R.string.wp_health_links_enabled_rows_title, getSourceName()));

        lastSyncText = view.findViewById(R.id.wp_health_links_last_sync);

        linkedDevicesRoot = view.findViewById(R.id.wp_health_links_linked_devices_root);
        linkedDevicesHeader = view.findViewById(R.id.wp_health_links_linked_devices_header);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            availableRowsHeader.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            linkedDevicesHeader.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }

        View linkContainer = view.findViewById(R.id.wp_health_links_link_container);
        linkContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The description is built each time accessibility queries the node, so it follows the
        // current syncing flag instead of the state when the view was created.
        ViewCompat.setAccessibilityDelegate(linkContainer, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                Context context = getContext();
                if (context == null) {
                    return;
                }

                if (syncing) {
                    info.setContentDescription(getString(R.string.wp_health_links_acc_healthapp_is_syncing, MyChartManager.getApplicationName(context), getSourceName()));
                } else {
                    info.setContentDescription(getString(R.string.wp_health_links_acc_healthapp_sync, MyChartManager.getApplicationName(context), getSourceName()));
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The result of the interactive Google sign-in started by continueLink.
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInTask(activity, task);
        } else if (requestCode == REQUEST_CODE_DOWNLOAD_HEALTH_CONNECT) {
            setConnectedUi(activity, false);
            if (HealthConnectClient.getSdkStatus(activity) == HealthConnectClient.SDK_AVAILABLE) {
                healthConnectClient = HealthConnectClient.getOrCreate(activity);
                launchPermissionRequest();
            }
        } else if (requestCode == REQUEST_CODE_HEALTH_CONNECT_OPEN_STORE) {
            launchPermissionRequest();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.wp_health_links_sync_now) {
            // A menu-started sync keeps the screen open when it finishes (finish is false).
            startSync(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With no cached info, the screen waits for loadLinkInfo's callback. In the
        // feature-disabled case loadLinkInfo ran in onCreate before any views existed and could
        // not show the failure, so it is shown here.
        if (ExternalAccountInfo.getCurrent() == null) {
            if (!BaseFeatureType.HEALTH_LINKS.isFeatureEnabled()) {
                showLoadFailed();
            }
            return;
        }
        refreshLinkStatus();
    }

    //region Private Methods
    /**
     * Displays that the data we need isn't able to be loaded
     */
    private void showLoadFailed() {
        // Replaces the spinner with the generic cannot-load message and hides the main content.
        progressBar.setVisibility(View.GONE);
        loadingMessage.setText(R.string.wp_generic_data_cannot_be_loaded_message);
        loadingView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
    }

    /**
     * Displays the loading view.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        loadingMessage.setText(R.string.wp_generic_loading_message);
        loadingView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
    }

    /**
     * Displays that the data is currently syncing to Health App.
     */
    private void showSyncing() {
        progressBar.setVisibility(View.VISIBLE);
        loadingMessage.setText(getString(R.string.wp_health_links_syncing, getSourceName()));
        loadingView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
    }

    /**
     * Schedule a background job to sync data to Health App.
     */
    private void scheduleSyncJob() {
        // The extras are rebuilt on every call, so each reschedule carries the current rows, flags
        // and tokens.
        accountStore.schedule(buildSyncJobExtras());
    }

    /**
     * Toggles the data switch and saves the new setting.
     */
    private void onSwitchToggled(View view) {
        // The stored value is the inverse of the switch's current state, and that value is written
        // back, so the switch flips and wifiOnly follows it. persistLinkSettings then reschedules
        // the job with the new flag.
        wifiOnly = !dataSwitch.isChecked();
        dataSwitch.setChecked(wifiOnly);
        persistLinkSettings();
    }

    //region View Updates
    /**
     * Update last sync timestamp labels.
     */
    private void refreshLabels() {
        refreshReadingDates();
        refreshLastSyncLabel();
    }

    private void refreshLastSyncLabel() {
        if (getContext() == null) {
            return;
        }

        // refresh the general last sync date
        long lastSyncDate = SyncStatusStore.getLastSyncTime(linkedId);
        if (lastSyncDate > 0) {
            String lastSyncDateText = getString(
                    R.string.wp_health_links_last_sync_date_time_text,
                    DateUtil.formatDate(getContext(), new Date(lastSyncDate), DateUtil.DateFormatType.MEDIUM_DATE_AND_TIME));
            lastSyncText.setText(lastSyncDateText);
            lastSyncText.setVisibility(View.VISIBLE);
        } else {
            lastSyncText.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh the latest reading dates for each row.
     */
    private void refreshReadingDates() {
        if (getContext() == null) {
            return;
        }

        // Only types that got a row have a subtitle entry; types skipped for lacking an icon are
        // passed over. A stored time of zero or less leaves the subtitle as it was.
        for (int type : getAvailableTypes()) {
            // update the latest reading date subtitle
            TextView subtitle = (TextView) subtitleViews.get(type);
            if (subtitle != null) {
                long lastSyncTime = SyncStatusStore.getLastReadingTime(linkedId, type);
                if (lastSyncTime > 0) {
                    String readingDate = DateUtil.formatDate(getContext(), new Date(lastSyncTime), DateUtil.DateFormatType.MEDIUM_DATE_AND_TIME);
                    subtitle.setText(getString(R.string.wp_health_links_enabled_row_text_latest_reading_date_time, readingDate));
                }
            }
        }
    }

    /**
     * Updates the state of all [Switch]es based on [enabledTypes]
     */
    private void refreshSwitches() {
        // Each tracked switch is checked exactly when its type is in enabledTypes. Switches for
        // types in neither set end up unchecked.
        for (Integer type : (Set<Integer>) switchesByType.keySet()) {
            Switch s = (Switch) switchesByType.get(type);
            if (s != null) {
                s.setChecked(enabledTypes.contains(type));
            }
        }
    }

    /**
     * Called once the Health Connect permission request has finished. Triggers linking logic.
     * @param grantedTypes the permissions that the user has granted.
     * @param activity The calling activity.
     */
    private void handlePermissionsGranted(Set grantedTypes, Activity activity) {
        // Passing true lets types without a granted permission move into disabledTypes. The link
        // is then applied as connected without scheduling here, although updatePermissions may
        // already have rescheduled it.
        updatePermissions(grantedTypes, true);
        applyLinkState(activity, true, false, FlowsheetReadingExternalSource.HEALTH_CONNECT);
    }
    //endregion

    //region link management
    /**
     * Runs after the Health Connect permission request passes through the Health Connect API.
     * Shows a dialog if nothing was granted for an unlinked user, then saves the resulting permissions.
     * @param result The resulting [Set] of granted permissions.
     */
    private void onPermissionResult(Set<String> result) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // An empty grant from a user who is not linked first gets an explanatory alert. Linking
        // still goes ahead when the alert is dismissed, so the flow continues either way.
        if (result.isEmpty() && !accountStore.isCurrentUserLinked()) {
            AlertDialogHelper.showAlert(
                    activity,
                    getString(R.string.wp_health_links_permissions_denied_title, getSourceName()),
                    getString(R.string.wp_health_links_permissions_denied_message, getSourceName(),
                            getString(R.string.wp_launch_health_connect_button)),
                    null,
                    new AlertDialogHelper.DialogCallback() {
                        @Override
                        public void onButtonClicked(DialogInterface dialog, int which) {
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            handlePermissionsGranted(result, activity);
                        }
                    }
            );
        } else {
            handlePermissionsGranted(result, activity);
        }
    }

    /**
     * Prompts Health Connect to ask for data permissions from the user. Ignores currently enabled or disallowed
     * permissions.
     */
    private void launchPermissionRequest() {
        //ensures that we're only asking for permissions we don't have
        if (healthConnectClient != null) {
            // Example: allTypes {A, B, C}, enabled {A}, disabled {B} gives {C}, so a type the user
            // already allowed or refused is not asked about again.
            Set permissionsNeeded = new HashSet<>();
            for (Integer type : (Set<Integer>) allTypes) {
                if (!enabledTypes.contains(type) && !disabledTypes.contains(type)) {
                    permissionsNeeded.add(type);
                }
            }

            HealthConnectReader.requestPermissions(permissionsNeeded, healthConnectClient, this, permissionLauncher,
                    permissionCallback);
        }
    }
    //endregion

    //region Data Type Preferences
    /**
     * Disables the rows that belong to blood pressure.
     */
    private void disableDefaultRows() {
        // The three codes are removed from enabled and added to disabled together, so they end up
        // only in disabledTypes, mirroring enableDefaultRows.
        enabledTypes.remove(32007);
        enabledTypes.remove(32008);
        enabledTypes.remove(32105);

        disabledTypes.add(32007);
        disabledTypes.add(32008);
        disabledTypes.add(32105);
    }
    //endregion

    //region Last Link Info
    /**
     * Clears the stored account name, refresh token, source name and last sync time.
     */
    private void clearSyncState() {
        // Runs before a link completes, so values from an earlier exchange cannot be saved with a
        // new link.
        accountName = "";
        refreshToken = "";
        sourceName = "";
        lastSyncTime = 0;
    }
    //endregion

    private void showDownloadHealthConnectDialog(Activity activity) {
        AlertDialogHelper.showConfirmation(
                activity, null,
                getString(R.string.wp_download_health_connect_alert, MyChartManager.getApplicationName(activity)),
                getString(R.string.wp_generic_continue),
                getString(R.string.wp_generic_cancel),
                new AlertDialogHelper.DialogListener() {
                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                    }

                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        // Opens the store listing for the Health Connect package. Returning lands
                        // in onActivityResult under the download request code.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.apps.healthdata"));
                        startActivityForResult(intent, REQUEST_CODE_DOWNLOAD_HEALTH_CONNECT);
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }
        );
    }

    /**
     * Rebuilds the rows and updates the UI for the current link state.
     */
    private void refreshLinkStatus() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The sets are rebuilt before the rows so row switches show the stored choices, and before
        // createSignInClient so scopes come from the current allTypes.
        syncSelectedTypes();

        addDataTypeRows(activity);

        createSignInClient(activity);
        boolean isCurrentUserLinked = accountStore.isCurrentUserLinked();
        // Health Connect needing an update is treated as disconnected; applyLinkState then cancels
        // the job and removes any server link. A user who is not linked and has no auto sign-in
        // just sees the link button. Otherwise the connected UI shows, and either a silent scope
        // sign-in (linked and auto) or continueLink runs, after which autoSignIn is cleared so a
        // later refresh does not repeat it.
        if (healthConnectMode && HealthConnectClient.getSdkStatus(activity) == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            applyLinkState(activity, false, false, FlowsheetReadingExternalSource.HEALTH_CONNECT);
        } else if (!isCurrentUserLinked && !autoSignIn) {
            setConnectedUi(activity, false);
        } else {
            setConnectedUi(activity, true);
            if (isCurrentUserLinked && autoSignIn) {
                requestScopesSignIn(activity);
            } else {
                continueLink(activity);
            }
            autoSignIn = false;
        }

        // Linked-device rows are added after the link decision, and then the loading view is
        // replaced by the content.
        addLinkedDeviceRows(activity);
        hideLoading();
    }

    /**
     * Shows dialog asking the user if they want to import information into their [PatientName]'s [BrandName] account.
     */
    private void confirmExistingConnection(Activity activity) {
        // The import dialog appears only when this user is not linked but the store already has a
        // job scheduled. It names the health app recorded in the store. Agreeing calls
        // startLinkSetup; in every other case linking continues directly.
        if (!accountStore.isCurrentUserLinked() && accountStore.isScheduled()) {
            String title = getString(R.string.wp_health_links_existing_title);

            String sourceName = getSourceName();
            String healthAppName = getString(accountStore.getExternalSource() == FlowsheetReadingExternalSource.HEALTH_CONNECT
                    ? R.string.wp_health_connect_name
                    : R.string.wp_google_fit_name);

            String message = getString(R.string.wp_health_links_existing_message,
                    MyChartManager.getApplicationName(activity),
                    sourceName,
                    healthAppName,
                    SessionManager.getSelectedPatientName(),
                    SessionManager.getBrandName());

            String positiveButtonText = getString(R.string.wp_health_links_existing_positive_button);
            String negativeButtonText = getString(R.string.wp_health_links_existing_negative_button);

            AlertDialogHelper.showConfirmation(
                    activity,
                    title,
                    message,
                    positiveButtonText,
                    negativeButtonText,
                    new AlertDialogHelper.DialogListener() {
                        @Override
                        public void onNegative(DialogInterface dialog, int which) {
                            // We just dismiss the dialog if they say no,
                            // so nothing to do here.
                        }

                        @Override
                        public void onPositive(DialogInterface dialog, int which) {
                            startLinkSetup(activity);
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    }
            );
        } else {
            continueLink(activity);
        }
    }

    /**
     * Shows dialog ensuring user wants to disconnect information from their [PatientName]'s [BrandName] account.
     */
    private void confirmDisconnect(Activity activity) {
        // Agreeing runs startLinkFlow. Both of its paths reach completeLink, which applies the
        // disconnected state, so that is how the disconnect happens.
        String title = getString(R.string.wp_health_links_disconnect_title);

        String message = getString(R.string.wp_health_links_disconnect_message,
                MyChartManager.getApplicationName(activity),
                getSourceName(),
                SessionManager.getSelectedPatientName(),
                SessionManager.getBrandName());

        String positiveButtonText = getString(R.string.wp_health_links_disconnect_positive_button);
        String negativeButtonText = getString(R.string.wp_health_links_disconnect_negative_button);

        AlertDialogHelper.showConfirmation(
                activity,
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                new AlertDialogHelper.DialogListener() {
                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        // We just dismiss the dialog if they say no,
                        // so nothing to do here.
                    }

                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        startLinkFlow(activity);
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }
        );
    }
    //endregion

    //region Getters
    private String buildOffHelpText() {
        if (getContext() == null) {
            return "";
        }

        // The unlinked variant of the help text, naming the application and the source.
        return  getString(R.string.wp_health_links_help_text_off,
                MyChartManager.getApplicationName(getContext()),
                getSourceName());
    }



    private int[] getEnabledTypes() {
        // Returns null rather than an empty array when nothing is enabled (see toIntArray).
        return toIntArray(enabledTypes);
    }

    private String joinEnabledTypes() {
        // Example: {A, B} gives "A, B". The order follows HashSet iteration, not the row order.
        if (enabledTypes.isEmpty()) {
            return "";
        }

        StringBuilder joinedTypes = new StringBuilder();
        boolean first = true;
        for (Integer type : (Set<Integer>) enabledTypes) {
            if (first) {
                first = false;
            } else {
                joinedTypes.append(", ");
            }
            joinedTypes.append(type);
        }
        return joinedTypes.toString();
    }

    /**
     * Builds the [PersistableBundle] used for sync jobs
     */
    private PersistableBundle buildSyncJobExtras() {
        // Keys carry the scheduler class name as prefix. The refresh token is omitted in Health
        // Connect mode, row arrays are added only when non-empty, and wifiOnly is stored as 1 or
        // 0.
        PersistableBundle extras = new PersistableBundle();
        extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", MyChartManager.getUrlForWebServices());
        extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid", linkedId);
        if (!healthConnectMode) {
            extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#refreshtoken", refreshToken);
        }
        extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#clientid", clientId);
        extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#clientsecret", clientSecret);
        // ExternalAccountInfo.getCurrent() must be set here, since its max sync days are read
        // without a null check; buildUnitString has the same need.
        extras.putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#maxsyncdays", ExternalAccountInfo.getCurrent().getMaxSyncDays());

        int[] enabledRows = getEnabledTypes();
        if (enabledRows != null && enabledRows.length > 0) {
            extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", enabledRows);
        }

        int[] disabledRows = getDisabledTypes();
        if (disabledRows != null && disabledRows.length > 0) {
            extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows", disabledRows);
        }
        extras.putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wifionly", wifiOnly ? 1 : 0);
        extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#unit", buildUnitString());
        extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", orgId);

        // The current account id is stored under the key with the "wprid" suffix.
        String CPRID = SessionManager.getCurrentAccountId();
        extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wprid", CPRID);
        // The external source is stored as its integer value, following healthConnectMode.
        extras.putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#externalsource", getExternalSource().getValue());
        return extras;
    }

    private int[] getAvailableTypes() {
        int[] availableTypes;
        // Returns an empty array when there is no info or no types; otherwise the codes are passed
        // through TrackMyHealthUtils.normalizeReadingCodes before use.
        ExternalAccountInfo info = ExternalAccountInfo.getCurrent();
        if (info == null) {
            return new int[0];
        }

        int[] accountAvailableTypes = info.getAvailableTypes();
        if (accountAvailableTypes != null && accountAvailableTypes.length != 0) {
            availableTypes = TrackMyHealthUtils.normalizeReadingCodes(accountAvailableTypes);
        } else {
            return new int[0];
        }

        return availableTypes;
    }

    private FlowsheetReadingExternalSource getExternalSource() {
        return healthConnectMode ? FlowsheetReadingExternalSource.HEALTH_CONNECT : FlowsheetReadingExternalSource.GOOGLE_FIT;
    }

    private String buildUnitString() {
        StringBuilder units = new StringBuilder();
        boolean first = true;
        // Pairs are joined with the same colon used inside a pair: {1:"x", 2:"y"} gives "1:x:2:y",
        // in HashMap key order. An empty map gives "".
        HashMap unitMap = ExternalAccountInfo.getCurrent().getUnits();
        for (Integer unit : (Set<Integer>) unitMap.keySet()) {
            if (first) {
                first = false;
            } else {
                units.append(":");
            }
            units.append(unit);
            units.append(":");
            units.append((String) unitMap.get(unit));
        }
        return units.toString();
    }

    /**
     * @return A [String] of the currently connected external device.
     */
    private String getSourceName() {
        Context context = getContext();
        if (context == null) {
            return "";
        }

        // The name always comes from HealthConnectReader, whatever the mode; an empty string is
        // returned when no context is attached.
        return HealthConnectReader.getSourceName(context);
    }

    //endregion

    //region Visibility Toggles
    /**
     * Hide the loading view
     */
    private void hideLoading() {
        // Reverses the loading and syncing states by hiding the loading view and showing the
        // content.
        loadingView.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns whether there are any available types to display
     */
    private boolean hasAvailableTypes() {
        // Checks the raw array from the account info, before any normalization, so an empty or
        // null array counts as having no types.
        ExternalAccountInfo info = ExternalAccountInfo.getCurrent();
        if (info == null) {
            return false;
        }

        int[] availableTypes = info.getAvailableTypes();
        return availableTypes != null && availableTypes.length > 0;
    }
    //endregion

    //region Web service
    /**
     * Loads the patient's [ExternalAccountInfo].
     * Once successfully loaded, it will refresh the link status.
     */
    private void loadLinkInfo() {
        // The activity is captured here for the relink dialog in the callback; without one,
        // nothing loads.
        Activity b = getActivity();
        if (b == null) {
            return;
        }

        // When called from onCreate the views do not exist yet and progressBar is null, so no
        // failure UI is shown here; onViewCreated shows it instead.
        if (!BaseFeatureType.HEALTH_LINKS.isFeatureEnabled()) {
            if (progressBar != null) {
                showLoadFailed();
            }
            return;
        }

        FlowsheetReadingExternalSource externalSource = getExternalSource();
        // Success caches the info globally and updates the store before deciding. If the info
        // loaded and this source is already linked, the relink dialog sets autoSignIn and
        // refreshLinkStatus runs on dismiss; otherwise refreshLinkStatus runs at once. Info that
        // is not loaded, or a server error, shows the failure view.
        ExternalAccountManager.loadExternalAccountInfo(accountStore.getLinkedId(), externalSource, new ExternalAccountManager.AccountInfoCallback() {
            @Override
            public void onSuccess(ExternalAccountInfo result) {
                ExternalAccountInfo.setCurrent(result);

                accountStore.removeLinkedAccount();
                accountStore.promptForNewRows(HealthLinksFragment.this, null);

                if (result.isLoaded()) {
                    if (accountStore.isSourceLinked(externalSource)) {
                        // The buttons only set autoSignIn. Dismissal follows either choice and
                        // triggers the refresh, so the refresh sees the chosen value.
                        TrackMyHealthUtils.showRelinkDialog(b, externalSource, new AlertDialogHelper.DialogListener() {
                            /**
                             * Called when the "cancel" button is pressed in the dialog.
                             * @param dialog The dialog object.
                             * @param which  An id of the selected dialog item.
                             */
                            @Override
                            public void onNegative(DialogInterface dialog, int which) {
                                autoSignIn = false;
                            }

                            /**
                             * Called when the "continue" button is pressed in the dialog.
                             * @param dialog The dialog object.
                             * @param which  An id of the selected dialog item.
                             * */
                            @Override
                            public void onPositive(DialogInterface dialog, int which) {
                                autoSignIn = true;
                            }

                            /**
                             * Called when the alert dialog is dismissed.
                             * @param dialogInterface The dialog object being dismissed.
                             */
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                refreshLinkStatus();
                            }
                        });
                    } else {
                        refreshLinkStatus();
                    }
                } else {
                    showLoadFailed();
                }
            }

            @Override
            public void onError(ServerError error) {
                showLoadFailed();
            }
        });
    }
    //endregion

    private void persistLinkSettings() {
        // Fills in a missing refresh token (Google Fit only) and linkedId from the store, then
        // reschedules. Settings persist only through the rebuilt job extras.
        if (!healthConnectMode) {
            if (StringUtils.isNullOrWhiteSpace(refreshToken)) {
                // grab the previous refresh token to avoid redoing the oauth flow
                refreshToken = accountStore.getRefreshToken();
            }
        }

        if (StringUtils.isNullOrWhiteSpace(linkedId)) {
            linkedId = accountStore.getLinkedId();
        }

        scheduleSyncJob();
    }
    private void syncSelectedTypes() {
        // Relies on cached account info. When no types are available the sets are left untouched
        // instead of being cleared.
        int[] availableTypes = ExternalAccountInfo.getCurrent().getAvailableTypes();
        if (availableTypes == null || availableTypes.length == 0) {
            return;
        }

        allTypes.clear();
        enabledTypes.clear();
        disabledTypes.clear();

        allTypes.addAll(Arrays.stream(availableTypes).boxed().collect(Collectors.toSet()));

        int[] enabledRows = accountStore.getEnabledRows();
        int[] disabledRows = accountStore.getDisabledRows();
        boolean isUserLinked = accountStore.isCurrentUserLinked();

        // For a linked user, stored disabled rows win; Google Fit then enables every other type,
        // while Health Connect enables only types stored as enabled, leaving the rest undecided
        // for the permission request. For a user who is not linked, stored disabled rows are
        // ignored.
        if (isUserLinked) {
            for (int type : availableTypes) {
                if (ArrayUtils.contains(disabledRows, type)) {
                    disabledTypes.add(type);
                } else if (!healthConnectMode || ArrayUtils.contains(enabledRows, type)) {
                    enabledTypes.add(type);
                }
            }
        } else {
            for (int type : availableTypes) {
                if (!healthConnectMode || ArrayUtils.contains(enabledRows, type)) {
                    enabledTypes.add(type);
                }
            }
        }
    }

    /**
     * Displays a first time prompt dialog if the user is linking for the first time
     */
    private void showFirstTimePrompt() {
        // The flag flips to false on the first call, so later calls return early. After that, the
        // message shows only while the second key, named after the Google Fit fragment, is unset
        // or true; if that key is false it is removed instead.
        final String firstTimePromptedKey = PreferenceUtil.getKeyPrefix() + "epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_SHOW_FIRST_TIME_PROMPT";
        boolean firstTime = PreferenceUtil.getBoolean(firstTimePromptedKey, true);
        if (firstTime) {
            PreferenceUtil.putBoolean(firstTimePromptedKey, false);
        } else {
            return;
        }

        final String GOOGLE_FIT_FIRST_TIME_PROMPT_KEY = PreferenceUtil.getKeyPrefix() + "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#ARG_FIRST_TIME_PROMPT";
        boolean firstTimeShown = PreferenceUtil.getBoolean(GOOGLE_FIT_FIRST_TIME_PROMPT_KEY, true);
        if (firstTimeShown) {
            String message = getString(R.string.wp_health_links_sync_enabled,
                    getString(R.string.wp_health_links_data_switch_text),
                    getSourceName());

            AlertDialogHelper.showMessage(getContext(), message);
        } else {
            PreferenceUtil.remove(GOOGLE_FIT_FIRST_TIME_PROMPT_KEY);
        }
    }

    /**
     * True from the moment a new link is created until a manual sync finishes.
     */
    public boolean isSyncComplete() {
        return syncComplete;
    }

    private void addDataTypeRows(Activity activity) {
        // clear previous rows
        subtitleViews.clear();

        LayoutInflater inflater
                = activity.getLayoutInflater();

        int[] availableTypes = getAvailableTypes();
        // Rows are added in the order HealthConnectReader.sortRowTypes returns, not the account's
        // order.
        availableTypes = HealthConnectReader.sortRowTypes(activity, availableTypes);
        for (int type : availableTypes) {
            int IconResource = HealthMetricMapper.getIconResource(type);
            // An icon resource of 0 means no row: the type gets no subtitle, no switch and no
            // click handler.
            if (IconResource == 0) {
                // no icon for this type, skip it
                continue;
            }

            LinearLayout dataTypeCell = (LinearLayout) inflater.inflate(R.layout.wp_health_links_data_type_cell, availableRowsRoot, false);

            ImageView iconView = dataTypeCell.findViewById(R.id.wp_health_links_data_type_image);
            iconView.setImageResource(IconResource);

            TextView titleView = dataTypeCell.findViewById(R.id.wp_health_links_data_type_title);
            String title = HealthMetricMapper.getRowName(type, activity);
            // For the code 32007, the blood-pressure row title replaces the mapper's row name.
            if (type == 32007) {
                title = activity.getString(R.string.wp_trackmyhealth_link_row_name_blood_pressure);
            }
            titleView.setText(title);

            TextView subtitleView = dataTypeCell.findViewById(R.id.wp_health_links_data_type_subtitle);
            subtitleViews.put(type, subtitleView);

            Switch dataTypeSwitch = dataTypeCell.findViewById(R.id.wp_health_links_data_type_switch);

            // In Health Connect mode the switch is hidden and not tracked, and the row has no
            // click handler; what is enabled then follows the Health Connect permissions.
            if (healthConnectMode) {
                dataTypeSwitch.setVisibility(View.GONE);
            } else {
                dataTypeSwitch.setChecked(enabledTypes.contains(type));
                switchesByType.put(type, dataTypeSwitch);
                dataTypeCell.setOnClickListener(v -> onDataTypeToggled(type, activity, dataTypeSwitch, v));
            }

            // Uses the DATETIME format here, while later refreshes through refreshReadingDates use
            // MEDIUM_DATE_AND_TIME.
            long lastSyncTime = SyncStatusStore.getLastReadingTime(linkedId, type);
            if (lastSyncTime > 0) {
                String readingDate = DateUtil.formatDate(activity, new Date(lastSyncTime),DateUtil.DateFormatType.DATETIME);
                subtitleView.setText(getString(R.string.wp_health_links_enabled_row_text_latest_reading_date_time, readingDate));
            }

            availableRowsRoot.addView(dataTypeCell);
        }
    }

    private void onLinkClick(View view) {
        FragmentActivity activity = getActivity();
        // While connected, the link button acts as disconnect; otherwise it starts the
        // existing-connection check and then links.
        if (menuSyncVisible) {
            confirmDisconnect(activity);
        } else {
            confirmExistingConnection(activity);
        }
    }

    private void startLinkFlow(Activity activity) {
        // Both paths end in completeLink: directly for Health Connect, or after the silent Google
        // sign-in.
        if (healthConnectMode) {
            startHealthConnectLink(activity);
        } else {
            requestSignIn(activity);
        }
    }

    private void handleSignInResult(Activity activity, Task task) {
        // Any failure other than SIGN_IN_REQUIRED only reveals the content. Success, or a failure
        // without an exception, or SIGN_IN_REQUIRED, clears the exchange values and completes the
        // link for Google Fit, which first applies the disconnected state.
        ApiException e = (ApiException) task.getException();
        if (!task.isSuccessful() && e != null && e.getStatus().getStatusCode() != CommonStatusCodes.SIGN_IN_REQUIRED) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            clearSyncState();
            completeLink(activity, FlowsheetReadingExternalSource.GOOGLE_FIT);
        }
    }

    /**
     * Enables the rows that belong to blood pressure.
     */
    private void enableDefaultRows() {
        // Adds the three codes to enabled and removes them from disabled together, the inverse of
        // disableDefaultRows.
        enabledTypes.add(32007);
        enabledTypes.add(32008);
        enabledTypes.add(32105);

        disabledTypes.remove(32007);
        disabledTypes.remove(32008);
        disabledTypes.remove(32105);
    }

    private void startHealthConnectLink(Activity activity) {
        // Health Connect needs no sign-in step, so it goes straight to completeLink.
        completeLink(activity, FlowsheetReadingExternalSource.HEALTH_CONNECT);
    }

    private int[] getDisabledTypes() {
        return toIntArray(disabledTypes);
    }

    /**
     * Begins a manual sync of health data.
     * @param finish Whether the activity should finish once the sync is done.
     */
    public void startSync(boolean finish) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A second request while a sync is running is ignored; both sync callbacks clear the flag.
        if (syncing) {
            return;
        }
        syncing = true;

        // Manual syncs don't skip the initial sync.
        PreferenceUtil.putBoolean("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#skipinitialsync", false);

        showSyncing();
        // The content stays invisible while the loading view shows the syncing message;
        // hideLoading makes it visible again unless the activity finishes.
        rootView.setVisibility(View.INVISIBLE);

        if (!healthConnectMode) {
            if (StringUtils.isNullOrWhiteSpace(refreshToken)) {
                // grab the previous refresh token to avoid redoing the oauth flow
                refreshToken = accountStore.getRefreshToken();
            }
        }

        // Captured before the async work starts. If the fragment has no view, the result is shown
        // as a Toast instead of a Snackbar.
        final View snackbarParent = getView();
        final ExternalAccountInfo info = ExternalAccountInfo.getCurrent();

        // Readings are collected from the source. onReadingsCollected uploads them and
        // handleSyncResult maps the server reply to a message. onSyncEnded instead reports "no new
        // data" on success or a generic error otherwise.
        final SyncStatusStore.SyncCallback syncListener = new SyncStatusStore.SyncCallback() {
            @Override
            public void onReadingsCollected(final Map lowerBounds, final Map readingDates) {
                String serverUrl = MyChartManager.getUrlForWebServices();
                String cprId = DeviceStorage.getCurrentUserId();
                FlowsheetReadingExternalSource externalSource = getExternalSource();

                // Upload receives the per-type lower bounds from collection and the enabled types
                // joined by commas; its reply is handed on to handleSyncResult.
                ExternalAccountManager.sendReadings(serverUrl, cprId, linkedId, lowerBounds, wifiOnly, joinEnabledTypes(), true, externalSource,
                        serverReadings -> handleSyncResult(activity, finish, readingDates, snackbarParent, serverReadings));
            }

            private void handleSyncResult(Activity activity, boolean finish, Map readingDates, View snackbarParent, Map serverReadings) {
                // Assumes the host activity is a HealthLinksActivity and marks data as synced on
                // it.
                syncing = false;
                ((HealthLinksActivity) activity).setDataSynced(true);

                if (!finish) {
                    hideLoading();
                }

                final String applicationName = MyChartManager.getApplicationName(activity);
                final String brandName = SessionManager.getBrandName();

                // The result comes from comparing the server's readings with the collected reading
                // dates. The labels refresh whatever the outcome.
                FlowsheetReadingsSyncResult result = HealthDataSyncService.getSyncResult(serverReadings, readingDates, linkedId, getExternalSource());
                refreshLabels();
                // Success sets the reload flag and RESULT_OK, then tells the user through a Toast
                // when finishing or without a view, and through a Snackbar otherwise.
                if (result == FlowsheetReadingsSyncResult.SUCCESS) {
                    // Reload last sync time
                    resultIntent.putExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_RELOAD_READINGS", true);
                    activity.setResult(android.app.Activity.RESULT_OK, resultIntent);

                    String userMessage = getString(R.string.wp_health_links_sync_now_message, getSourceName(), brandName);
                    if (finish || snackbarParent == null) {
                        Toast.makeText(activity, userMessage, Toast.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(snackbarParent, userMessage, Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    String message = "";
                    switch (result) {
                        case TIMEOUT:
                            message = getString(R.string.wp_background_sync_network_error_message, applicationName);
                            break;
                        // DISCONNECTED and BAD_VERSION also run startLinkFlow, which ends in
                        // completeLink and shows the disconnected state before the message
                        // appears.
                        case DISCONNECTED:
                            startLinkFlow(activity);
                            message = getString(R.string.wp_health_links_disconnected_another_device,
                                    getSourceName(),
                                    brandName);
                            break;
                        case INVALID_DATA:
                            message = getString(R.string.wp_background_sync_invalid_data_message, applicationName);
                            break;
                        case BAD_VERSION:
                            startLinkFlow(activity);
                            message = getString(R.string.wp_background_sync_upgrade_message, applicationName);
                            break;
                        case PARTIAL_SUCCESS:
                            message = getString(R.string.wp_background_sync_partial_success_message, applicationName);
                            break;
                        case FAILURE:
                            message = getString(R.string.wp_background_sync_failure_message, applicationName);
                            break;
                    }

                    // A result not listed above leaves the message empty. A finishing screen uses
                    // a Toast, since the dialog would close with the activity.
                    if (finish) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    } else {
                        AlertDialogHelper.showMessage(activity, message);
                    }
                }
                syncComplete = false;

                // The activity finishes only after the message has been queued.
                if (finish) {
                    activity.finish();
                }
            }

            @Override
            public void onSyncEnded(boolean success) {
                // Ends the sync the same way handleSyncResult does; a successful end refreshes
                // only the general last-sync label.
                syncing = false;
                syncComplete = false;
                if (!finish) {
                    hideLoading();
                    if (success) {
                        refreshLastSyncLabel();
                    }
                }
                int resourceText = success ? R.string.wp_health_links_sync_now_no_new_data_message : R.string.wp_health_links_sync_now_error_message;
                String message = getString(resourceText, getSourceName());
                if (finish || snackbarParent == null) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(snackbarParent, message, Snackbar.LENGTH_SHORT).show();
                }

                if (finish) {
                    activity.finish();
                }
            }
        };

        // Both sources receive the max sync days, the enabled types (null when none) and the unit
        // map; Google Fit additionally needs the refresh token and client credentials.
        if (healthConnectMode) {
            SyncStatusStore.collectHealthConnectReadings(activity, orgId, linkedId, info.getMaxSyncDays(),
                    getEnabledTypes(), info.getUnits(),
                    null, syncListener);
        } else {
            SyncStatusStore.collectGoogleFitReadings(activity, orgId, linkedId, refreshToken, clientId, clientSecret, info.getMaxSyncDays(),
                    getEnabledTypes(), info.getUnits(),
                    null, syncListener);
        }
    }
    private void addLinkedDeviceRows(Activity activity) {
        List linkedDevices = ExternalAccountInfo.getCurrent().getLinkedDevices();
        // With no other devices, the section is left as the layout defines it.
        if (linkedDevices.isEmpty()) {
            return;
        }
        linkedDevicesRoot.setVisibility(View.VISIBLE);
        LayoutInflater inflater
                = activity.getLayoutInflater();
        // Walks the list backwards, so the last device in the list appears first.
        for (int i = linkedDevices.size() - 1; i >= 0; i--) {
            LinkedDevice device = (LinkedDevice) linkedDevices.get(i);
            LinearLayout device_cell = (LinearLayout) inflater.inflate(R.layout.wp_health_links_device_cell, linkedDevicesRoot, false);
            ImageView device_icon = device_cell.findViewById(R.id.wp_health_links_device_image);
            // Non-Android devices get the iOS icon, plus a last-sync subtitle when the text is not
            // blank; Android devices keep the layout defaults.
            if (!device.isAndroid()) {
                device_icon.setImageResource(R.drawable.wp_health_links_ios_device);
            }
            TextView title_text = device_cell.findViewById(R.id.wp_health_links_device_title);
            title_text.setText(device.getName());
            String lastSyncString = device.getLastSyncText();
            if (!device.isAndroid() && !StringUtils.isNullOrWhiteSpace(lastSyncString)) {
                TextView subtitle_text = device_cell.findViewById(R.id.wp_health_links_device_subtitle);
                subtitle_text.setText(lastSyncString);
                subtitle_text.setVisibility(View.VISIBLE);
            }
            ImageButton unlink_button = device_cell.findViewById(R.id.wp_health_links_unlink_device_button);
            // Each unlink button captures its own device and cell for the confirmation and the
            // slide-out.
            unlink_button.setOnClickListener(v -> confirmUnlinkDevice(device, activity, device_cell, v));
            linkedDevicesRoot.addView(device_cell);
        }
    }

    /**
     * Builds the help text shown while the account is linked.
     */
    private String buildOnHelpText() {
        if (getContext() == null) {
            return "";
        }

        // The linked variant of the help text, naming the brand and the source.
        String message = getString(R.string.wp_health_links_help_text_on,
                SessionManager.getBrandName(),
                getSourceName());

        return message;
    }

    private void openHealthConnectStore(View view) {
        // Opens Health Connect settings. Returning relaunches the permission request for undecided
        // types.
        Intent intent = new Intent(HealthConnectClient.getHealthConnectSettingsAction());
        startActivityForResult(intent, REQUEST_CODE_HEALTH_CONNECT_OPEN_STORE);
    }

    //region Authentication
    private void requestSignIn(Activity activity) {
        // Silent sign-in only; its task, successful or not, is passed to handleSignInResult.
        signInClient.silentSignIn().addOnCompleteListener(activity, task -> handleSignInResult(activity, task));
    }

    private void requestScopesSignIn(Activity activity) {
        // Runs only for a linked user. Current scopes are cached just when the cache is empty, so
        // the comparison in handleGoogleAccount uses the scopes held before this request. The task
        // result itself is not read by onSignInComplete.
        if (accountStore.isCurrentUserLinked()) {
            // Cache the scopes granted to the currently signed in user before signing in again.
            if (grantedScopes.isEmpty()) {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                if (account != null) {
                    grantedScopes.addAll(account.getGrantedScopes());
                }
            }
            signInClient.silentSignIn().addOnCompleteListener(activity, task -> onSignInComplete(activity, task));
        }
    }

    private void continueLink(Activity activity) {
        if (healthConnectMode) {
            // Health Connect: needing an update shows the download dialog; any other status
            // creates a client and asks for undecided permissions.
            int availability = HealthConnectClient.getSdkStatus(activity);
            if (availability == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
                showDownloadHealthConnectDialog(activity);
            } else {
                healthConnectClient = HealthConnectClient.getOrCreate(activity);
                launchPermissionRequest();
            }
        } else {
            // Reuse the signed in account if it is already linked
            GoogleSignInAccount currentUser = GoogleSignIn.getLastSignedInAccount(activity);
            boolean isCurrentUserLinked = accountStore.isCurrentUserLinked();
            boolean isRefreshTokenValid = !StringUtils.isNullOrWhiteSpace(accountStore.getRefreshToken());

            // Google Fit: a signed-in, linked user with a non-blank stored token is reused without
            // an auth-code exchange; otherwise the interactive sign-in starts and returns to
            // onActivityResult.
            if (currentUser != null && isCurrentUserLinked && isRefreshTokenValid) {
                // User's account is already linked, just refresh it.
                handleGoogleAccount(activity, currentUser, false);
            } else {
                startActivityForResult(signInClient.getSignInIntent(), REQUEST_CODE_SIGN_IN);
            }
        }

    }

    private void createSignInClient(Context context) {
        // Collects the active scopes needed by allTypes, deduplicated by the set.
        Set<GoogleFitScope> requiredScopes = new HashSet<>();
        for (int type : (Set<Integer>) allTypes) {
            GoogleFitScope scope = HealthMetricMapper.getRequiredScope(type);
            if (scope != null && scope.isEnabled()) {
                requiredScopes.add(scope);
            }
        }

        Scope firstRequiredScope = null;
        // The builder takes one scope plus a varargs array. With three scopes, the first goes in
        // firstRequiredScope and the other two fill an array of size 2; with none, the array has
        // size 0 and no scopes are requested.
        Scope[] additionalScopes = new Scope[Math.max(requiredScopes.size() - 1, 0)];
        int i = 0;
        Scope scope;
        for (GoogleFitScope requiredScope : requiredScopes) {
            if (firstRequiredScope == null) {
                scope = requiredScope.getScope();
                firstRequiredScope = scope;
                continue;
            }
            scope = requiredScope.getScope();
            additionalScopes[i] = scope;
            i++;
        }

        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(clientId, true);
        if (firstRequiredScope != null) {
            gsoBuilder.requestScopes(firstRequiredScope, additionalScopes);
        }
        GoogleSignInOptions gso = gsoBuilder.build();

        signInClient = GoogleSignIn.getClient(context, gso);
    }

    private void onSignInComplete(Activity activity, Task task) {
        // Ignores the task and prepares a fresh link: clears exchange values, reloads linkedId,
        // cancels the scheduled job, then continues linking.
        clearSyncState();

        linkedId = accountStore.getLinkedId();
        // Cancel any previously scheduled sync.
        accountStore.cancel();

        continueLink(activity);
    }

    private void onTypeEnabled(int type) {
        // blood pressure rows are toggled together
        if (HealthMetricMapper.hasAggregateMetric(type)) {
            enableDefaultRows();
        } else {
            enabledTypes.add(type);
            disabledTypes.remove(type);
        }

        persistLinkSettings();
    }

    private void startLinkSetup(Activity activity) {
        // Cancels the current job before linking. The presence of a stored Health Connect linked
        // user picks the path; both paths reach completeLink, which, because of the pending flag,
        // continues linking after the disconnect.
        accountStore.cancel();
        pendingLinkSetup = true;

        boolean isHealthConnectLinked = !StringUtils.isNullOrWhiteSpace(PreferenceUtil.getString("epic.mychart.android.library.trackmyhealth#KEY_HEALTH_CONNECT_LINKED_USER", ""));
        if (isHealthConnectLinked) {
            startHealthConnectLink(activity);
        } else {
            requestSignIn(activity);
        }
    }

    private void completeLink(Activity activity, FlowsheetReadingExternalSource flowsheetReadingExternalSource) {
        // Always applies the disconnected state first. Only when a setup is pending does it clear
        // the flag and move on to continueLink.
        applyLinkState(activity, false, false, flowsheetReadingExternalSource);
        if (pendingLinkSetup) {
            pendingLinkSetup = false;
            continueLink(activity);
        }
    }

    /**
     * Handles the result of the Google sign-in activity.
     * @param activity The calling activity.
     * @param task A [Task] containing the [GoogleSignInAccount] being accessed.
     */
    private void handleSignInTask(Activity activity, Task<GoogleSignInAccount> task) {
        // getResult throws ApiException on a failed sign-in; the failure is logged and the screen
        // is shown as disconnected for Google Fit.
        try {
            GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);
            handleGoogleAccount(activity, googleSignInAccount, true);
        } catch (ApiException signInException) {
            HealthDataSyncLogger.logFitSignInFailure(activity, orgId, signInException);
            applyLinkState(activity, false, false, FlowsheetReadingExternalSource.GOOGLE_FIT);
        }
    }

    /**
     * Attempts to fetch and save the Refresh Token from the signed in Google Account.
     * @param activity The calling activity.
     * @param googleSignInAccount The user's Google Sign In account.
     * @param authorizeScopes Whether the method should ask for authorization code for scopes granted by the user.
     */
    private void handleGoogleAccount(Activity activity, GoogleSignInAccount googleSignInAccount, boolean authorizeScopes) {
        // Read before the account check, for use in the exchange below.
        String serverAuthCode = googleSignInAccount.getServerAuthCode();

        // If getAccount() returns null, the account is shown disconnected and scopes are not checked.
        if (googleSignInAccount.getAccount() == null) {
            applyLinkState(activity, false, false, FlowsheetReadingExternalSource.GOOGLE_FIT);
        } else {
            Set<Scope> tempGrantedScopes = googleSignInAccount.getGrantedScopes();

            // Check if there are any new scopes that we need to enable
            if (!grantedScopes.isEmpty()) {

                Set<Integer> newDisabledTypes = new HashSet<>();
                for (Integer type : (Set<Integer>) disabledTypes) {
                    GoogleFitScope scope = HealthMetricMapper.getRequiredScope(type);
                    if (scope != null && scope.isEnabled()) {
                        Scope cachedScope = scope.getScope();
                        if (!grantedScopes.contains(cachedScope) && tempGrantedScopes.contains(cachedScope)) {
                            // got new scopes
                            newDisabledTypes.add(type);
                        }
                    }
                }

                for (Integer type : newDisabledTypes) {
                    enabledTypes.add(type);
                    disabledTypes.remove(type);
                }
                grantedScopes.clear();
            }

            // The cache now holds exactly the latest grant.
            grantedScopes.addAll(tempGrantedScopes);

            // Check if there are any scopes that the user did not grant
            Set<Integer> newEnabledTypes = new HashSet<>();
            for (Integer type : (Set<Integer>) enabledTypes) {
                GoogleFitScope scope = HealthMetricMapper.getRequiredScope(type);
                if (scope != null && scope.isEnabled()) {
                    Scope requiredScope = scope.getScope();
                    if (!grantedScopes.contains(requiredScope)) {
                        newEnabledTypes.add(type);
                    }
                } else {
                    newEnabledTypes.add(type);
                }
            }
            for (Integer type : newEnabledTypes) {
                enabledTypes.remove(type);
                disabledTypes.add(type);
            }
            refreshSwitches();
            accountName = googleSignInAccount.getEmail();
            // A fresh sign-in with an auth code exchanges it. onLinked stores the token, source
            // name and time, then connects and schedules the job. onFailed shows a server error
            // and finishes the activity when it is dismissed. Without an exchange, the screen
            // connects without scheduling.
            if (authorizeScopes && !StringUtils.isNullOrWhiteSpace(serverAuthCode)) {
                // Got server auth code, set up link
                ExternalAccountManager.exchangeAuthCode(activity, orgId, clientId, clientSecret, serverAuthCode, new ExternalAccountManager.LinkCallback() {
                    @Override
                    public void onLinked(LinkResult linkResult) {
                        refreshToken = linkResult.getRefreshToken();
                        sourceName = linkResult.getSourceName();
                        lastSyncTime = linkResult.getLastSyncTime();
                        applyLinkState(activity, true, true, FlowsheetReadingExternalSource.GOOGLE_FIT);
                    }

                    @Override
                    public void onFailed() {
                        AlertDialogHelper.showResourceAlert(getContext(), 0,
                                R.string.wp_generic_servererror, 0, new AlertDialogHelper.DialogCallback() {
                                    @Override
                                    public void onButtonClicked(DialogInterface dialog, int which) {
                                        // Nothing to do here, we're just closing the dialog.
                                    }

                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        activity.finish();
                                    }
                                });
                    }
                });
            } else {
                // Server operation has already occurred, don't need to wait for that to complete.
                applyLinkState(activity, true, false, FlowsheetReadingExternalSource.GOOGLE_FIT);
            }
        }
    }

    //endregion
    private int[] toIntArray(Set set) {
        // An empty set gives null rather than a zero-length array; callers and buildSyncJobExtras
        // check for null. Element order follows set iteration.
        if (set.isEmpty()) {
            return null;
        }

        int[] enabledRows = new int[set.size()];
        int i = 0;
        for (Integer type : (Set<Integer>) set) {
            enabledRows[i] = type;
            i++;
        }
        return enabledRows;
    }

    /**
     * Handles the result of a sign in process
     * @param activity The calling activity
     * @param connected Whether the user permitted HealthLinks to read from the external source
     * @param setSyncJob Whether HealthLinks should schedule a background sync job.
     * @param externalSource The external source being linked or unlinked.
     */
    private void applyLinkState(Activity activity, boolean connected, boolean setSyncJob, FlowsheetReadingExternalSource externalSource) {
        // Updates the button and menu flag first and always shows the content, whatever the
        // outcome below.
        setConnectedUi(activity, connected);
        rootView.setVisibility(View.VISIBLE);
        ExternalAccountInfo info = ExternalAccountInfo.getCurrent();
        String linkedUserKey = TrackMyHealthUtils.getLinkedUserKey(externalSource);

        if (connected) {
            // account is linked
            helpText.setText(buildOnHelpText());

            connectingImage.setImageResource(R.drawable.wp_health_links_arrow);

            // update the linked account name
            if (!StringUtils.isNullOrWhiteSpace(accountName)) {
                syncSourceText.setText(accountName);
            }

            // show the data switch
            dataSwitchRoot.setVisibility(View.VISIBLE);

            // An active server link with a known linkedId refreshes labels, records the linked
            // user as orgId plus account id, optionally schedules, and shows the rows and
            // first-time prompt.
            if (info.getLinkStatus().isLinked() && info.getLinkStatus().isActive()) {
                if (StringUtils.isNullOrWhiteSpace(linkedId)) {
                    linkedId = accountStore.getLinkedId();
                }

                if (!StringUtils.isNullOrWhiteSpace(linkedId)) {
                    refreshLabels();
                    PreferenceUtil.putString(linkedUserKey, orgId + SessionManager.getCurrentAccountId());

                    if (setSyncJob) {
                        scheduleSyncJob();
                    }

                    availableRowsRoot.setVisibility(View.VISIBLE);
                    showFirstTimePrompt();
                }
            }
            // link does not exist, attempt to create.
            if (StringUtils.isNullOrWhiteSpace(linkedId)) {
                availableRowsRoot.setVisibility(View.INVISIBLE);
                ExternalAccountManager.createLink(externalSource, new ExternalAccountManager.LinkResultCallback() {
                    @Override
                    public void onError(ServerError error) {
                        availableRowsRoot.setVisibility(View.VISIBLE);
                        onWebServiceTaskFailed(error, true);
                    }

                    @Override
                    public void onSucceeded(String id) {
                        linkedId = id;

                        refreshLabels();
                        PreferenceUtil.putBoolean("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#skipinitialsync", true);
                        PreferenceUtil.putString(linkedUserKey, orgId + SessionManager.getCurrentAccountId());
                        // The link's state lives in the sync job's extras: a new link schedules it.
                        scheduleSyncJob();
                        info.getLinkStatus().setLinked(true);
                        info.getLinkStatus().setActive(true);
                        resultIntent.putExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_CONNECTION_STATUS", 1);
                        activity.setResult(activity.RESULT_OK, resultIntent);

                        syncComplete = true;

                        try {
                            if (!StringUtils.isNullOrWhiteSpace(sourceName)) {
                                ExternalAccountManager.saveSourceDetails(linkedId, sourceName, lastSyncTime);
                            }

                        } catch (Exception e) {
                            Optional.ofNullable(getContext()).ifPresent(HealthDataSyncLogger::showFitTokenWriteFailure);
                        }

                        refreshLastSyncLabel();

                        availableRowsRoot.setVisibility(View.VISIBLE);
                        showFirstTimePrompt();
                    }
                });
            }
        } else {
            // Disconnect cancels the job, forgets the linked user, rebuilds the sets from the
            // store and restores the unlinked visuals. A server link is removed only if linkedId
            // is set; on success the id is cleared and status -1 reported. The rows hide at once,
            // without waiting for the server.
            accountStore.cancel();
            PreferenceUtil.remove(linkedUserKey);
            syncSelectedTypes();
            helpText.setText(buildOffHelpText());
            connectingImage.setImageResource(R.drawable.wp_health_links_arrow_dotted);

            syncSourceText.setText(getSourceName());
            dataSwitchRoot.setVisibility(View.GONE);

            if (!StringUtils.isNullOrWhiteSpace(linkedId)) {
                ExternalAccountManager.removeLink(DeviceStorage.getCurrentUserId(), externalSource, new ExternalAccountManager.LinkResultCallback() {
                    @Override
                    public void onError(ServerError error) {
                        onWebServiceTaskFailed(error, true);
                    }

                    @Override
                    public void onSucceeded(String unused) {
                        linkedId = null;
                        info.getLinkStatus().setLinked(false);
                        info.getLinkStatus().setActive(false);

                        resultIntent.putExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_CONNECTION_STATUS", -1);
                        activity.setResult(activity.RESULT_OK, resultIntent);

                        setConnectedUi(activity, false);
                    }
                });
            }
            availableRowsRoot.setVisibility(View.GONE);
        }

        // Refresh the sync menu option
        activity.invalidateOptionsMenu();

        // Sets the result for the current activity to indicate connection
        activity.setResult(activity.RESULT_OK, resultIntent);
    }

    /**
     * Toggles the requested data type. Prompts the user for any missing Google Fit scopes.
     * @param type The requested data type
     * @param activity The calling [Activity]
     * @param dataTypeSwitch The switch tapped
     * @param view The [View] that registered the the tap
     */
    private void onDataTypeToggled(int type, Activity activity, Switch dataTypeSwitch, View view) {
        // Only types with an active scope respond, and only while a Google account is signed in;
        // otherwise a tap does nothing.
        GoogleFitScope scope = HealthMetricMapper.getRequiredScope(type);
        if (scope == null || !scope.isEnabled()) {
            // not using scopes, just ignore
            return;
        }
        // Check if we've already got the key
        GoogleSignInAccount curAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (curAccount == null) {
            return;
        }

        // toggle the switch
        boolean nowChecked = !dataTypeSwitch.isChecked();
        dataTypeSwitch.setChecked(nowChecked);

        // Checking a type without its scope shows a dialog: declining unchecks the switch,
        // agreeing starts a scope sign-in. The type stays out of enabledTypes until
        // handleGoogleAccount sees the new scope. With the scope already held it is enabled at
        // once; unchecking disables it.
        if (nowChecked) {
            if (!GoogleSignIn.hasPermissions(curAccount, scope.getScope())) {
                // No scope available, show dialog and offer to request it.
                Object[] formatParams = {MyChartManager.getApplicationName(activity),
                        HealthMetricMapper.getRowName(type, activity),
                        SessionManager.getBrandName()};
                AlertDialogHelper.showConfirmation(
                        activity,
                        activity.getString(R.string.wp_google_fit_missing_permissions_title),
                        activity.getString(R.string.wp_google_fit_missing_permissions_message, formatParams),
                        null, null,
                        new AlertDialogHelper.DialogListener() {
                            @Override
                            public void onNegative(DialogInterface dialog, int which) {
                                // negative (uncheck row)
                                dataTypeSwitch.setChecked(false);
                            }

                            @Override
                            public void onPositive(DialogInterface dialog, int which) {
                                // positive (requestScopes)
                                requestScopesSignIn(activity);
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        }
                );
                return;
            } else {
                onTypeEnabled(type);
            }
        } else {
            onTypeDisabled(type);
        }
    }

    private void onTypeDisabled(int type) {
        // blood pressure rows are toggled together
        if (HealthMetricMapper.hasAggregateMetric(type)) {
            // Aggregate types disable their whole group of three; others move individually, and
            // the job is rescheduled.
            disableDefaultRows();
        } else {
            enabledTypes.remove(type);
            disabledTypes.add(type);
        }
        persistLinkSettings();
    }
    private void confirmUnlinkDevice(LinkedDevice device, final Activity activity, final LinearLayout deviceCell, View ignored) {
        // Builds the confirmation with the device name; only the positive button leads to
        // unlinkDevice.
        String title = getString(R.string.wp_health_links_disconnect_other_connection_title);
        String message = getString(R.string.wp_health_links_disconnect_other_connection_message, device.getName());
        String positiveButton = getString(R.string.wp_health_links_disconnect_other_connection_positive);
        String negativeButton = getString(R.string.wp_health_links_disconnect_other_connection_negative);

        AlertDialogHelper.showConfirmation(
                getContext(),
                title,
                message,
                positiveButton,
                negativeButton,
                new AlertDialogHelper.DialogListener() {
                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        // We just dismiss the dialog if they say no,
                        // so nothing to do here.
                    }

                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        unlinkDevice(activity, device, deviceCell);
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }
        );
    }

    private void unlinkDevice(final Activity activity, final LinkedDevice device, final LinearLayout deviceCell) {
        // The list from the cached info is changed in place on success, and a copy is put in the
        // result intent. A server error is ignored, so the row stays on screen.
        final List devices = ExternalAccountInfo.getCurrent().getLinkedDevices();
        ExternalAccountManager.removeLink(device.getId(), getExternalSource(), new ExternalAccountManager.LinkResultCallback() {
            @Override
            public void onError(ServerError error) {
                // nothing to do
            }

            @Override
            public void onSucceeded(String unused) {
                devices.remove(device);
                resultIntent.putParcelableArrayListExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_OTHER_CONNECTIONS", new ArrayList<>(devices));
                activity.setResult(activity.RESULT_OK, resultIntent);
                // Once the last other device is gone, only the header is hidden; the root keeps
                // its visibility.
                if (devices.isEmpty()) {
                    linkedDevicesHeader.setVisibility(View.GONE);
                }
                // The cell slides left by its own width over 500 ms and is removed at the end. This
                // starts once the server confirms the unlink.
                deviceCell.animate().translationXBy(-deviceCell.getWidth()).setDuration(500).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator ignored) {
                        linkedDevicesRoot.removeView(deviceCell);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                });
            }
        });
    }

    /**
     * Ensures that the enabled and disabled rows match the permissions granted in Health Connect.
     * @param grantedTypes The [Set] of permissions currently granted.
     * @param hasPermissions True when the user granted permissions to Health Connect. False when not granted or exception encountered.
     */
    public void updatePermissions(Set grantedTypes, boolean hasPermissions) {
        // For each type with a record class, a granted read permission moves it to enabled.
        // Without one, and only when hasPermissions is true, a type not already enabled is added
        // to disabled, while enabled types keep their state. Example: granted {read(A)}, with B
        // undecided, gives A enabled and B disabled, and marks the rows as changed.
        boolean rowsUpdated = false;
        for (Integer type : (Set<Integer>) allTypes) {
            KClass clazz = HealthMetricMapper.getRecordClass(type);
            if (clazz == null) {
                continue;
            }

            // for each metric, checks if it has permission to be enabled and ensures correct permission state is set
            if (grantedTypes.contains(HealthPermission.getReadPermission(clazz))) {
                // Enable the row and remove it from disabledTypes if the permission is granted
                boolean added = enabledTypes.add(type);
                boolean removed = disabledTypes.remove(type);
                if (added || removed) {
                    rowsUpdated = true;
                }
            } else if (hasPermissions && !enabledTypes.contains(type) && disabledTypes.add(type)) {
                // Disable the row if the permission is not granted
                rowsUpdated = true;
            }
        }

        // Save the updated rows
        if (rowsUpdated && accountStore.isCurrentUserLinked()) {
            persistLinkSettings();
        }
    }
    private void setConnectedUi(Activity activity, boolean isConnected) {
        // The menu flag follows the connection state shown here; applyLinkState then invalidates
        // the menu so the sync item appears or disappears.
        menuSyncVisible = isConnected;
        if (isConnected) {
            String disconnectText = getString(R.string.wp_health_links_disconnect_button, getSourceName());
            if (healthConnectMode) {
                launchHealthConnectButton.setVisibility(View.VISIBLE);
                connectButton.setTone(ButtonTone.NEGATIVE);
                connectButton.setText(disconnectText);
            } else {
                googleSignInText.setText(disconnectText);
                googleLogo.setVisibility(View.GONE);
            }
        } else {
            if (healthConnectMode) {
                launchHealthConnectButton.setVisibility(View.GONE);
                connectButton.setTone(ButtonTone.POSITIVE);
                // While disconnected, Health Connect mode shows download text when the provider
                // needs an update and link text otherwise; the click still goes to onLinkClick
                // either way.
                if (HealthConnectClient.getSdkStatus(activity) == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
                    connectButton.setText(R.string.wp_download_health_connect_button);
                } else {
                    connectButton.setText(R.string.wp_link_health_connect_button);
                }
            } else {
                googleSignInText.setText(R.string.wp_sign_in_with_google);
                googleLogo.setVisibility(View.VISIBLE);
            }
        }
    }
}
