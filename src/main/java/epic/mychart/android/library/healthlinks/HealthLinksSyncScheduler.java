/*
 * Keeps this device's health-data link state in the extras of one persisted, periodic JobScheduler
 * job with a fixed id, and reads and rewrites that state. Each getter scans the pending jobs for
 * that id and reads keys from its extras. Updates to the row lists or the server url change those
 * extras and pass them to schedule, which cancels the existing job and schedules a replacement
 * that runs HealthDataSyncService every 30 minutes. Whether the stored state belongs to the
 * signed-in user is decided by comparing the job's org and account ids with CustomStrings and
 * SessionManager. Row ids are sorted into enabled and disabled lists, either from Google Fit
 * sign-in scopes or from Health Connect permissions that come back through permissionLauncher into
 * syncPermissions.
 */
package epic.mychart.android.library.healthlinks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.PersistableBundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import epic.mychart.android.library.R;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.trackmyhealth.FlowsheetReadingExternalSource;
import epic.mychart.android.library.trackmyhealth.TrackMyHealthUtils;
import epic.mychart.android.library.utilities.DeviceStorage;
import epic.mychart.android.library.utilities.PreferenceUtil;
import epic.mychart.android.library.utilities.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.reflect.KClass;

public final class HealthLinksSyncScheduler {
    private final JobScheduler jobScheduler;
    
    /**
     * One id is shared by every lookup below, and JobScheduler keeps at most one pending job per
     * id for the app, so the scans can stop at the first match.
     */
    static final int syncJobId = 993314966;
    
    /**
     * Used to build the service ComponentName in schedule and the Health Connect client in
     * promptForNewRows.
     */
    private Context context;
    
    /**
     * Bound to this instance, so the permission result of a Health Connect request started in
     * promptForNewRows reaches syncPermissions on the same scheduler.
     */
    public final ActivityResultCallback<Set<String>> permissionLauncher = 
            (ActivityResultCallback<Set<String>>) this::syncPermissions;
    
    public HealthLinksSyncScheduler(Context context) {
        this.context = context;
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
    
    /**
     * The Wi-Fi-only flag maps to NETWORK_TYPE_UNMETERED, so the job may also run on other
     * unmetered networks, not strictly on Wi-Fi.
     */
    private int modeFor(boolean wifiOnly) {
        return wifiOnly ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY;
    }

    /**
     * Returns the sync job's extras whichever user they belong to, or null when nothing is
     * scheduled; callers change them and pass them back to schedule.
     */
    private PersistableBundle getPendingExtras() {
        for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
            if (existingJob.getId() == syncJobId) {
                return existingJob.getExtras();
            }
        }
        return null;
    }
    
    /**
     * Checks if we already have a pending sync job for this org
     */
    public boolean isLinkedToOrg(String orgId) {
        // Only the org is compared, by prefix through matchesOrg; the stored account id is ignored
        // here, unlike in hasMatchingJob.
        for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
            if (existingJob.getId() == syncJobId && matchesOrg(existingJob.getExtras()
                    .getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", ""), orgId)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Gets the enabled or disabled system row Ids of the pending sync job.
     * Returns null if the current user is not linked or the stored rows are empty.
     */
    private int[] getRowIds(boolean enabled) {
        // Rows stored for another user's job are never exposed; the check scans the pending jobs
        // once before the scan below.
        if (!isCurrentUserLinked()) {
            return null;
        }
        
        String key = enabled ?
            "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows"
            : "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows";
        for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
            if (existingJob.getId() == syncJobId) {
                int[] ids = existingJob.getExtras().getIntArray(key);
                // An empty stored array is reported the same as a missing one, so callers only
                // need to test for null.
                return ids == null || ids.length == 0 ? null : ids;
            }
        }
        return null;
    }
    
    public int[] getDisabledRows() { return getRowIds(false); }
    
    public int[] getEnabledRows() { return getRowIds(true); };
    
    public FlowsheetReadingExternalSource getExternalSource() {
        // UNKNOWN is returned only when no sync job is pending; a pending job whose extras lack
        // the source key reads as GOOGLE_FIT.
        FlowsheetReadingExternalSource source = FlowsheetReadingExternalSource.UNKNOWN;
        for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
            if (existingJob.getId() == syncJobId) {
                source = FlowsheetReadingExternalSource.getExternalSource(
                        existingJob.getExtras().getInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#externalsource",
                                FlowsheetReadingExternalSource.GOOGLE_FIT.getValue()));
            }
        }
        return source;
    }
    
    private boolean hasPendingJob() {
        for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
            if (existingJob.getId() == syncJobId) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Checks if we already have a pending sync job for this user
     */
    public boolean hasMatchingJob(String orgId, String wprId) {
        // The org matches by prefix, but the account id must be equal exactly; a missing account
        // key reads as an empty string.
        for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
            if (existingJob.getId() == syncJobId) {
                PersistableBundle extras = existingJob.getExtras();
                boolean orgMatches = matchesOrg(extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", ""), orgId);
                boolean wprMatches = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wprid","")
                        .equals(wprId);
                if (orgMatches && wprMatches) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public String getRefreshToken() {
        // An empty string comes back both when the current user is not linked and when no job
        // exists, so callers cannot tell these cases apart.
        String refreshToken = "";
        if (isCurrentUserLinked()) {
            for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
                if (existingJob.getId() == syncJobId) {
                    PersistableBundle extras = existingJob.getExtras();
                    refreshToken = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#refreshtoken","");
                    break;
                }
            }
        }
        
        return refreshToken;
    }
    
    public String getLinkedId() {
        String linkId = "";
        // Same guard as getRefreshToken: the linked id of another user's job is never returned.
        if (isCurrentUserLinked()) {
            for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
                if (existingJob.getId() == syncJobId) {
                    PersistableBundle extras = existingJob.getExtras();
                    linkId = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid","");
                    break;
                }
            }
        }

        return linkId;
    }
    
    public boolean isCurrentUserLinked() {
        // The org and account ids of the signed-in session decide the match, so the result changes
        // when the session's account changes.
        return hasMatchingJob(CustomStrings.getOrgId(), SessionManager.getCurrentAccountId());
    }
    
    public boolean isScheduled() {
        return hasPendingJob();
    }
    
    /**
     * Whether the pending job of the current user syncs on wifi only; true if the user has no pending job.
     */
    boolean isSyncAllowed() {
        String wprId = SessionManager.getCurrentAccountId();
        // With no job for the current user the answer is true; otherwise the stored flag decides.
        if (!hasMatchingJob(CustomStrings.getOrgId(), wprId)) {
            return true;
        }
        
        // The matching check above already showed that the job holding this id belongs to the
        // current user.
        for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
            if (existingJob.getId() == syncJobId) {
                PersistableBundle extras = existingJob.getExtras();
                return isWifiOnly(extras);
            }
        }
        
        return true;
    }
    
    /**
     * For example, "ABC-1" and "ABC-2" both reduce to "ABC" and match, while "ABC" and "ABCD" have
     * no '-' and do not.
     */
    private boolean matchesOrg(String jobOrgId, String expectedOrgId) {
        // Only the part of each org id before the first '-' is compared
        int jobIndex = jobOrgId.indexOf('-');
        int orgIndex = expectedOrgId.indexOf('-');
        if (jobIndex > -1) {
            jobOrgId = jobOrgId.substring(0,jobIndex);
        }
        if (orgIndex > -1) {
            expectedOrgId = expectedOrgId.substring(0, orgIndex);
        }
        return expectedOrgId.equals(jobOrgId);
    }
    
    private boolean isWifiOnly(PersistableBundle extras) {
        // A missing key reads as 1, so extras without the flag are treated as Wi-Fi-only and
        // scheduled on unmetered networks.
        int wifiOnly = extras.getInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wifionly", 1);
        return wifiOnly != 0;
    }

    /**
     * Callers add to and remove from the returned list. An absent or empty array gives a new empty
     * ArrayList, so nothing here returns null.
     */
    private List getRowList(PersistableBundle extras, String key) {
        int[] rows = extras.getIntArray(key);
        if (rows == null || rows.length == 0) {
            return new ArrayList<>();
        }
        return Arrays.stream(rows).boxed().collect(Collectors.toList());
    }

    /**
     * Any call replaces the whole job, so the extras passed in must hold every key the getters
     * read, not just the changed ones.
     */
    void schedule(PersistableBundle extras) {
        boolean wifiOnly = isWifiOnly(extras);
        ComponentName serviceName = new ComponentName(context, HealthDataSyncService.class);
        // Persisted jobs survive a reboot, which needs the RECEIVE_BOOT_COMPLETED permission. The
        // period of 30 minutes is 1,800,000 ms, and the network requirement comes from the same
        // extras.
        JobInfo jobInfo = new JobInfo.Builder(syncJobId, serviceName)
                .setRequiredNetworkType(modeFor(wifiOnly))
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setPersisted(true)
                .setPeriodic(TimeUnit.MINUTES.toMillis(30))
                .setExtras(extras)
                .build();
        
        // The old job is cancelled before the new one is scheduled, without the link clean-up
        // that cancel() runs, so rewriting the extras keeps the link state.
        if (hasPendingJob()) {
            jobScheduler.cancel(syncJobId);
        }
        
        jobScheduler.schedule(jobInfo);
    }
    
    public void cancel() {
        // The linked id is read before the job is cancelled, because once the job is gone its
        // extras can no longer be read and getLinkedId would return an empty string.
        String linkedId = getLinkedId();
        if (hasPendingJob()) {
            // Only Health Connect links have their preference data cleared. The stored device data
            // below is cleared whether or not a job was pending.
            if (getExternalSource() == FlowsheetReadingExternalSource.HEALTH_CONNECT) {
                HealthLinkPreferences.clearLinkData(linkedId);
            }
            jobScheduler.cancel(syncJobId);
        }
        
        // Clear the stored data of the linked id
        DeviceStorage.clearStoredData(linkedId);
    }
    
    public static void updateServerUrl(Context context, String orgId, String serverUrl) {
        // A blank org or url leaves the pending job untouched.
        if (StringUtils.isNullOrWhiteSpace(orgId) || StringUtils.isNullOrWhiteSpace(serverUrl)) {
            return;
        }
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    
        for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
            if (existingJob.getId() == syncJobId) {
                PersistableBundle extras = existingJob.getExtras();
                String currentOrg = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", "");
                String currentServerUrl = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", "");
                // Here the org is compared exactly, not by prefix as in matchesOrg, so a stored
                // "ABC-1" does not match "ABC".
                boolean orgMatches = currentOrg.equals(orgId);
                boolean serverUrlChanged = !currentServerUrl.equals(serverUrl);
                
                if (orgMatches && serverUrlChanged) {
                    // Re-schedule the job with the same extras except an updated server url
                    HealthLinksSyncScheduler scheduler = new HealthLinksSyncScheduler(context);
                    extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", serverUrl);
                    scheduler.schedule(extras);
                }
                
                // The method returns after the first job with the sync id, whether or not that job
                // was rescheduled.
                return;
            }
        }
    }
    
    public void removeLinkedAccount() {
        ExternalAccountInfo linkedAccountInfo = ExternalAccountInfo.getCurrent();
        
        // Searches the current account's linked-device list for this device's id. The loop ends at
        // the first match because the method returns right after removing the entry.
        for (int i = 0; i < linkedAccountInfo.getLinkedDevices().size(); i++) {
            if (DeviceStorage.getDeviceId().equals(((LinkedDevice) linkedAccountInfo.getLinkedDevices().get(i)).getDeviceId())) {
                // remove entry from the list
                linkedAccountInfo.getLinkedDevices().remove(i);

                // While the pending job still belongs to the current user, the device stays linked
                // and only the list entry is dropped.
                if (isCurrentUserLinked()){
                    return;
                }
                // Not linked to the current user: unlink this device and clear the linked user key
                ExternalAccountManager.unlinkDevice(DeviceStorage.getDeviceId(),
                        linkedAccountInfo.getExternalSource(), null);
                PreferenceUtil.remove(TrackMyHealthUtils.getLinkedUserKey(linkedAccountInfo.getExternalSource()));
                return;
            }
        }
        
        // When this device is not in the list, the job is cancelled only if it is the current
        // user's, which also clears its stored data in cancel.
        if (isCurrentUserLinked()) {
            cancel();
        }
    }

    /**
     * Brings the current user's job in line with the row ids the account now grants. It prunes
     * rows that are no longer granted, then asks about the new ones, through a Google Fit dialog
     * or a Health Connect permission request. Another user's job, or no job at all, leaves
     * everything unchanged.
     */
    public void promptForNewRows(Fragment fragment, androidx.activity.result.ActivityResultLauncher launcher) {
        for (JobInfo existingJob : jobScheduler.getAllPendingJobs()) {
            if (existingJob.getId() == syncJobId) {
                PersistableBundle extras = existingJob.getExtras();
                boolean orgMatches = matchesOrg(extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", ""), CustomStrings.getOrgId());
                boolean wprMatches = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wprid","")
                        .equals(SessionManager.getCurrentAccountId());
                if (orgMatches && wprMatches) {
                    ExternalAccountInfo linkedAccount = ExternalAccountInfo.getCurrent();

                    List<Integer> grantedIds = Arrays.stream(linkedAccount.getRowIds()).boxed()
                            .collect(Collectors.toList());
                    List<Integer> enabledRows = getRowList(extras,
                            "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows");
                    List<Integer> disabledRows = getRowList(extras,
                            "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows");

                    // Example: granted [1,2,3], enabled [2,5], disabled [] gives new ids [1,3].
                    // The pruning below then drops 5 from enabled and marks the lists changed.
                    ArrayList<Integer> newIds = new ArrayList<>();
                    for (int id : grantedIds) {
                        if (!enabledRows.contains(id) && !disabledRows.contains(id)) {
                            newIds.add(id);
                        }
                    }

                    // Remove existing rows that are no longer available
                    boolean changed = false;
                    // The loop runs backwards so that remove(i), the index overload since i is an
                    // int, never shifts entries that have not been visited yet.
                    for (int i = enabledRows.size() - 1; i >= 0; i--) {
                        if (!grantedIds.contains(enabledRows.get(i))) {
                            enabledRows.remove(i);
                            changed = true;
                        }
                    }
                    for (int i = disabledRows.size() - 1; i >= 0; i--) {
                        if (!grantedIds.contains(disabledRows.get(i))) {
                            disabledRows.remove(i);
                            changed = true;
                        }
                    }
                    // The pruned lists are saved before the Google Fit branch, because
                    // disableUnauthorizedScopes reads the pending job's extras again and would
                    // otherwise bring the old rows back.
                    if (changed) {
                        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", enabledRows.stream()
                                .mapToInt(x -> x).toArray());
                        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows", disabledRows.stream()
                                .mapToInt(x -> x).toArray());

                        schedule(extras);
                    }

                    Context context = fragment.getContext();
                    // A detached fragment stops here, after the pruning has already been saved.
                    if (context == null) {
                        return;
                    }

                    if (!newIds.isEmpty()) {
                        if (linkedAccount.getExternalSource() == FlowsheetReadingExternalSource.GOOGLE_FIT) {
                            ArrayList<Integer> enabledUpdateRows =
                                    disableUnauthorizedScopes(context, newIds);
                            // The dialog is shown only when at least one new row was put in the
                            // disabled list for lacking its Google Fit scope. The returned list
                            // holds exactly those rows.
                            if (enabledUpdateRows.isEmpty()) {
                                return;
                            }

                            String dataTypes = HealthDataSyncLogger.dataTypesToString(context,
                                    enabledUpdateRows);
                            String brand = SessionManager.getBrandName();
                            String manageStr = TrackMyHealthUtils.getManageConnectionsText(context,
                                    isCurrentUserLinked());
                            String platform = context.getString(R.string.wp_google_fit_name);
                            String message = context.getString(
                                    R.string.wp_health_links_new_rows_available_to_sync,
                                    dataTypes, brand, manageStr, platform);

                            AlertDialogHelper.showDialog(fragment.getContext(), "", message, "", "",
                                new AlertDialogHelper.DialogListener() {
                                    @Override
                                    public void onPositiveClick(DialogInterface dialog, int which) {
                                        // The trySignIn parameter goes with the Health Links deep
                                        // link that opens when the user confirms.
                                        HashMap params = new HashMap();
                                        params.put("trySignIn", "true");
                                        DeepLink deepLink = DeepLinkManager
                                                .createDeepLink(
                                                        "epichttp://",
                                                        DeepLinkFeatureIdentifier.HEALTH_LINKS, params);
                                        DeepLinkManager.executeDeepLinkObject(context, deepLink);
                                    }

                                    @Override
                                    public void onNegativeClick(DialogInterface dialog, int which) {
                                        // No action performed
                                    }

                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // No action performed
                                    }
                                }
                            );
                        } else if (launcher != null) {
                            // In the Health Connect case the result arrives later through
                            // permissionLauncher, which sorts the rows in syncPermissions. No
                            // request is made without a launcher.
                            HashSet<Integer> newRowIds = new HashSet<>(newIds);

                            HealthConnectReader.requestPermissions(newRowIds,
                                    androidx.health.connect.client.HealthConnectClient.getOrCreate(this.context), fragment,
                                    launcher, permissionLauncher);
                        }
                    }
                }

                return;
            }
        }
    }

    /**
     * Example: the account has rows [4,7], 4 is already enabled and 7's read permission is in the
     * granted set, so 7 is added to enabled. Rows with no record class are skipped. The job is
     * rescheduled even when nothing changed, but nothing happens when no job is pending.
     */
    public void syncPermissions(Set grantedPermissions) {
        PersistableBundle extras = getPendingExtras();
        if (extras == null) {
            return;
        }

        List<Integer> enabledRows = getRowList(extras, "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows");
        List<Integer> disabledRows = getRowList(extras,
                "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows");
        for (int rowId : ExternalAccountInfo.getCurrent().getRowIds()) {
            // Check if this is a row not currently handled
            KClass metricClass = HealthMetricMapper.getRecordClass(rowId);
            if (metricClass == null || enabledRows.contains(rowId) || disabledRows.contains(rowId)) {
                continue;
            }

            // Otherwise enable or disable based on corresponding permissions
            String tag = androidx.health.connect.client.permission.HealthPermission.getReadPermission(metricClass);
            // The set is matched against Health Connect read-permission strings, so a row lands in
            // disabled when only other permissions for it were granted.
            if (grantedPermissions.contains(tag)) {
                enabledRows.add(rowId);
            } else {
                disabledRows.add(rowId);
            }
        }

        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", enabledRows.stream()
                .mapToInt(x -> x).toArray());
        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows", disabledRows.stream()
                .mapToInt(x -> x).toArray());

        schedule(extras);
    }

    /**
     * Sorts the given rows by the Google Fit scopes of the last signed-in account and returns the
     * rows it newly disabled. Rows with no scope, a disabled scope, or an existing classification
     * are left as they are.
     */
    public ArrayList disableUnauthorizedScopes(Context context, ArrayList enabledUpdatedRows) {
        ArrayList disabledUpdatedRows = new ArrayList<>();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);

        // Without a signed-in Google account or a pending job, nothing is rescheduled and the
        // empty list is returned.
        if (account == null)
            return disabledUpdatedRows;

        PersistableBundle extras = getPendingExtras();
        if (extras == null) {
            return disabledUpdatedRows;
        }

        List<Integer> enabledRows = getRowList(extras, "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows");
        List<Integer> disabledRows = getRowList(extras,
                "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows");

        for (Integer rowId : (ArrayList<Integer>) enabledUpdatedRows) {
            GoogleFitScope scope = HealthMetricMapper.getRequiredScope(rowId);

            if (scope != null && scope.isEnabled() && !enabledRows.contains(rowId) &&
                    !disabledRows.contains(rowId)) {
                if (GoogleSignIn.hasPermissions(account, scope.getScope())) {
                    enabledRows.add(rowId);
                }
                else {
                    disabledRows.add(rowId);
                    disabledUpdatedRows.add(rowId);
                }
            }
        }

        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", enabledRows.stream()
                .mapToInt(x -> x).toArray());
        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows", disabledRows.stream()
                .mapToInt(x -> x).toArray());

        // The job is rescheduled even when no row was added. The pending extras are used without
        // checking which user they belong to.
        schedule(extras);

        return disabledUpdatedRows;
    }
    
    public boolean isSourceLinked(FlowsheetReadingExternalSource source) {
        // The stored value is compared with the org id and account id joined directly, so org
        // "ABC" and account "123" must be stored as "ABC123". The result is true only while the
        // pending job does not belong to the current user.
        String linkedUser = PreferenceUtil.getString(TrackMyHealthUtils.getLinkedUserKey(source), "");
        return !isCurrentUserLinked() && linkedUser.equals(CustomStrings.getOrgId() +
                SessionManager.getCurrentAccountId());
    }
}
