package epic.mychart.android.library.healthlinks

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.PersistableBundle
import epic.mychart.android.library.trackmyhealth.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.PreferenceUtil
import java.util.concurrent.Executors

/**
 * The periodic job that HealthLinksSyncScheduler schedules: it reads the enabled rows of the linked
 * health source since the last sync and sends them to the organisation's server, with everything
 * it needs taken from the job's extras.
 */
class HealthDataSyncService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        val extras = params.extras
        if (PreferenceUtil.getBoolean(KEY + "skipinitialsync")) {
            // A link made moments ago was synced by its screen; this first run has nothing to do.
            PreferenceUtil.putBoolean(KEY + "skipinitialsync", false)
            return false
        }
        executor.execute {
            try {
                sync(extras)
            } finally {
                jobFinished(params, false)
            }
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean = true

    /** Runs one sync with the job's extras, on the calling thread. */
    private fun sync(extras: PersistableBundle) {
        val orgId = extras.getString(KEY + "orgid", "")
        val linkedId = extras.getString(KEY + "linkedid", "")
        val source = FlowsheetReadingExternalSource.getExternalSource(extras.getInt(KEY + "externalsource", FlowsheetReadingExternalSource.GOOGLE_FIT.value))
        val enabledRows = extras.getIntArray(KEY + "enabledrows")
        if (source != FlowsheetReadingExternalSource.HEALTH_CONNECT || linkedId.isEmpty() || enabledRows == null || enabledRows.isEmpty()) {
            return
        }
        val readings = try {
            SyncStatusStore.collectHealthConnectReadingsNow(this, orgId, linkedId, extras.getInt(KEY + "maxsyncdays", 30), enabledRows,
                parseUnits(extras.getString(KEY + "unit", "")), null)
        } catch (e: Exception) {
            HealthDataSyncLogger.logConnectionFailure(this, e, orgId)
            return
        }
        if (readings.isEmpty()) {
            HealthDataSyncLogger.logSyncSuccessNoData(this, orgId)
            return
        }
        val serverRows = ExternalAccountManager.sendReadingsNow(extras.getString(KEY + "serverurl", ""), extras.getString(KEY + "wprid", ""),
            linkedId, readings, extras.getInt(KEY + "wifionly", 1) != 0, enabledRows.joinToString(", "), source)
        when (getSyncResult(serverRows, SyncStatusStore.latestTimes(readings), linkedId, source)) {
            FlowsheetReadingsSyncResult.SUCCESS -> HealthDataSyncLogger.logSyncSuccessWithData(this, orgId)
            FlowsheetReadingsSyncResult.PARTIAL_SUCCESS -> HealthDataSyncLogger.logPartialSyncSuccess(this, orgId)
            FlowsheetReadingsSyncResult.INVALID_DATA -> HealthDataSyncLogger.logSyncInvalidData(this, orgId)
            FlowsheetReadingsSyncResult.DISCONNECTED, FlowsheetReadingsSyncResult.BAD_VERSION -> HealthDataSyncLogger.logEpicFileDisconnected(this, orgId)
            else -> HealthDataSyncLogger.logEpicFileFailure(this, orgId)
        }
    }

    companion object {
        private const val KEY = "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#"
        private val executor = Executors.newSingleThreadExecutor()

        /** Reads the extras' unit text ("row:unit:row:unit") back into a map. */
        private fun parseUnits(units: String): Map<Int, String> =
            units.split(":").chunked(2).mapNotNull { pair -> pair.getOrNull(1)?.let { unit -> pair[0].trim().toIntOrNull()?.to(unit) } }.toMap()

        /**
         * Reads the server's answer per row: a disconnected link or an outdated version wins, then
         * all rows accepted is a success, some a partial success, none with invalid rows invalid
         * data. The accepted rows' latest reading times and change tokens are kept, and on any
         * acceptance the last sync time is now. No answer at all is a timeout.
         */
        @JvmStatic
        fun getSyncResult(serverReadings: Map<*, *>?, readingDates: Map<*, *>, linkedId: String, source: FlowsheetReadingExternalSource): FlowsheetReadingsSyncResult {
            if (serverReadings == null) {
                return FlowsheetReadingsSyncResult.TIMEOUT
            }
            val statuses = serverReadings.values.map { it.toString() }
            if ("Disconnected" in statuses) return FlowsheetReadingsSyncResult.DISCONNECTED
            if ("BadVersion" in statuses) return FlowsheetReadingsSyncResult.BAD_VERSION
            val accepted = serverReadings.filterValues { it == "Accepted" }.keys.mapNotNull { it as? Int ?: it.toString().toIntOrNull() }
            if (accepted.isNotEmpty()) {
                for (row in accepted) {
                    (readingDates[row] as? Long)?.let { SyncStatusStore.setLastReadingTime(linkedId, row, it) }
                }
                SyncStatusStore.commitTokens(linkedId, accepted)
                SyncStatusStore.setLastSyncTime(linkedId, System.currentTimeMillis())
            }
            return when {
                accepted.isNotEmpty() && accepted.size == statuses.size -> FlowsheetReadingsSyncResult.SUCCESS
                accepted.isNotEmpty() -> FlowsheetReadingsSyncResult.PARTIAL_SUCCESS
                "Invalid" in statuses -> FlowsheetReadingsSyncResult.INVALID_DATA
                else -> FlowsheetReadingsSyncResult.FAILURE
            }
        }
    }
}
