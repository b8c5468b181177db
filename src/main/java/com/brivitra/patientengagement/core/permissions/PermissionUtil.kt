package com.brivitra.patientengagement.core.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.whenStarted
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Utility class for handling permissions related to MyChart
 */
class PermissionUtil {
    companion object {

        private const val PD_POPUP_DIALOG_TAG = "PD_POPUP"

        /**
         * Maps the permissions requested in a webkit permission request
         * to Context#checkPermission-accepted android permissions
         */
        @JvmStatic
        fun convertWebkitPermissionsToManifestPermissions(webkitPermissions: Array<String>): List<Pair<String, String>> {
            // Each pair keeps the webkit name first and the Android name second, so granted
            // entries can be mapped back to webkit names. Unrecognised resources are dropped,
            // duplicates are kept, and empty input gives an empty list.
            val retlist = mutableListOf<Pair<String, String>>()
            webkitPermissions.forEach { perm ->
                when (perm) {
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        retlist.add(
                            Pair(
                                PermissionRequest.RESOURCE_AUDIO_CAPTURE,
                                Manifest.permission.RECORD_AUDIO
                            )
                        )
                    }
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                        retlist.add(
                            Pair(
                                PermissionRequest.RESOURCE_VIDEO_CAPTURE,
                                Manifest.permission.CAMERA
                            )
                        )
                    }
                    // Protected media ID and MIDI SysEx map to themselves rather than to a
                    // manifest permission, so the same string is used for both the check and the
                    // request.
                    PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> retlist.add(
                        Pair(
                            PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID,
                            PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID
                        )
                    )
                    PermissionRequest.RESOURCE_MIDI_SYSEX -> retlist.add(
                        Pair(
                            PermissionRequest.RESOURCE_MIDI_SYSEX,
                            PermissionRequest.RESOURCE_MIDI_SYSEX
                        )
                    )
                    else -> { }
                }
            }
            return retlist
        }

        /**
         * Convenience method to get the list of manifest permissions from a list of webkit permissions.
         */
        @JvmStatic
        fun convertWebkitPermissionsToManifestPermissionsList(webkitPermissions: Array<String>): List<String> =
            convertWebkitPermissionsToManifestPermissions(webkitPermissions).map { p -> p.second }

        /**
         * Checks whether every permission in the map was granted.
         *
         * @param permissionMap The permissions mapped to whether they were granted
         * @return true if the map is not empty and all permissions are granted else false
         */
        @JvmStatic
        fun areAllPermissionsGranted(permissionMap: Map<String, Boolean>): Boolean {
            // Without this check, all on an empty map would return true.
            return if (permissionMap.isEmpty()) {
                false
            } else {
                permissionMap.all { permission -> permission.value }
            }
        }

        /**
         * Checks to determine if a permission is granted for this app.
         *
         * Returns true if the permission is granted and false if the permission is denied or does not exist (i.e. for
         * a custom permission that isn't known to the system)
         */
        @JvmStatic
        fun checkPermission(context: Context, permission: String): Boolean {
            // A blank name is reported as not granted without asking the system.
            if (permission.isBlank())
                return false

            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Requests the permission using an AppCompatActivity
         * @param activity The AppCompatActivity that should be used as the request context. Must implement [FileUtil.FileChooserTypeSelectionListener].
         * @param permissions The list of permissions that need to be requested
         * @param requestCode The request code returned from the callback
         */
        fun <T> requestPermissionForActivity(activity: T, permissions: Array<String>, requestCode: Int) where T : FragmentActivity, T : FileUtil.FileChooserTypeSelectionListener {
            // The disclosure is never skipped on this path.
            showProminentDisclosures(activity, permissions, false, object: IOnProminentDisclosuresCompleted {
                override fun onCompleted() {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode)
                }

                override fun onDismissed() {
                    // No system request is made. The activity's own handler gets the permissions
                    // with an empty grant-results array, so it must not assume one result per
                    // permission.
                    activity.onRequestPermissionsResult(requestCode, permissions, intArrayOf())
                }
            })
        }

        /**
         * Requests the permission using a Fragment
         * @param fragment The Fragment that should be used as the request context. Must implement [FileUtil.FileChooserTypeSelectionListener].
         * @param permissions The list of permissions that need to be requested
         * @param requestCode The request code returned from the callback
         */
        fun <T> requestPermissionForFragment(fragment: T, permissions: Array<String>, requestCode: Int) where T : Fragment, T : FileUtil.FileChooserTypeSelectionListener {
            // The fragment's context is used to show the prominent disclosure popup
            val context = fragment.context!!

            showProminentDisclosures(context, permissions, false, object: IOnProminentDisclosuresCompleted {
                override fun onCompleted() {
                    fragment.requestPermissions(permissions, requestCode)
                }

                override fun onDismissed() {
                    // Same as the activity path: the fragment's handler receives an empty
                    // grant-results array.
                    fragment.onRequestPermissionsResult(requestCode, permissions, intArrayOf())
                }
            })
        }

        /**
         * Shows the prominent disclosure alert for user to agree to before showing the Permission request dialog.
         * @param context The Context with which the prominent disclosure alert should be shown. Must be an AppCompatActivity for the dialog to be shown.
         * @param permissionStrings The list of permissions that need to be requested
         * @param skipProminentDisclosure If set to true, no prominent disclosure alert is shown and [callback] is completed right away,
         * unless the MyChartRef component handles the prominent disclosure itself.
         * @param callback Callback that indicates whether the operation completed successfully or not.
         */
        fun showProminentDisclosures(
            context: Context,
            permissionStrings: Array<String>,
            skipProminentDisclosure: Boolean,
            callback: IOnProminentDisclosuresCompleted
        ) {
            // Gather all the messages to prominently disclose
            val messagesToDisclose: MutableList<String> = ArrayList()
            // Gather all the unique prominent disclosures, if any, for the current group of permission requests
            val prominentDisclosures: MutableList<PermissionProminentDisclosure> = mutableListOf()
            for (permString in permissionStrings) {
                val disclosure = PermissionProminentDisclosure.getDisclosureForPermission(permString)
                // Several permissions can share one disclosure. Each disclosure is gathered once,
                // so its message appears only once. Matching relies on the disclosure's equality.
                if (disclosure != null && !prominentDisclosures.contains(disclosure)) {
                    prominentDisclosures.add(disclosure)
                    val message = disclosure.getProminentDisclosure(context)
                    // A disclosure can have no message. It is still gathered and marked accepted
                    // on agree, but only disclosures with messages cause the alert. If none have
                    // messages, the flow completes at once.
                    if (message != null) {
                        messagesToDisclose.add(message)
                    }
                }
            }

            // Let the component handle the prominent disclosure if it is interested in doing so
            val myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java
            )
            // When the MyChartRef component returns true it owns the whole flow:
            // skipProminentDisclosure is ignored and no alert is shown here. Its callback marks
            // every gathered disclosure accepted only on completion.
            if (myChartRefComponentAPI != null && myChartRefComponentAPI.handleProminentDisclosure(context, permissionStrings, ProminentDisclosureAcceptedCallback(prominentDisclosures, context, callback))) {
                return
            }

            // If skipping the prominent disclosure, make the request
            if (skipProminentDisclosure) {
                callback.onCompleted()
            } else if (messagesToDisclose.isNotEmpty()) {
                // Prominently disclose any unique prominent disclosures
                // Prepare the prominent disclosure text(s)
                val sb = StringBuilder()
                // Messages are joined with a blank line. For example, "A" and "B" give "A\n\nB",
                // and the share-information text follows after a further blank line.
                for (i in messagesToDisclose.indices) {
                    sb.append(messagesToDisclose[i])
                    if (i + 1 < messagesToDisclose.size) {
                        sb.append("\n\n")
                    }
                }
                // Append the Share Information text
                val componentApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                // This is null when no Application component is registered, and it is passed to
                // both the message and the title as-is.
                val applicationDisplayName = componentApi?.getAppDisplayName(context)
                sb.append("\n\n").append(context.resources.getString(R.string.wp_permissions_prominent_disclosures_share_info, applicationDisplayName))

                // Show the prominent disclosures alert
                var theme = ContextProvider.get().context?.organization?.theme
                if (theme == null) {
                    theme = componentApi?.getDefaultTheme()
                }
                val alert = AlertUtil.makeAlertFragment(
                    context,
                    theme,
                    context.resources.getQuantityString(
                        R.plurals.wp_permissions_prominent_disclosures_title,
                        messagesToDisclose.size,
                        applicationDisplayName
                    ),
                    sb.toString(),
                    false
                )
                // Disclosures are marked accepted before the callback runs, so any request the
                // callback starts sees them already accepted.
                alert.addPositiveButton(context.resources.getString(R.string.wp_permissions_prominent_disclosures_agree)) { _, _ ->
                    for (disclosure in prominentDisclosures) {
                        disclosure.markProminentDisclosureAccepted(context)
                    }
                    callback.onCompleted()
                }
                alert.addNegativeButton(context.resources.getString(R.string.wp_permissions_prominent_disclosures_skip)) { _, _ ->
                    callback.onDismissed()
                }
                // Only show the alert right away if the fragment manager's state allows it
                if (context is AppCompatActivity && !context.supportFragmentManager.isStateSaved && !context.supportFragmentManager.isDestroyed) {
                    alert.show(context.supportFragmentManager, PD_POPUP_DIALOG_TAG)
                } else {
                    // The alert can't be shown now, so queue it up for later
                    resumeShowAlert(context, alert, PD_POPUP_DIALOG_TAG)
                    // onError is reported at once even though the alert is still queued. When the
                    // alert is later shown, its buttons still call onCompleted or onDismissed on
                    // the same callback, so a callback may hear onError followed by a second
                    // result.
                    callback.onError()
                }
            } else { // Else, if the messages to disclose list is empty, then call onCompleteCallback, which will perform the default actions
                callback.onCompleted()
            }
        }

        /**
         * Only AppCompatActivity contexts are handled. For any other context the coroutine ends
         * without showing anything. whenStarted suspends until the lifecycle is at least STARTED
         * and then shows the alert.
         */
        private fun resumeShowAlert(context: Context, alert: AlertUtil.AlertDialogFragment, alertTag: String) {
            // Waits until the activity's lifecycle allows the alert to be shown, then shows it
            CoroutineScope(Dispatchers.Main).launch {
                when (context) {
                    is AppCompatActivity -> {
                        context.whenStarted {
                            alert.show(context.supportFragmentManager, alertTag)
                        }
                    }
                }
            }
        }

        /**
         * Checks if any permission of a permission group is declared in the manifest of this build of the app
         * @param context A context instance
         * @param permission The Permission to check
         * @see PermissionGroup
         */
        fun hasAnyPermissionsDeclaredInManifest(context: Context, permission: PermissionGroup): Boolean {
            val list: List<String>
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                // requestedPermissions is null when the manifest requests nothing. The resulting
                // exception, like NameNotFoundException, is caught and reported as false.
                list = packageInfo.requestedPermissions!!.toList()
            }
            catch (ex: Exception) {
                return false
            }

            // An empty group gives false here, since any on an empty list is false.
            return permission.permissions.any { requestedPermission -> list.contains(requestedPermission) }
        }

        /**
         * Checks if all permissions of a permission group are declared in the manifest of this build of the app
         * @param context A context instance
         * @param permission The Permission to check
         * @see PermissionGroup
         */
        fun hasPermissionsDeclaredInManifest(context: Context, permission: PermissionGroup): Boolean {
            val list: List<String>
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                list = packageInfo.requestedPermissions!!.toList()
            }
            catch (ex: Exception) {
                return false
            }

            // An empty group gives true here, since all on an empty list is true.
            return permission.permissions.all { requestedPermission -> list.contains(requestedPermission) }
        }

        /**
         * Requests a Group of permissions
         * @param context A context instance
         * @param permission The Permission[Group] to request.
         * @param launcher The request launcher.
         * @see PermissionGroup
         */
        @JvmStatic
        fun requestPermission(context: Context, permission: PermissionGroup, launcher: ActivityResultLauncher<Array<String>>) {
            requestPermission(context, permission.permissions, launcher)
        }

        /**
         * Requests the permission
         * @param context A context instance
         * @param permissions The list of permissions that need to be requested
         * @param launcher The request launcher.
         */
        @JvmStatic
        fun requestPermission(context: Context, permissions: Array<String>, launcher: ActivityResultLauncher<Array<String>>) {
            // The same array is both checked for disclosures and launched, so a dismissed
            // disclosure still reaches the system request.
            showProminentDisclosures(context, permissions, false, PermissionRequestCallback(launcher, permissions))
        }

        /**
         * Handles a [PermissionRequest] from the webkit handler by requesting the matching Android permissions.
         *
         * @param activity The activity that is processing this permission request
         * @param permissionRequest the [PermissionRequest] from a WebKit handler.
         * @param launcher The System permission request launcher that this [PermissionRequest] will use.
         *
         * @return a [WebkitPermissionRequestHandler] which can be used to do things like cancel the request that is
         * being run by this method.
         */
        @JvmStatic
        fun handleWebkitPermissionRequest(
            activity: AppCompatActivity,
            permissionRequest: PermissionRequest,
            launcher: ActivityResultLauncher<Array<String>>): WebkitPermissionRequestHandler {

            // The handler is built before the request is launched and returned so the caller can
            // act on it while the request runs.
            val ourWebkitPermissionRequest = WebkitPermissionRequestHandler(activity, permissionRequest)

            val webkitPermissions = permissionRequest.resources

            val requestedManifestPermissions = convertWebkitPermissionsToManifestPermissionsList(webkitPermissions)

            // The launcher only asks the system. Granting to the page happens separately in
            // webkitPermissionRequestGrantAllowedPermissions. If no resources map, an empty array
            // is still launched once the disclosure step completes.
            requestPermission(activity, requestedManifestPermissions.toTypedArray(), launcher)

            return ourWebkitPermissionRequest
        }

        /**
         * Grants permissions to the [request] that we send to any child WebView, for those permissions that
         * we have been allowed to have.
         *
         * @param activity the [AppCompatActivity] that is processing this permission request
         * @param request the [PermissionRequest] we need to grant permissions to.
         */
        @Suppress("FunctionName")
        @JvmStatic
        fun webkitPermissionRequestGrantAllowedPermissions(
            activity: AppCompatActivity,
            request: PermissionRequest) {
            // Only resources whose mapped Android permission is currently granted are passed on.
            val canGrantWebkitPermissions = webkitPermissionRequestGetAllowedPermissions(activity, request.resources)

            // Grant permissions for webkit
            if (canGrantWebkitPermissions.isNotEmpty()) {
                request.grant(canGrantWebkitPermissions)
            }
            else {
                request.deny()
            }
        }

        /**
         * Retrieves a list of webkit permissions that we can grant a child web browser window. Although the web page
         * sends us a list of "requested" permissions, we really ought to only accept the ones we can actually grant,
         * so this method checks (via conversion of webkit to android permissions) what we are allowed to grant.
         *
         * @param activity The [AppCompatActivity] that is processing this permission request.
         * @param webkitPermissions the list of webkit permissions that the java script document requested
         *
         * @return the list of permissions that we can actually grant to the document.
         */
        @Suppress("FunctionName")
        private fun webkitPermissionRequestGetAllowedPermissions(activity: AppCompatActivity, webkitPermissions: Array<String>): Array<String> {
            // Map each webkit permission to an android permission and keep the ones that are granted
            val buildList = mutableListOf<String>()
            convertWebkitPermissionsToManifestPermissions(webkitPermissions).forEach { permissions ->
                if (checkPermission(activity, permissions.second)) {
                    // Keeps the webkit resource name, not the manifest name, because
                    // PermissionRequest.grant takes the resource names the page asked for.
                    buildList.add(permissions.first)
                }
            }

            return buildList.toTypedArray()
        }

        /**
         * Told whether the permissions asked for with [requestPermissions] were granted.
         */
        interface RequestPermissionCallback {
            fun onGranted()
            fun onDenied()
        }

        /**
         * Asks the system for [permissions] (the prominent disclosure must have been shown) and
         * tells [callback] whether all were granted. Permissions already held are granted at once.
         */
        @JvmStatic
        fun requestPermissions(activity: ComponentActivity, permissions: Array<String>, requestCode: Int, callback: RequestPermissionCallback) {
            if (permissions.isNotEmpty() && permissions.all { checkPermission(activity, it) }) {
                callback.onGranted()
                return
            }
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                "$PD_POPUP_DIALOG_TAG#$requestCode", ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                if (areAllPermissionsGranted(result)) callback.onGranted() else callback.onDenied()
            }
            launcher.launch(permissions)
        }

        /**
         * A simple helper class that implements [IOnProminentDisclosuresCompleted] and requests permissions using the provided
         * permission request launcher.
         */
        private class PermissionRequestCallback(private val requestLauncher: ActivityResultLauncher<Array<String> >, private val permissions: Array<String>): IOnProminentDisclosuresCompleted {
            override fun onCompleted() {
                requestLauncher.launch(permissions)
            }

            /**
             * Does nothing, so no system request is made when the alert had to be queued. The
             * queued alert's buttons launch the request later through onCompleted or onDismissed.
             */
            override fun onError() {
            }

            /**
             * Skipping the disclosure still launches the system permission request with the same
             * permissions.
             */
            override fun onDismissed() {
                requestLauncher.launch(permissions)
            }
        }

        /**
         * A simple helper class that implements [IOnProminentDisclosuresCompleted], marks the disclosures as accepted
         * on completion and forwards every result to the original callback.
         */
        private class ProminentDisclosureAcceptedCallback(private val disclosures: MutableList<PermissionProminentDisclosure>, private val ourContext: Context, private val originCallback: IOnProminentDisclosuresCompleted): IOnProminentDisclosuresCompleted {
            /**
             * Marking accepted happens only on completion. Errors and dismissals are forwarded
             * without marking.
             */
            override fun onCompleted() {
                for (disclosure in disclosures) {
                    disclosure.markProminentDisclosureAccepted(ourContext)
                }

                originCallback.onCompleted()
            }

            override fun onError() {
                originCallback.onError()
            }

            override fun onDismissed() {
                originCallback.onDismissed()
            }
        }
    }
}
