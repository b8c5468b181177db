package epic.mychart.android.library.healthlinks

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.health.connect.client.HealthConnectClient
import epic.mychart.android.library.trackmyhealth.FlowsheetReading
import epic.mychart.android.library.utilities.PreferenceUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * What this device last synced for each health link: the time of the last sync, the time of the
 * latest reading sent per row, and the change tokens read since then that wait for the server to
 * accept their readings. It also collects the readings for a sync.
 */
object SyncStatusStore {
    /** Told when the readings of a sync are collected (row type to readings, row type to latest time), or that there is nothing to send. */
    interface SyncCallback {
        fun onReadingsCollected(lowerBounds: Map<*, *>, readingDates: Map<*, *>)

        fun onSyncEnded(success: Boolean)
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val pendingTokens = ConcurrentHashMap<String, Map<Int, String>>()

    @JvmStatic
    fun getLastSyncTime(linkedId: String?): Long = PreferenceUtil.getString(linkedId + "LastSyncTime", "0").toLong()

    @JvmStatic
    fun setLastSyncTime(linkedId: String, time: Long) = PreferenceUtil.putString(linkedId + "LastSyncTime", time.toString())

    @JvmStatic
    fun getLastReadingTime(linkedId: String?, rowType: Int): Long = PreferenceUtil.getString(linkedId + "LastReadingTime" + rowType, "0").toLong()

    @JvmStatic
    fun setLastReadingTime(linkedId: String, rowType: Int, time: Long) = PreferenceUtil.putString(linkedId + "LastReadingTime" + rowType, time.toString())

    /** Keeps the change tokens of a read until the server accepts its readings. */
    @JvmStatic
    fun setPendingTokens(linkedId: String, tokens: Map<Int, String>) {
        pendingTokens[linkedId] = HashMap(tokens)
    }

    /** Stores the pending change tokens of the rows the server accepted, so the next read starts after them. */
    @JvmStatic
    fun commitTokens(linkedId: String, acceptedRows: Collection<Int>) {
        val tokens = pendingTokens.remove(linkedId) ?: return
        for (row in acceptedRows) {
            tokens[row]?.let { HealthLinkPreferences.saveRowTypeValue(linkedId, row, it) }
        }
    }

    /** Reads the enabled rows from Health Connect on a background thread and hands them to the callback on the main thread. */
    @JvmStatic
    fun collectHealthConnectReadings(context: Context, orgId: String, linkedId: String, maxSyncDays: Int, enabledTypes: IntArray?,
                                     units: Map<*, *>?, client: HealthConnectClient?, callback: SyncCallback) {
        val appContext = context.applicationContext
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            val collected = try {
                collectHealthConnectReadingsNow(appContext, orgId, linkedId, maxSyncDays, enabledTypes, units, client)
            } catch (e: Exception) {
                HealthDataSyncLogger.logConnectionFailure(appContext, e, orgId)
                null
            }
            main.post {
                when {
                    collected == null -> callback.onSyncEnded(false)
                    collected.isEmpty() -> callback.onSyncEnded(true)
                    else -> callback.onReadingsCollected(collected, latestTimes(collected))
                }
            }
        }
    }

    /** Reads the enabled rows from Health Connect on the calling thread; the change tokens read wait in [setPendingTokens]. */
    @JvmStatic
    fun collectHealthConnectReadingsNow(context: Context, orgId: String, linkedId: String, maxSyncDays: Int, enabledTypes: IntArray?,
                                        units: Map<*, *>?, client: HealthConnectClient?): Map<Int, List<FlowsheetReading>> {
        val types = enabledTypes ?: return emptyMap()
        val unitMap = HashMap<Int, String>()
        units?.forEach { (k, v) -> (k as? Int ?: k.toString().toIntOrNull())?.let { unitMap[it] = v.toString() } }
        val tokens = HashMap<Int, String>()
        val readings = HealthConnectReader.readFlowsheetRows(context, orgId, linkedId, maxSyncDays, types, unitMap,
            client ?: HealthConnectClient.getOrCreate(context), tokens)
        setPendingTokens(linkedId, tokens)
        return readings
    }

    /**
     * Google Fit's history service is not rebuilt (an outside Google service that is being retired):
     * a Google Fit sync collects nothing and ends unsuccessfully.
     */
    @JvmStatic
    fun collectGoogleFitReadings(context: Context, orgId: String, linkedId: String, refreshToken: String?, clientId: String?, clientSecret: String?,
                                 maxSyncDays: Int, enabledTypes: IntArray?, units: Map<*, *>?, account: Any?, callback: SyncCallback) {
        Handler(Looper.getMainLooper()).post { callback.onSyncEnded(false) }
    }

    @JvmStatic
    fun latestTimes(readings: Map<Int, List<FlowsheetReading>>): Map<Int, Long> =
        readings.mapValues { (_, list) -> list.maxOfOrNull { it.time } ?: 0L }
}
