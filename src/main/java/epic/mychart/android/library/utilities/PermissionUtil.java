package epic.mychart.android.library.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.permissions.ProminentDisclosuresUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.dialogs.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * PermissionUtil contains utility functions for permissions.
 *
 */
public final class PermissionUtil {

    /**
     * Request the set of specified permissions, handle showing rationales and errors if needed,
     * and call [callback] on success or failure.
     * @param permissions The permissions being requested
     * @param callback The callback interface to call on completion
     */
    public static void requestWebPermissions(MyChartActivity activity, String[] permissions,
                                                PermissionCallback callback) {
        // Web permission names are mapped to manifest permissions first, then the denied-dialog
        // text is picked by whether the microphone, the camera or both appear. If neither appears,
        // the title and message stay 0, and handleDenied never shows a dialog for a zero id, so a
        // denial goes straight to onDenied.
        final List<String> androidPermissions = com.brivitra.patientengagement.core.permissions.PermissionUtil.convertWebkitPermissionsToManifestPermissionsList(permissions);
        int permissionsErrorTitleId = 0;
        int permissionsErrorMsgId = 0;
        if (androidPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
            permissionsErrorTitleId = R.string.wp_permissions_never_requested_error_title;
            if (androidPermissions.contains(Manifest.permission.CAMERA)) {
                permissionsErrorMsgId = R.string.wp_permissions_never_requested_camera_and_microphone_message;
            } else {
                permissionsErrorMsgId = R.string.wp_permissions_never_requested_microphone_message;
            }
        } else if (androidPermissions.contains(Manifest.permission.CAMERA)) {
            permissionsErrorTitleId = R.string.wp_permissions_never_requested_error_title;
            permissionsErrorMsgId = R.string.wp_permissions_never_requested_camera_message;
        }
        // This uses zero request codes and shows the dialog only once the permission can no longer
        // be requested. It passes false because no prominent disclosure has been shown yet.
        requestMissingPermissions(activity, androidPermissions.toArray(new String[0]), 0,
                0,
                DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN,
                permissionsErrorTitleId,
                permissionsErrorMsgId,
                R.string.wp_utils_permission_set_permissions,
                R.string.wp_utils_permission_nevermind,
                false,
                callback);
    }

    /**
     * Package-private pass-through so ProminentDisclosureHandler can reach the private dialog.
     * When openSettings is true the positive button opens the app settings; otherwise it reports
     * onDenied.
     */
    static void showDeniedDialog(@NonNull Context context, int titleID, int contentID, int okayID, int cancelID,
                                 boolean openSettings, @NonNull PermissionCallback callback) {
        showPermissionDialog(context, titleID, contentID, okayID, cancelID, openSettings, callback);
    }

    /**
     * True as soon as any single permission would show a rationale; an empty array gives false.
     */
    static boolean shouldShowRationale(@NonNull MyChartActivity activity, @NonNull String[] permissions) {
        return anyPermissionNeedsRationale(activity, permissions);
    }

    /**
     * Which method runs depends on the path. onGranted runs when nothing is missing or the system
     * grants the request. onDenied runs on a denial without a dialog, or on the dialog's positive
     * button when it doesn't open settings. onCancel runs on the negative button, and onComplete
     * on dismissal and just before the settings screen opens.
     */
    public interface PermissionCallback {
        /** On completion of the denied dialog, either dismissed or sent to the app settings. */
        void onComplete();
        /** On cancel of the denied dialog. */
        void onCancel();
        /** On denial. */
        void onDenied();
        /** On permissions granted. */
        void onGranted();
    }

    public interface PermissionRationaleCallback extends PermissionCallback {
        void onNeverAskAgain();
    }

    /**
     * Any mode other than NEVER_SHOW_ERROR shows nothing unless both the denied title and message
     * ids are non-zero.
     */
    public enum DeniedPermissionBehaviorEnum {
        /* If the selected permission is denied, a dialog explaining the feature will not be shown. */
        NEVER_SHOW_ERROR,
        /* If the selected permission is denied, the dialog explaining the feature will be shown only
        when the permission can no longer be requested. */
        SHOW_IF_NEVER_ASK_AGAIN,
        /* If the selected permission is denied, the dialog explaining the feature will always be shown
        along with buttons to set the permissions and cancel. */
        ALWAYS_SHOW_ERROR
    }

    /**
     * True as soon as one permission in the group is granted; an empty group gives false.
     */
    public static boolean hasAnyPermission(@NonNull Context context, @NonNull PermissionGroup permissionGroup) {
        for (final String permission : permissionGroup.getPermissions()) {
            int check = ContextCompat.checkSelfPermission(context, permission);
            if (check == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if shouldShowRequestPermissionRationale is true for every permission in PermissionGroup,
     * false otherwise.
     * @return boolean for whether shouldShowRequestPermissionRationale is true for every permission in PermissionGroup
     */
    public static boolean shouldShowAllRationales(@NonNull Context context, @NonNull PermissionGroup permissionGroup) {
        // The context is cast to Activity, so any other context throws ClassCastException. An
        // empty group gives true.
        for (final String permission : permissionGroup.getPermissions()) {
            if (!((Activity)context).shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shortest overload: zero request codes and NEVER_SHOW_ERROR, so a denial always ends in
     * onDenied without a dialog.
     */
    public static void requestPermissions(@NonNull MyChartActivity activity, @NonNull PermissionGroup permissionGroup, @NonNull PermissionCallback callback) {
        requestPermissions(activity, permissionGroup, 0, 0, DeniedPermissionBehaviorEnum.NEVER_SHOW_ERROR, 0, 0, callback);
    }
    public static void requestPermissions(@NonNull MyChartActivity activity, @NonNull PermissionGroup permissionGroup, DeniedPermissionBehaviorEnum deniedPermissionBehavior, @StringRes int deniedTitleId, @StringRes int deniedMessageId, @NonNull PermissionCallback callback) {
        requestPermissions(activity, permissionGroup, 0, 0, deniedPermissionBehavior, deniedTitleId, deniedMessageId, callback);
    }
    /**
     * hasDisclosureConsent is passed on as whether the prominent disclosure was already presented.
     */
    public static void requestPermissions(@NonNull MyChartActivity activity, @NonNull PermissionGroup permissionGroup, DeniedPermissionBehaviorEnum deniedPermissionBehavior, @StringRes int deniedTitleId, @StringRes int deniedMessageId, boolean hasDisclosureConsent, @NonNull PermissionCallback callback) {
        requestPermissions(activity, permissionGroup, 0, 0, deniedPermissionBehavior, deniedTitleId, deniedMessageId, hasDisclosureConsent, callback);
    }
    public static void requestPermissions(@NonNull MyChartActivity activity, @NonNull PermissionGroup permissionGroup,
                                          int requestCodeRationale, int requestCodeRequest,
                                          DeniedPermissionBehaviorEnum deniedPermissionBehavior, @StringRes int deniedTitleId, @StringRes int deniedMessageId,
                                          @NonNull PermissionCallback callback) {
        // Overloads without button text fall back to the set-permissions and nevermind strings.
        requestPermissions(activity, permissionGroup, requestCodeRationale, requestCodeRequest, deniedPermissionBehavior, deniedTitleId, deniedMessageId, R.string.wp_utils_permission_set_permissions, R.string.wp_utils_permission_nevermind, callback);
    }
    public static void requestPermissions(@NonNull MyChartActivity activity, @NonNull PermissionGroup permissionGroup,
                                          int requestCodeRationale, int requestCodeRequest,
                                          DeniedPermissionBehaviorEnum deniedPermissionBehavior, @StringRes int deniedTitleId, @StringRes int deniedMessageId,
                                          boolean hasDisclosureConsent, @NonNull PermissionCallback callback) {
        requestPermissions(activity, permissionGroup, requestCodeRationale, requestCodeRequest, deniedPermissionBehavior, deniedTitleId, deniedMessageId, R.string.wp_utils_permission_set_permissions, R.string.wp_utils_permission_nevermind, hasDisclosureConsent, callback);
    }

    /**
     * Request the required permissions, handle showing rationales and errors if needed,
     * and call [callback] on success and failure.
     * @param permissionGroup The PermissionGroup to be requested
     * @param requestCodeRationale Request code to use if permission rationale is needed to request permission.
     * @param requestCodeRequest Request code to use if permission request is needed.
     * @param deniedPermissionBehavior Behavior to use if permission is denied. See DeniedPermissionBehaviorEnum documentation for details.
     * @param callback The callback interface to call on completion
     */
    public static void requestPermissions(@NonNull MyChartActivity activity, @NonNull PermissionGroup permissionGroup,
                                          int requestCodeRationale, int requestCodeRequest,
                                          DeniedPermissionBehaviorEnum deniedPermissionBehavior, @StringRes int deniedTitleId, @StringRes int deniedMessageId,
                                          @StringRes int positiveButtonTextID, @StringRes int negativeButtonTextId,
                                          @NonNull PermissionCallback callback) {
        requestMissingPermissions(activity, permissionGroup.getPermissions(), requestCodeRationale, requestCodeRequest, deniedPermissionBehavior, deniedTitleId, deniedMessageId, positiveButtonTextID, negativeButtonTextId, false, callback);
    }
    public static void requestPermissions(@NonNull MyChartActivity activity, @NonNull PermissionGroup permissionGroup,
                                          int requestCodeRationale, int requestCodeRequest,
                                          DeniedPermissionBehaviorEnum deniedPermissionBehavior, @StringRes int deniedTitleId, @StringRes int deniedMessageId,
                                          @StringRes int positiveButtonTextID, @StringRes int negativeButtonTextId,
                                          boolean hasDisclosureConsent, @NonNull PermissionCallback callback) {
        requestMissingPermissions(activity, permissionGroup.getPermissions(), requestCodeRationale, requestCodeRequest, deniedPermissionBehavior, deniedTitleId, deniedMessageId, positiveButtonTextID, negativeButtonTextId, hasDisclosureConsent, callback);
    }

    /**
     * Requests specified permissions on the activity, displays ProminentDisclosure dialogs if needed and
     * alerts the activity via the callback interface if permissions were granted or denied.
     * @param permissions Strings specifying the permission(s) for which to ask
     * @param requestCodeRationale Request code to use if permission rationale is needed to request permission.
     * @param requestCodeRequest Request code to use if permission request is needed.
     * @param deniedPermissionBehavior Behavior to use if permission is denied. See DeniedPermissionBehaviorEnum documentation for details.
     * @param callback The callback interface to call on completion
     */
    private static void requestMissingPermissions(@NonNull MyChartActivity activity, @NonNull String[] permissions,
                                                  int requestCodeRationale, int requestCodeRequest,
                                                  DeniedPermissionBehaviorEnum deniedPermissionBehavior, @StringRes int deniedTitleId, @StringRes int deniedMessageId,
                                                  @StringRes int positiveButtonTextID, @StringRes int negativeButtonTextId,
                                                  boolean hasDisclosureAlreadyBeenPresented, @NonNull PermissionCallback callback) {
        // Only permissions not yet held go on to the disclosure and the system request.
        List<String> missingPermissions = new ArrayList<>();
        for (final String permission : permissions) {
            if (!com.brivitra.patientengagement.core.permissions.PermissionUtil.checkPermission(activity, permission)) {
                missingPermissions.add(permission);
            }
        }

        // Also reached with an empty permissions array, so onGranted fires without any disclosure
        // or prompt.
        if (missingPermissions.size() == 0) {
            // All permissions already being met.
            callback.onGranted();
            return;
        }

        String[] missingPermissionsArray = missingPermissions.toArray(new String[0]);
        // The flow continues asynchronously in ProminentDisclosureHandler. Completion requests the
        // missing permissions, and cancellation is handled as a denial.
        com.brivitra.patientengagement.core.permissions.PermissionUtil.Companion.showProminentDisclosures(activity, missingPermissionsArray, hasDisclosureAlreadyBeenPresented, new ProminentDisclosureHandler(callback, deniedTitleId, deniedMessageId, deniedPermissionBehavior, activity, positiveButtonTextID, negativeButtonTextId, requestCodeRationale, requestCodeRequest, permissions, missingPermissionsArray));
    }


    private static boolean anyPermissionNeedsRationale(@NonNull MyChartActivity activity, @NonNull String[] permissions) {
        for (final String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every permission is held; an empty group gives true.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull PermissionGroup permissionGroup) {
        for (final String permission : permissionGroup.getPermissions()) {
            if (!com.brivitra.patientengagement.core.permissions.PermissionUtil.checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows appropriate permission that tells user why permission is needed, with option to try again or cancel.
     * @param showNeverAskAgain True if the positive button should open the app settings,
     *                          False otherwise.
     * @param callback The callback interface to call on completion
     */
    private static void showPermissionDialog(@NonNull Context context, int titleRes, int messageRes,
                                             int requestResourceId, int cancelResourceId,
                                             final boolean showNeverAskAgain, @NonNull final PermissionCallback callback) {
        AlertDialogHelper.showDialog(context, titleRes, messageRes, requestResourceId, cancelResourceId, new AlertDialogHelper.DialogListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog, int which) {
                // In settings mode onComplete fires before the settings screen starts, not after
                // the user returns from it.
                if (showNeverAskAgain) {
                    callback.onComplete();
                    Intent intent = createAppSettingsIntent(context);
                    // Activities start settings for a result under request code 3101; other
                    // contexts start it without one.
                    if (context instanceof Activity) {
                        ((Activity)context).startActivityForResult(intent, 3101);
                    }
                    else {
                        context.startActivity(intent);
                    }
                } else {
                    callback.onDenied();
                }
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int which) {
                callback.onCancel();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onComplete();
            }
        });
    }

    /**
     * Builds a settings intent whose data is the URI package:<this app's package name>, which
     * opens this app's details screen.
     */
    public static Intent createAppSettingsIntent(Context context) {
        // Show the app settings for users to
        // manually enable the permission
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    private PermissionUtil() {}

    /**
     * Carries the request options across the asynchronous disclosure step and routes its outcome
     * to the caller's callback.
     */
    private static class ProminentDisclosureHandler extends ProminentDisclosuresUtil.Companion.ProminentDisclosureCallback {

        private final PermissionCallback callback;
        private final int deniedTitleId;
        private final int deniedMessageId;
        private final DeniedPermissionBehaviorEnum deniedPermissionBehavior;
        private final MyChartActivity activity;
        private final int positiveButtonTextId;
        private final int negativeButtonTextId;
        private final int requestCodeRationale;
        private final int requestCodeRequest;
        private final String[] permissions;
        private final String[] missingPermissions;

        ProminentDisclosureHandler(PermissionCallback callback, @StringRes int deniedTitleId, @StringRes int deniedMessageId,
                                   DeniedPermissionBehaviorEnum deniedPermissionBehavior, MyChartActivity activity,
                                   @StringRes int positiveButtonTextId, @StringRes int negativeButtonTextId,
                                   int requestCodeRationale, int requestCodeRequest, String[] permissions,
                                   String[] missingPermissions) {
            this.callback = callback;
            this.deniedTitleId = deniedTitleId;
            this.deniedMessageId = deniedMessageId;
            this.deniedPermissionBehavior = deniedPermissionBehavior;
            this.activity = activity;
            this.positiveButtonTextId = positiveButtonTextId;
            this.negativeButtonTextId = negativeButtonTextId;
            this.requestCodeRationale = requestCodeRationale;
            this.requestCodeRequest = requestCodeRequest;
            this.permissions = permissions;
            this.missingPermissions = missingPermissions;
        }

        @Override
        public void onProminentDisclosureCompletion() {
            // Only the missing permissions are requested, using requestCodeRequest.
            com.brivitra.patientengagement.core.permissions.PermissionUtil.requestPermissions(activity, missingPermissions, requestCodeRequest, new com.brivitra.patientengagement.core.permissions.PermissionUtil.Companion.RequestPermissionCallback() {
                @Override
                public void onGranted() {
                    callback.onGranted();
                }

                @Override
                public void onDenied() {
                    handleDenied();
                }
            });
        }

        @Override
        public void onProminentDisclosureCancel() {
            // Cancelling the disclosure takes the same path as a system denial, and the system
            // prompt is never shown.
            handleDenied();
        }

        private void handleDenied() {
            // Without a rationale the permission can no longer be requested, so the dialog sends the user to the settings
            boolean canAskAgain = PermissionUtil.shouldShowRationale(activity, missingPermissions);
            // Both ids must be non-zero for a dialog. ALWAYS_SHOW_ERROR always shows it, while
            // SHOW_IF_NEVER_ASK_AGAIN shows it only when no missing permission gets a rationale.
            // The positive button opens settings only when no rationale is shown, so
            // ALWAYS_SHOW_ERROR with a rationale ends in onDenied from that button.
            if (deniedTitleId != 0 && deniedMessageId != 0
                    && (deniedPermissionBehavior == DeniedPermissionBehaviorEnum.ALWAYS_SHOW_ERROR
                    || (deniedPermissionBehavior == DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN && !canAskAgain))) {
                PermissionUtil.showDeniedDialog(activity, deniedTitleId, deniedMessageId, positiveButtonTextId, negativeButtonTextId, !canAskAgain, callback);
            } else {
                callback.onDenied();
            }
        }
    }
}
