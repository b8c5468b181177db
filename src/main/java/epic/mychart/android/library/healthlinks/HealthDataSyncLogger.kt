package epic.mychart.android.library.healthlinks

import android.content.Context
import android.widget.Toast
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.utilities.NotificationUtil
import epic.mychart.android.library.utilities.PreferenceUtil
import epic.mychart.android.library.utilities.StringComparer
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/**
 * Manager for writing logs to a file in MyChart external storage.
 * Also, manager for sending notifications to the user.
 */

object HealthDataSyncLogger {

    /**
     * Show a notification or write to file when the user authentication to Google Fit may be invalid
     *
     * @param context
     * @param e
     */
    @JvmStatic
    fun notifyReauthenticationNeeded(context: Context?, e: Exception, orgID: String) {
        // A null context ends the call before the scheduled sync work is cancelled, so nothing at
        // all happens in that case.
        if(context == null) return
        // Cancel scheduled work on a reauthentication
        val syncScheduler = HealthLinksSyncScheduler(context)
        // Scheduled work is cancelled whether or not debug logging is on, and before any
        // notification is shown.
        syncScheduler.cancel()
        // With debug logging on, the exception text goes into a debug notification and the log
        // file. With it off, the user gets a plain message with no exception details and nothing
        // is written to the file.
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_google_fit_reauthentication_debug_message, e.toString())
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        } else {
            val message = context.getString(R.string.wp_google_fit_reauthentication_message)
            NotificationUtil.showNotification(context, message, orgID)
        }
    }

    /**
     * Show a notification or write to file when there is a general connection failure.
     *
     * @param context
     * @param e
     */
    @JvmStatic
    fun logConnectionFailure(context: Context?, e: Exception, orgID: String) {
        if(context == null) return
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_health_data_connection_failed_debug_message, e.toString(), getDebugName(context))
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        }
    }

    /**
     * Show a notification and write to file when the initial Google Fit request fails.
     *
     * @param context
     * @param e
     */
    @JvmStatic
    fun logInitialFitFailure(context: Context?, e: Exception, orgID: String) {
        if(context == null) return
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_google_fit_initial_fail_debug_message, e.toString())
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        }
    }

    /**
     * A partial success has occurred during a sync, meaning some but not all
     * types of data have been successfully synced and written to Epic.
     *
     * @param context
     */
    @JvmStatic
    fun logPartialSyncSuccess(context: Context, orgID: String) {
        // This takes a non-null context, so unlike the nullable variants there is no early return.
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_health_data_sync_partial_success_debug_message, getDebugName(context))
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        }
    }

    /**
     * A successful sync occurred but no data was synced.
     *
     * @param context
     */
    @JvmStatic
    fun logSyncSuccessNoData(context: Context?, orgID: String) {
        if(context == null) return
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_health_data_sync_success_no_data_debug_message, getDebugName(context))
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        }
    }

    /**
     * Log a successful sync of data.
     *
     * @param context
     */
    @JvmStatic
    fun logSyncSuccessWithData(context: Context, orgID: String) {
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_health_data_sync_success_with_data_debug_message, getDebugName(context))
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        }
    }

    /**
     * Write the message to the file along with the current timestamp
     */
    @JvmStatic
    fun writeLogFile(context: Context, message: String) {
        // The file name follows the Health Connect setting at the moment of writing, so entries
        // can be split across both files if the setting changes between writes.
        val isHealthConnect = HealthConnectReader.fetcher.isHealthConnectEnabled(context)
        val path = FileUtil.FileType.MYCHART_EXTERNAL_PERMANENT.getPath(context)
        val file = File(path, if (isHealthConnect) "HealthConnectLogs.txt" else "GoogleFitLogs.txt")
        // The directory is created before the stream is opened so that a missing folder does not
        // make the open fail. The result of mkdirs is ignored.
        path.mkdirs()
        val calendar = Calendar.getInstance()
        val date = DateUtil.getDateString(calendar.time, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR_HOURS_MINUTES_SECONDS, calendar.timeZone)
        // Append mode keeps earlier entries. `use` closes the writer even if a write throws, but
        // the IOException still reaches the caller, because this method and the log methods that
        // call it do not catch it.
        FileOutputStream(file, true).bufferedWriter().use {
            // Each entry is one line, for example "<date> : <message>", with the date in the
            // device's current time zone.
            it.write("$date : $message")
            it.newLine()
        }
    }

    /**
     * Log that the synced data was invalid.
     *
     * @param context
     */
    @JvmStatic
    fun logSyncInvalidData(context: Context, orgID: String) {
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_health_data_sync_invalid_data_debug_message, getDebugName(context))
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        }
    }

    /**
     * Log an error for a failed Epic file.
     *
     * @param context
     */
    @JvmStatic
    fun logEpicFileFailure(context: Context, orgID: String) {
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_health_data_epic_file_failed_debug_message, getDebugName(context))
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        }
    }

    /**
     * Log an error when the Epic file has been disconnected.
     *
     * @param context
     */
    @JvmStatic
    fun logEpicFileDisconnected(context: Context, orgID: String) {
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_health_data_epic_file_disconnected_debug_message, getDebugName(context))
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        }
    }

    /**
     * Show a toast reporting that the Google Fit access token could not be written to storage.
     * @param context
     */
    @JvmStatic
    fun showFitTokenWriteFailure(context: Context) {
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            // The toast appears only with debug logging on. Otherwise the failure produces no
            // feedback at all.
            ToastUtil.makeText(context, "Failed to write Google Fit Access Token to Storage.", Toast.LENGTH_SHORT)
        }
    }


    /**
     * Log an error during the sync.
     *
     * @param context
     * @param dataType
     * @param e
     */
    @JvmStatic
    fun logSyncError(context: Context?, dataType: Int, e: Exception, orgID: String) {
        if(context == null) return
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_health_data_sync_error_debug_message,
                    HealthMetricMapper.getRowName(dataType, context), e.toString(), getDebugName(context))
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        }
    }

    /**
     * Show a notification or write to file when signing in to Google Fit fails.
     * @param context
     * @param e exception to be displayed
     */
    @JvmStatic
    fun logFitSignInFailure(context: Context?, orgID: String, e: Exception) {
        if(context == null) return
        if (PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthDataSyncingLogs)) {
            val message = context.getString(R.string.wp_google_fit_sign_in_fail_debug_message, e.toString())
            NotificationUtil.showDebugNotification(context, message, orgID)
            writeLogFile(context, message)
        } else {
            // With logging off, the user still gets a short toast. The exception text is not
            // shown.
            Toast.makeText(context, R.string.wp_google_fit_sign_in_fail_message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Get the debug name of the health data source being used.
     *
     * @param context
     * @return The intended display name of the source being used.
     */
    private fun getDebugName(context: Context): String {
        // Only look up the source name when the user is fully authenticated.
        return if (WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
            // The real source name is looked up only when the user is fully authenticated.
            // Otherwise the generic resource name is returned.
            HealthConnectReader.fetcher.getSourceName(context)
        } else {
            context.getString(R.string.wp_health_data_debug_name)
        }
    }

    /**
     * Convert a list of data types to string values to use when logging.
     *
     * @return Human-readable string list of the data types.
     */
    @JvmStatic
    fun dataTypesToString(context: Context, dataTypes: List<Int>): String {
        // Use row name from metric mapper rather than description returned from Epic.
        // 32007 is shown under row type 32105 and 32008 is left out.
        val rowTypes = dataTypes.mapNotNull { type ->
            when (type) {
                // Example: [32007, 32105, 32008] becomes [32105, 32105], which produces one row
                // name after deduplication.
                32007 -> 32105
                32008 -> null
                else -> type
            }
        }
        // toSet removes duplicate row types while keeping first-seen order. An empty input list
        // gives an empty name list.
        val names = rowTypes.toSet().map { HealthMetricMapper.getRowName(it, context) }
        return StringComparer.getStringFromList(context, names.toList())
    }

}
