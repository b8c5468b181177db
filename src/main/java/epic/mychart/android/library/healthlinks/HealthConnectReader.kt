/*
 * Connects Health Connect to the flowsheet model. It gates the feature, asks the user for read
 * permissions, and turns stored health data into FlowsheetReading lists keyed by flowsheet row
 * type. readFlowsheetRows drives a sync by starting one coroutine per mapped row type. Each
 * coroutine either reads changes since a saved token or, with no token, reads a window of past
 * days, then converts the result with addRecordReadings or addAggregateReadings. Row types that
 * have an aggregate metric are read as per-day totals, and the rest as individual records. The
 * caller's token map is shared by all jobs: the read helpers write each row's next changes token
 * into it under a lock, and SyncStatusStore keeps each row's latest reading time.
 */
package epic.mychart.android.library.healthlinks

import android.content.Context
import android.os.RemoteException
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import kotlinx.coroutines.Dispatchers
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.BasalBodyTemperatureRecord
import androidx.health.connect.client.records.BloodGlucoseRecord
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.BodyTemperatureRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.FloorsClimbedRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeartRateVariabilityRmssdRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.LeanBodyMassRecord
import androidx.health.connect.client.records.NutritionRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.RespiratoryRateRecord
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.Vo2MaxRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.WheelchairPushesRecord
import androidx.health.connect.client.units.BloodGlucose
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Temperature
import androidx.health.connect.client.units.Volume
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.AuthenticateResponse
import epic.mychart.android.library.trackmyhealth.BloodPressureFormatter
import epic.mychart.android.library.trackmyhealth.FlowsheetReading
import epic.mychart.android.library.trackmyhealth.FlowsheetReadingExternalSource
import epic.mychart.android.library.trackmyhealth.FlowsheetRowValueType
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.PreferenceUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Period
import java.time.ZoneId
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.reflect.KClass

/**
 * Reads health data from Health Connect and converts it to flowsheet readings
 */
class HealthConnectReader {
    companion object fetcher {
        /**
         * Checks that Health Connect is initialized and enabled
         */
        @JvmStatic
        fun isHealthConnectEnabled(context: Context?): Boolean {
            // Check for null context.
            if (context == null) {
                // Without a context the SDK status cannot be queried, so the feature counts as
                // off.
                return false
            }

            // Get preference value.
            val isPrefEnabled: Boolean = PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthConnect)

            // Get feature flag value.
            val isFeatureActive: Boolean =
                SessionManager.hasFeature2024(AuthenticateResponse.Available2024Features.HEALTH_CONNECT)

            // Check the Health Connect SDK status.
            val healthConnectStatus: Int =
                HealthConnectClient.getSdkStatus(context)
            // All three values are computed before this test, so the SDK status is queried even
            // when the preference or the feature flag is already off. An SDK status of 1 on its
            // own is enough to report the feature as disabled.
            return isPrefEnabled && isFeatureActive && healthConnectStatus != 1
        }

        /**
         * Returns name of Health Application depending on whether Health Connect is initialized
         */
        @JvmStatic
        fun getSourceName(context: Context): String =
            if (isHealthConnectEnabled(context)) {
                // The label follows isHealthConnectEnabled, so it changes as soon as the
                // preference, the feature flag or the SDK status changes.
                context.getString(R.string.wp_health_connect_name)
            } else {
                // Any failed check, including a null-free context whose SDK status is 1, falls
                // back to this other source-name string.
                context.getString(R.string.wp_google_fit_name)
            }

        /**
         * Requests the user to approve access to Health Connect data
         */
        @JvmStatic
        fun requestPermissions(
            dataTypes: Set<Int>,
            client: HealthConnectClient,
            fragment: Fragment,
            launcher: ActivityResultLauncher<Set<String>>,
            callback: ActivityResultCallback<Set<String>>,
        ) {
            // Holds Health Connect read-permission strings. Because it is a set, two row types
            // that map to the same record class add their permission only once.
            val requestedPermissions: HashSet<String> = HashSet()

            // Add desired permissions to set
            for (flowsheetRowType in dataTypes) {
                // A row type for which the mapper returns no record class is skipped and adds no
                // permission to the request.
                val dataType: KClass<out Record>? = (HealthMetricMapper.getRecordClass(flowsheetRowType) as KClass<out Record>?)
                if (dataType != null) {
                    requestedPermissions.add(
                        HealthPermission.getReadPermission(dataType),
                    )
                }
            }

            // Querying granted permissions suspends, so it runs in the fragment's lifecycle scope.
            // If that scope is cancelled first, neither the callback nor the launcher is reached.
            // A fragment that implements HealthConnectPermissionListener is told about any
            // existing grants before the decision below, with false as the second argument.
            fragment.lifecycleScope.launch {
                // Get available health connect permissions granted by user
                val availableHealthConnectPermissions: Set<String> =
                    client.permissionController.getGrantedPermissions()

                // Update permission status immediately if it's already granted
                if (availableHealthConnectPermissions.isNotEmpty()) {
                    (fragment as? HealthConnectPermissionListener)
                        ?.onPermissionsUpdated(availableHealthConnectPermissions, false)
                }

                // Launch request screen if permission was not previously granted by user.
                if (availableHealthConnectPermissions.containsAll(requestedPermissions)) {
                    // Every requested permission is already granted, so the full granted set goes
                    // straight to the callback and no request screen is shown. An empty dataTypes
                    // set also lands here, because containsAll on an empty set is true.
                    callback.onActivityResult(availableHealthConnectPermissions)
                } else {
                    // Only the permissions built above are requested, not the whole granted set.
                    // The outcome arrives through the launcher's own registration rather than
                    // through the callback passed to this method.
                    launcher.launch(requestedPermissions)
                }
            }
        }

        /**
         * Reads flowsheet rows data asynchronously
         * @param context app context used for error reporting
         * @param orgId id of the organization, used for error reporting
         * @param linkId id of the health link, used for the stored page tokens and latest reading times
         * @param daysBack number of days back from today to read
         * @param dataTypes an array of ints indicating the data requested
         * @param unitMap map of flowsheet row type to its preferred unit
         * @param client the client used for reading data in Health Connect
         * @param tokenMap by value map to provide the next page tokens per flowsheet row type to the caller
         * @return a map with a list of readings mapped to each of the requested type if available
         */
        @JvmStatic
        fun readFlowsheetRows(
            context: Context?,
            orgId: String,
            linkId: String,
            daysBack: Int,
            dataTypes: IntArray,
            unitMap: Map<Int, String>,
            client: HealthConnectClient,
            tokenMap: HashMap<Int, String>,
        ): Map<Int, List<FlowsheetReading>> {
            // Row jobs run in parallel on the IO dispatcher and write to this map concurrently,
            // hence the concurrent map. A row type gets an entry only when it produced at least
            // one reading.
            val flowsheetReadings: MutableMap<Int, List<FlowsheetReading>> = ConcurrentHashMap()
            // Collects one Deferred per mapped row type, so the method can wait for every job
            // before it returns.
            val flowsheetRowReadingJobs: MutableList<Deferred<Unit>> = mutableListOf()

            // Saved changes tokens for this link, keyed by row type. A missing or blank token
            // means that row is read from scratch over daysBack days.
            val savedPageTokens: Map<Int, String> =
                HealthLinkPreferences.getRowTypeValues(linkId, dataTypes)

            // runBlocking holds the calling thread until every row job finishes, so the caller
            // gets a complete map synchronously even though the jobs run in parallel on the IO
            // pool.
            runBlocking(Dispatchers.IO) {
                for (flowsheetRowType in dataTypes) {
                    val pageToken: String? = savedPageTokens[flowsheetRowType]
                    // A row type the mapper returns no record class for is skipped silently: it
                    // gets no job, no error report and no entry in the result.
                    val recordType: KClass<out Record>? = (HealthMetricMapper.getRecordClass(flowsheetRowType) as KClass<out Record>?)
                    if (recordType != null) {
                        // The stored time only seeds the running maximum. Older readings are still
                        // returned; the stored value just never moves backwards. For example, a
                        // stored 1000 with readings at 900 and 1200 stores 1200, and with a single
                        // reading at 900 it stores 1000 again.
                        val lastReadingTime: Long =
                            SyncStatusStore.getLastReadingTime(linkId, flowsheetRowType)
                        // Each job owns its own list, so filling it needs no locking.
                        val flowsheetRowReadings: MutableList<FlowsheetReading> =
                            mutableListOf()
                        // Whether the mapper returns an aggregate metric decides the path: rows
                        // with a metric are read as per-day totals, and rows without one as raw
                        // records.
                        val aggregateMetric: AggregateMetric<*>? =
                            HealthMetricMapper.getAggregateMetric(flowsheetRowType)
                        if (aggregateMetric != null) {
                            flowsheetRowReadingJobs.add(
                                async {
                                    val aggregateResults: List<AggregationResultGroupedByPeriod>? =
                                        try {
                                            // With a token, only the days touched by changed
                                            // records are aggregated again. Each such day is
                                            // summed in full, so its reading carries the whole
                                            // day's total rather than just the change.
                                            if (!pageToken.isNullOrBlank()) {
                                                // Aggregate the days which have changed since the stored token
                                                val changedRecords: List<Record> =
                                                    readChangesPaged(
                                                        recordType,
                                                        flowsheetRowType,
                                                        client,
                                                        pageToken,
                                                        tokenMap,
                                                    )
                                                readDailyAggregates(changedRecords, aggregateMetric, client)
                                            } else {
                                                // Without a token, the full series of daily totals
                                                // since daysBack days ago is read. On success this
                                                // also stores this row's first changes token.
                                                readMetricSeries(
                                                    aggregateMetric,
                                                    recordType,
                                                    flowsheetRowType,
                                                    daysBack,
                                                    client,
                                                    tokenMap,
                                                )
                                            }
                                        } catch (e: Exception) {
                                            // Cancellation must reach runBlocking instead of being
                                            // logged and swallowed like an ordinary read failure.
                                            if (e is CancellationException) {
                                                throw e
                                            }
                                            // Any other failure is reported and turned into null.
                                            // Only this row type is dropped; the other jobs keep
                                            // running.
                                            handleAggregateReadError(context, e, orgId, flowsheetRowType)
                                        }
                                    if (aggregateResults == null) {
                                        // A failed row adds nothing to the result and leaves its
                                        // stored latest reading time untouched.
                                        return@async
                                    }
                                    val latestReading: Long =
                                        addAggregateReadings(
                                            aggregateResults,
                                            aggregateMetric,
                                            recordType,
                                            flowsheetRowType,
                                            unitMap[flowsheetRowType],
                                            flowsheetRowReadings,
                                            lastReadingTime,
                                        )
                                    // Only rows that produced readings update the result map and
                                    // the stored time, so an empty read leaves both alone.
                                    if (flowsheetRowReadings.isNotEmpty()) {
                                        flowsheetReadings[flowsheetRowType] = flowsheetRowReadings
                                        SyncStatusStore.setLastReadingTime(
                                            linkId,
                                            flowsheetRowType,
                                            latestReading,
                                        )
                                    }
                                },
                            )
                        } else {
                            // Rows without an aggregate metric turn each record into one or more
                            // readings directly.
                            flowsheetRowReadingJobs.add(
                                async {
                                    val records: List<Record>? =
                                        try {
                                            // A changes token returns only the records inserted or
                                            // updated since the token was taken. Deletions are not
                                            // read.
                                            if (!pageToken.isNullOrBlank()) {
                                                readChangesPaged(
                                                    recordType,
                                                    flowsheetRowType,
                                                    client,
                                                    pageToken,
                                                    tokenMap,
                                                )
                                            } else {
                                                // First sync for this row: every record in the
                                                // window, across all pages.
                                                readRecordsPaged(
                                                    daysBack,
                                                    recordType,
                                                    flowsheetRowType,
                                                    client,
                                                    tokenMap,
                                                )
                                            }
                                        } catch (e: Exception) {
                                            if (e is CancellationException) {
                                                throw e
                                            }
                                            // Same handling as the aggregate path: report the
                                            // failure, then skip this row.
                                            handleRecordReadError(context, e, orgId, flowsheetRowType)
                                        }
                                    if (records == null) {
                                        return@async
                                    }
                                    // Heart rate adds one reading per sample and blood pressure
                                    // can add two, so the list may hold more entries than there
                                    // were records.
                                    val latestReading: Long =
                                        addRecordReadings(
                                            records,
                                            flowsheetRowType,
                                            unitMap[flowsheetRowType],
                                            flowsheetRowReadings,
                                            lastReadingTime,
                                        )
                                    if (flowsheetRowReadings.isNotEmpty()) {
                                        flowsheetReadings[flowsheetRowType] = flowsheetRowReadings
                                        SyncStatusStore.setLastReadingTime(
                                            linkId,
                                            flowsheetRowType,
                                            latestReading,
                                        )
                                    }
                                },
                            )
                        }
                    }
                }
                // awaitAll fails if any job fails, but read failures are already caught inside
                // each job. What can still surface here is cancellation or an exception from
                // conversion or the store calls.
                flowsheetRowReadingJobs.awaitAll()
            }

            // Row types with no mapping, a failed read or no readings are simply absent from the
            // returned map.
            return flowsheetReadings
        }

        /**
         * Returns an array of sorted row types
         * @param context context
         * @param rowTypes array of integers indicating the types of the rows to sort
         * @return a sorted array of ints
         */
        @JvmStatic
        fun sortRowTypes(context: Context, rowTypes: IntArray): IntArray =
            rowTypes
                .sortedWith(
                    compareBy {
                        // Sorting uses the display name from the mapper, so the order can differ
                        // with the context's resources. sortedWith is stable, so row types with
                        // equal names keep their input order.
                        HealthMetricMapper.getRowName(it, context)
                    },
                ).toIntArray()

        /**
         * Fetches the Records from the given number of days back, following all pages, and sets the
         * changes token in the pageTokens for the given flowSheetRowType
         *
         * @param daysBack number of days back from today to read
         * @param dataType the Health Connect data type
         * @param flowSheetRowType ID to set the page token against
         * @param healthConnectClient
         * @param pageTokens HashMap of nextPageTokens to set in, modified.
         * @param pageToken page token of the page to read (null for the first page)
         * @return The Health Connect Records read
         */
        private suspend fun readRecordsPaged(
            daysBack: Int,
            dataType: KClass<out Record>,
            flowSheetRowType: Int,
            healthConnectClient: HealthConnectClient,
            pageTokens: HashMap<Int, String>,
            pageToken: String? = null,
        ): List<Record> {
            val recordData: MutableList<Record> = ArrayList()

            // The window starts daysBack days before the current moment, not at midnight. At 15:30
            // with daysBack 7 it starts at 15:30 seven days earlier, whereas readMetricSeries
            // starts at the start of that day.
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = Date()
            // Adding a negative day count rolls back across month and year boundaries as needed.
            calendar.add(Calendar.DAY_OF_MONTH, -daysBack)
            val startTime: Instant = calendar.time.toInstant()

            // pageToken is null on the first call. On recursive calls it is the token returned
            // with the previous page.
            val readRequest =
                ReadRecordsRequest(
                    dataType,
                    TimeRangeFilter.after(startTime),
                    pageToken = pageToken,
                )

            // Only records after the start instant are returned, up to the current time. The
            // response's page token, when not blank, points to the next page.
            val res = healthConnectClient.readRecords(readRequest)

            recordData.addAll(res.records)

            // Read the next page if there is one
            if (!StringUtils.isNullOrWhiteSpace(res.pageToken)) {
                // Each further page adds one nested call, so a chain of N pages nests N calls.
                // Each page's records are appended after the records of the pages before it.
                recordData.addAll(
                    readRecordsPaged(
                        daysBack,
                        dataType,
                        flowSheetRowType,
                        healthConnectClient,
                        pageTokens,
                        res.pageToken,
                    ),
                )
                // Only the call that reads the last page gets past this return, so the changes
                // token is fetched once per chain, after every page has been read.
                return recordData
            }

            // If there is no data return the empty list
            if (recordData.isEmpty()) {
                // This check sees only the records of the call that read the last page. When that
                // is empty, no changes token is stored.
                return recordData
            }

            // The changes token covers only this record class, so a later change read returns
            // records of this type alone.
            val tokenReqResult =
                ChangesTokenRequest(setOf(dataType))

            // Return changeToken to begin watching for changes
            val nextChangeToken: String = healthConnectClient.getChangesToken(tokenReqResult)
            // Several row jobs write the shared map at once. Every writer in this class locks the
            // map object itself, so plain HashMap writes do not interleave.
            synchronized(pageTokens) { pageTokens[flowSheetRowType] = nextChangeToken }
            // The returned list holds every page's records, in page order.
            return recordData
        }

        /**
         * Reads Changes from Health Connect
         *
         * @param dataType the Health Connect data type
         * @param flowSheetRowType ID to set the page token against
         * @param healthConnectClient
         * @param pageToken
         * @param pageTokens HashMap of nextPageTokens to set in, modified.
         * @return The upserted Health Connect Records
         */
        private suspend fun readChangesPaged(
            dataType: KClass<out Record>,
            flowSheetRowType: Int,
            healthConnectClient: HealthConnectClient,
            pageToken: String,
            pageTokens: HashMap<Int, String>,
        ): List<Record> {
            // Starts from the saved token and advances it one change page at a time until Health
            // Connect reports no more changes.
            var nextPageToken: String = pageToken
            val recordData: MutableList<Record> = ArrayList()

            // Loop all changes
            while (true) {
                // Get Changes
                var changeResult =
                    healthConnectClient.getChanges(
                        nextPageToken,
                    )

                // Generate a new changes token if required
                if (changeResult.changesTokenExpired) {
                    // An expired token cannot be resumed, so a fresh token for this record class
                    // is created and read from at once. Changes made before the fresh token are
                    // not returned by this loop.
                    val tokenReqResult =
                        ChangesTokenRequest(setOf(dataType))

                    val nextChangeToken: String =
                        healthConnectClient.getChangesToken(tokenReqResult)

                    // Read changes with the new token
                    changeResult = healthConnectClient.getChanges(nextChangeToken)
                }

                // Add Changes
                val changes: List<UpsertionChange> =
                    changeResult.changes.filterIsInstance<UpsertionChange>()
                // Only upserted records are kept, so deletion changes are dropped.
                recordData.addAll(changes.map { it.record })

                // Ensure we have more changes
                if (!changeResult.hasMore) {
                    // If there are no more changes, set the nextPageToken to the result nextPageToken
                    // ready for the next load
                    synchronized(pageTokens) { pageTokens[flowSheetRowType] = changeResult.nextChangesToken }
                    // The token is written only after the last page, so a failure midway leaves
                    // this row's entry in the map as it was before the call.
                    break
                }

                // Reset for another read
                nextPageToken = changeResult.nextChangesToken
            }

            // Holds the records from every change page, in the order the pages were returned.
            return recordData
        }

        /**
         * Reads the daily aggregations of the metric from the given number of days back and sets the
         * changes token in the pageTokens for the given flowSheetRowType
         */
        private suspend fun readMetricSeries(
            metric: AggregateMetric<*>,
            recordType: KClass<out Record>,
            flowSheetRowType: Int,
            startDaysBack: Int,
            healthConnectClient: HealthConnectClient,
            pageTokens: HashMap<Int, String>,
        ): List<AggregationResultGroupedByPeriod> {
            // Starts at local midnight daysBack days ago, so the first bucket covers a whole day.
            // With daysBack 7 on day D, buckets run from the start of D-7 up to now.
            val startDate: LocalDateTime = LocalDate.now().minusDays(startDaysBack.toLong()).atStartOfDay()
            // Period.ofDays(1) groups by local calendar day, giving one result bucket per day.
            val seriesRequest =
                AggregateGroupByPeriodRequest(
                    setOf(metric),
                    TimeRangeFilter.after(startDate),
                    Period.ofDays(1),
                )

            // The result is one list of day buckets for the single requested metric.
            val res: List<AggregationResultGroupedByPeriod> =
                healthConnectClient.aggregateGroupByPeriod(
                    seriesRequest,
                )
            // No buckets means no token is stored, so the next sync repeats this full read.
            if (res.isEmpty()) {
                return res
            }
            // The token is taken for the record class, not the metric. Later syncs therefore
            // re-aggregate only the days that changed records fall on.
            val tokenReqResult =
                ChangesTokenRequest(setOf(recordType))

            // Return changeToken to begin watching for changes
            val nextChangeToken: String = healthConnectClient.getChangesToken(tokenReqResult)
            synchronized(pageTokens) { pageTokens[flowSheetRowType] = nextChangeToken }
            return res
        }

        /**
         * Reads the dates of the supplied records and returns the daily aggregations of the metric for
         * each date which contains record data
         *
         * @param stepRecords
         * @param metric
         * @param healthConnectClient
         * @return The aggregations with each list item representing an entire day
         */
        private suspend fun readDailyAggregates(
            stepRecords: List<Record>,
            metric: AggregateMetric<*>,
            healthConnectClient: HealthConnectClient,
        ): List<AggregationResultGroupedByPeriod> {
            val stepRecordsAggregations: MutableList<AggregationResultGroupedByPeriod> = ArrayList()

            // With no changed records, no aggregation calls are made and this row adds no
            // readings.
            if (stepRecords.isEmpty()) {
                return stepRecordsAggregations
            }

            val recordDates: MutableList<LocalDate> = ArrayList()

            for (record in stepRecords) {
                // Only the four record classes matched here are given a date, taken from their
                // start time. Any other record yields null and leads to no aggregation.
                val timeStamp: Instant? =
                    when (record) {
                        is StepsRecord -> {
                            (record as StepsRecord).startTime
                        }

                        is DistanceRecord -> {
                            (record as DistanceRecord).startTime
                        }

                        is ExerciseSessionRecord -> {
                            (record as ExerciseSessionRecord).startTime
                        }

                        is WheelchairPushesRecord -> {
                            (record as WheelchairPushesRecord).startTime
                        }

                        else -> null
                    }
                if (timeStamp != null) {
                    // Dates use the device's default zone, matching the local-day buckets that
                    // readMetricSeries produces.
                    recordDates.add(timeStamp.atZone(ZoneId.systemDefault()).toLocalDate())
                }
            }

            // distinct makes each day queried only once. Three step records spread over two days
            // produce two aggregate calls.
            for (date in recordDates.distinct()) {
                // The range runs from the start of the day to LocalTime.MAX, its last nanosecond.
                // The single one-day bucket therefore holds the total of every record that day,
                // not only the changed ones.
                val seriesRequest =
                    AggregateGroupByPeriodRequest(
                        setOf(metric),
                        TimeRangeFilter.between(
                            date.atStartOfDay(),
                            date.atTime(LocalTime.MAX),
                        ),
                        Period.ofDays(1),
                    )

                // The calls run one after another. Each appends the bucket for one day, in the
                // order the dates were first seen.
                stepRecordsAggregations.addAll(
                    healthConnectClient.aggregateGroupByPeriod(
                        seriesRequest,
                    ),
                )
            }

            return stepRecordsAggregations
        }

        /**
         * Adds Aggregated data from supplied list as FlowsheetReading entries to readings List
         *
         * @param dataList The list to transform from Health Connect data to FlowsheetReading
         * @param metric Metric from which to extract data from each dataList record
         * @param dataType The Health Connect data type
         * @param flowSheetRowType FlowSheetRowType
         * @param preferredUnitStringValue Preferred string unit value for the supplied flowSheetRow
         * @param readings List to modify and add each transformed Health Connect record
         * @param mostRecentReading Timestamp of the most recent reading so far
         * @return Timestamp of the most recent reading including the added ones
         */
        private fun addAggregateReadings(
            dataList: List<AggregationResultGroupedByPeriod>,
            metric: AggregateMetric<*>,
            dataType: KClass<out Record>,
            flowSheetRowType: Int,
            preferredUnitStringValue: String?,
            readings: MutableList<FlowsheetReading>,
            mostRecentReading: Long,
        ): Long {
            // Begins at the stored latest time and only ever grows, so the return value is never
            // below mostRecentReading.
            var latestReading: Long = mostRecentReading

            for (series in dataList) {
                val data = series.result

                var value: Double? = null

                // Matches on the record class because the metric's value type differs per class. A
                // class with no branch here leaves value null and adds nothing.
                when (dataType) {
                    StepsRecord::class -> {
                        // Conversions not required here
                        val stepCount: Long? = data.get(metric) as? Long
                        // A missing metric value, or one of another type, casts to null and the
                        // bucket is skipped.
                        if (stepCount != null) {
                            value = stepCount.toDouble()
                        }
                    }

                    DistanceRecord::class -> {
                        val distance: Length? =
                            data.get(metric) as? Length
                        if (distance != null) {
                            // Distance falls back to miles when the preferred unit string is not
                            // recognised.
                            value =
                                convertLength(
                                    distance,
                                    preferredUnitStringValue,
                                    HealthConnectUnit.Mile,
                                )
                        }
                    }

                    ExerciseSessionRecord::class -> {
                        val activeDuration: Duration? =
                            data.get(metric) as? Duration
                        if (activeDuration != null) {
                            // toMinutes truncates, so 95 seconds of activity becomes 1.0 minute.
                            value = activeDuration.toMinutes().toDouble()
                        }
                    }

                    WheelchairPushesRecord::class -> {
                        // Wheelchair pushes, like steps, are a plain count converted to a double.
                        val pushCount: Long? = data.get(metric) as? Long
                        if (pushCount != null) {
                            value = pushCount.toDouble()
                        }
                    }
                }

                // Add to list only if not null
                if (value != null) {
                    // The bucket start is a local date-time, converted through the device zone.
                    // Each reading is therefore stamped at local midnight of its day.
                    val startTime: Long =
                        series.startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    // Aggregate readings pass an empty string where record readings pass the
                    // record id, and true where record readings pass false.
                    readings.add(
                        FlowsheetReading(
                            flowSheetRowType,
                            startTime,
                            value,
                            "",
                            true,
                            FlowsheetReadingExternalSource.HEALTH_CONNECT,
                        ),
                    )
                    latestReading = max(latestReading, startTime)
                }
            }

            return latestReading
        }

        /**
         * Adds read data from supplied list as [FlowsheetReading] entries to readings List
         *
         * @param dataList The list to transform from Health Connect data to FlowsheetReading
         * @param flowSheetRowType FlowSheetRowType
         * @param preferredUnitStringValue Preferred string unit value for the supplied flowSheetRow
         * @param readings List to modify and add each transformed Health Connect record
         * @param mostRecentReading Timestamp of the most recent reading so far
         * @return Timestamp of the most recent reading including the added ones
         */
        private fun addRecordReadings(
            dataList: List<Record>,
            flowSheetRowType: Int,
            preferredUnitStringValue: String?,
            readings: MutableList<FlowsheetReading>,
            mostRecentReading: Long,
        ): Long {
            var latestReading: Long = mostRecentReading
            // A record class with no branch below falls to the final else and is skipped.
            for (record in dataList) {
                // The record's metadata id goes into every reading built from it, including each
                // heart rate sample and both blood pressure readings.
                val orderId: String? =
                    record.metadata.id
                // Every branch that reaches the shared add below assigns the record's own time.
                // This initial value is therefore never used for a reading.
                var timeTaken: Instant = Instant.now()
                // Declared without a value. Every branch that does not continue assigns it exactly
                // once, which the compiler checks.
                val value: Double?
                when (record) {
                    is HeightRecord -> {
                        timeTaken = record.time
                        // Height falls back to inches when the preferred unit string is not
                        // recognised.
                        value =
                            convertLength(
                                record.height,
                                preferredUnitStringValue,
                                HealthConnectUnit.Inch,
                            )
                    }

                    is WeightRecord -> {
                        timeTaken = record.time
                        // Weight falls back to pounds, as does lean body mass below.
                        value = convertMass(record.weight, preferredUnitStringValue)
                    }

                    is LeanBodyMassRecord -> {
                        timeTaken = record.time
                        value = convertMass(record.mass, preferredUnitStringValue)
                    }

                    is BodyFatRecord -> {
                        timeTaken = record.time
                        // Percentages are used as stored, with no unit conversion.
                        value = record.percentage.value
                    }

                    is HeartRateRecord -> {
                        // Each sample of the series becomes its own reading
                        for (sample in record.samples) {
                            // For example, a record with three samples adds three readings, each
                            // stamped with its own sample time.
                            val seriesReading: Long = sample.time.toEpochMilli()
                            val flowsheetReading: FlowsheetReading =
                                FlowsheetReading(
                                    flowSheetRowType,
                                    seriesReading,
                                    orderId,
                                    false,
                                    FlowsheetReadingExternalSource.HEALTH_CONNECT,
                                )
                            flowsheetReading.setValue(sample.beatsPerMinute.toDouble())
                            readings.add(flowsheetReading)
                            latestReading = max(latestReading, seriesReading)
                        }
                        // continue skips the shared add, because the samples are already in the
                        // list.
                        continue
                    }

                    is BodyTemperatureRecord -> {
                        value = convertTemperature(record.temperature, preferredUnitStringValue)
                        timeTaken = record.time
                    }

                    is BloodPressureRecord -> {
                        // One timestamp is shared by every reading built from this record.
                        val timeStamp: Long = record.time.toEpochMilli()
                        // Row type 32105 gets a single string reading. Any other row type that
                        // receives blood pressure records gets two numeric readings instead.
                        if (flowSheetRowType == 32105) {
                            // Both pressure values are stored as a single string reading
                            val flowsheetReading: FlowsheetReading =
                                FlowsheetReading(
                                    32105,
                                    timeStamp,
                                    orderId,
                                    false,
                                    FlowsheetReadingExternalSource.HEALTH_CONNECT,
                                )
                            // The value type is switched to string so that the formatted text, not
                            // a number, carries the reading.
                            flowsheetReading.setValueType(FlowsheetRowValueType.STRING)
                            flowsheetReading.setStringValue(
                                BloodPressureFormatter.format(
                                    record.systolic.inMillimetersOfMercury,
                                    record.diastolic.inMillimetersOfMercury,
                                ),
                            )
                            readings.add(flowsheetReading)
                        } else {
                            // This reading takes the systolic pressure, the same value the formatter gets first.
                            val firstReading: FlowsheetReading =
                                FlowsheetReading(
                                    32007,
                                    timeStamp,
                                    orderId,
                                    false,
                                    FlowsheetReadingExternalSource.HEALTH_CONNECT,
                                )
                            // Built under row type 32007 whatever flowSheetRowType is. The caller
                            // still files the whole list under the requested row type.
                            firstReading.setValue(record.systolic.inMillimetersOfMercury)
                            readings.add(firstReading)
                            val secondReading: FlowsheetReading =
                                FlowsheetReading(
                                    32008,
                                    timeStamp,
                                    orderId,
                                    false,
                                    FlowsheetReadingExternalSource.HEALTH_CONNECT,
                                )
                            // Diastolic pressure goes into a second reading under row type 32008,
                            // with the same timestamp and id.
                            secondReading.setValue(record.diastolic.inMillimetersOfMercury)
                            readings.add(secondReading)
                        }
                        // Both branches share the one timestamp, so the latest time advances once
                        // per record.
                        latestReading = max(latestReading, timeStamp)
                        // continue skips the shared add, because every reading for this record is
                        // already in the list.
                        continue
                    }

                    is RespiratoryRateRecord -> {
                        // Rates pass through unconverted.
                        value = record.rate
                        timeTaken = record.time
                    }

                    is OxygenSaturationRecord -> {
                        value = record.percentage.value
                        timeTaken = record.time
                    }

                    is BloodGlucoseRecord -> {
                        // Glucose falls back to milligrams per deciliter.
                        value = convertBloodGlucose(record.level, preferredUnitStringValue)
                        timeTaken = record.time
                    }

                    is ActiveCaloriesBurnedRecord -> {
                        value = convertEnergy(record.energy, preferredUnitStringValue)
                        // Interval records are stamped with their start time, not their end.
                        timeTaken = record.startTime
                    }

                    is FloorsClimbedRecord -> {
                        // Floors are taken as stored, with no conversion.
                        value = record.floors
                        timeTaken = record.startTime
                    }

                    is NutritionRecord -> {
                        // A nutrient missing from the record, or a row type with no nutrient
                        // mapping, yields null, and the record adds no reading.
                        value = readNutritionValue(record, flowSheetRowType)
                        timeTaken = record.startTime
                    }

                    is RestingHeartRateRecord -> {
                        value = record.beatsPerMinute.toDouble()
                        timeTaken = record.time
                    }

                    is Vo2MaxRecord -> {
                        value = record.vo2MillilitersPerMinuteKilogram
                        timeTaken = record.time
                    }

                    is BasalBodyTemperatureRecord -> {
                        // Uses the same conversion as body temperature, so an unrecognised unit
                        // gives Fahrenheit.
                        value = convertTemperature(record.temperature, preferredUnitStringValue)
                        timeTaken = record.time
                    }

                    is HydrationRecord -> {
                        // Volume falls back to milliliters.
                        value = convertVolume(record.volume, preferredUnitStringValue)
                        timeTaken = record.startTime
                    }

                    is HeartRateVariabilityRmssdRecord -> {
                        // The value is already in milliseconds and is used unconverted.
                        value = record.heartRateVariabilityMillis
                        timeTaken = record.time
                    }

                    else -> continue
                }

                // Add to list only if not null
                if (value != null) {
                    // Reaching here with a value means the branch produced one. A null from a
                    // conversion or a nutrient lookup drops the record without any report.
                    val seriesReading: Long = timeTaken.toEpochMilli()
                    readings.add(
                        FlowsheetReading(
                            flowSheetRowType,
                            seriesReading,
                            value,
                            orderId,
                            false,
                            FlowsheetReadingExternalSource.HEALTH_CONNECT,
                        ),
                    )
                    latestReading = max(latestReading, seriesReading)
                }
            }
            return latestReading
        }

        /**
         * Logs a read failure by its exception class. RemoteException, SecurityException and
         * IllegalStateException go to the sync error log with the row type. IOException goes to
         * the connection failure log without the row type. Any other exception class is not
         * logged.
         */
        private fun reportError(
            context: Context?,
            errorObject: Exception,
            orgId: String,
            flowSheetRowType: Int,
        ) {
            // Without a context nothing can be logged, so the failure is dropped.
            if (context == null) {
                return
            }

            when (errorObject) {
                is RemoteException -> {
                    HealthDataSyncLogger.logSyncError(
                        context,
                        flowSheetRowType,
                        errorObject,
                        orgId,
                    )
                }

                is IOException -> {
                    HealthDataSyncLogger.logConnectionFailure(
                        context,
                        errorObject,
                        orgId,
                    )
                }

                is SecurityException -> {
                    HealthDataSyncLogger.logSyncError(
                        context,
                        flowSheetRowType,
                        errorObject,
                        orgId,
                    )
                }

                is IllegalStateException -> {
                    HealthDataSyncLogger.logSyncError(
                        context,
                        flowSheetRowType,
                        errorObject,
                        orgId,
                    )
                }
            }
        }

        /**
         * Reports the error and returns no aggregations
         */
        private fun handleAggregateReadError(
            context: Context?,
            errorObject: Exception,
            orgId: String,
            flowSheetRowType: Int,
        ): List<AggregationResultGroupedByPeriod>? {
            // Returning null makes the calling job return before any conversion or store update.
            reportError(context, errorObject, orgId, flowSheetRowType)
            return null
        }

        /**
         * Reports the error and returns no records
         */
        private fun handleRecordReadError(
            context: Context?,
            errorObject: Exception,
            orgId: String,
            flowSheetRowType: Int,
        ): List<Record>? {
            // Returning null makes the record job return early, as on the aggregate path.
            reportError(context, errorObject, orgId, flowSheetRowType)
            return null
        }

        /**
         * Maps the preferred unit string to one of the mass getters. An unrecognised string, or a
         * unit that is not a mass, falls back to pounds.
         */
        private fun convertMass(mass: Mass, preferredUnitStringValue: String?): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.Ounce -> {
                    mass.inOunces
                }

                HealthConnectUnit.Pound -> {
                    mass.inPounds
                }

                HealthConnectUnit.Kilogram -> {
                    mass.inKilograms
                }

                HealthConnectUnit.Microgram -> {
                    mass.inMicrograms
                }

                HealthConnectUnit.Milligram -> {
                    mass.inMilligrams
                }

                HealthConnectUnit.Gram -> {
                    mass.inGrams
                }

                else -> {
                    mass.inPounds
                }
            }

        /**
         * An unrecognised unit string uses the caller's default: inches for height, miles for
         * distance. A recognised unit that is not a length falls through to feet, so a preferred
         * unit parsed as Pound returns feet.
         */
        private fun convertLength(
            length: Length,
            preferredUnitStringValue: String?,
            default: HealthConnectUnit,
        ): Double {
            val unit: HealthConnectUnit =
                HealthConnectUnit.fromString(
                    preferredUnitStringValue,
                )
            return when (
                if (unit != HealthConnectUnit.Unknown) unit else default
            ) {
                HealthConnectUnit.Inch -> {
                    length.inInches
                }

                HealthConnectUnit.Foot -> {
                    length.inFeet
                }

                HealthConnectUnit.Mile -> {
                    length.inMiles
                }

                HealthConnectUnit.Meter -> {
                    length.inMeters
                }

                HealthConnectUnit.Kilometer -> {
                    length.inKilometers
                }

                else -> {
                    // Default to foot
                    length.inFeet
                }
            }
        }

        /**
         * Only the two temperature units are recognised, and every other parsed unit takes the
         * Fahrenheit branch.
         */
        private fun convertTemperature(
            temperature: Temperature,
            preferredUnitStringValue: String?,
        ): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.Fahrenheit -> {
                    temperature.inFahrenheit
                }

                HealthConnectUnit.Celsius -> {
                    temperature.inCelsius
                }

                else -> {
                    // Default to Fahrenheit
                    temperature.inFahrenheit
                }
            }

        /**
         * Only the two glucose units are recognised. Any other parsed unit takes the
         * milligrams-per-deciliter branch.
         */
        private fun convertBloodGlucose(
            glucose: BloodGlucose,
            preferredUnitStringValue: String?,
        ): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.MilligramsPerDeciliter -> {
                    glucose.inMilligramsPerDeciliter
                }

                HealthConnectUnit.MillimolesPerLiter -> {
                    glucose.inMillimolesPerLiter
                }

                else -> {
                    // Default to milligrams per deciliter
                    glucose.inMilligramsPerDeciliter
                }
            }

        /**
         * Four energy units are recognised. Any other parsed unit takes the kilocalorie branch.
         */
        private fun convertEnergy(energy: Energy, preferredUnitStringValue: String?): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.Calories -> {
                    energy.inCalories
                }

                HealthConnectUnit.Kilocalories -> {
                    energy.inKilocalories
                }

                HealthConnectUnit.Joules -> {
                    energy.inJoules
                }

                HealthConnectUnit.Kilojoules -> {
                    energy.inKilojoules
                }

                else -> {
                    // Default to kilocalories
                    energy.inKilocalories
                }
            }

        /**
         * Three volume units are recognised. Any other parsed unit takes the milliliter branch.
         */
        private fun convertVolume(volume: Volume, preferredUnitStringValue: String?): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.FluidOunces -> {
                    // US fluid ounces are used.
                    volume.inFluidOuncesUs
                }

                HealthConnectUnit.Milliliters -> {
                    volume.inMilliliters
                }

                HealthConnectUnit.Liters -> {
                    volume.inLiters
                }

                else -> {
                    // Default to milliliters
                    volume.inMilliliters
                }
            }

        /**
         * Returns the nutrient value of the record for the given flowsheet row type, or null if not available
         */
        private fun readNutritionValue(
            record: NutritionRecord,
            flowSheetRowType: Int,
        ): Double? =
            when (flowSheetRowType) {
                // Each nutrition row type picks one nutrient field, and a field the record lacks
                // becomes null through the safe call. The unit is fixed per field and ignores the
                // preferred unit.
                32026 -> record.totalFat?.inGrams
                32027 -> record.polyunsaturatedFat?.inGrams
                32028 -> record.monounsaturatedFat?.inGrams
                32029 -> record.saturatedFat?.inGrams
                // Cholesterol is returned in grams here, while sodium on the next line uses
                // milligrams.
                32030 -> record.cholesterol?.inGrams
                32031 -> record.sodium?.inMilligrams
                32032 -> record.totalCarbohydrate?.inGrams
                32033 -> record.dietaryFiber?.inGrams
                32034 -> record.sugar?.inGrams
                // Energy is the only nutrient returned in kilocalories.
                32035 -> record.energy?.inKilocalories
                32036 -> record.protein?.inGrams
                // Vitamins and minerals use micrograms or milligrams as set per field, so two
                // nutrients can come back in different units.
                32037 -> record.vitaminA?.inMicrograms
                32038 -> record.thiamin?.inMilligrams
                32039 -> record.riboflavin?.inMilligrams
                32040 -> record.niacin?.inMilligrams
                32041 -> record.pantothenicAcid?.inMilligrams
                32042 -> record.vitaminB6?.inMilligrams
                32043 -> record.biotin?.inMicrograms
                32044 -> record.folicAcid?.inMicrograms
                32045 -> record.vitaminB12?.inMicrograms
                32046 -> record.vitaminC?.inMilligrams
                32047 -> record.vitaminD?.inMicrograms
                32048 -> record.vitaminE?.inMicrograms
                32049 -> record.vitaminK?.inMicrograms
                32050 -> record.calcium?.inMilligrams
                32051 -> record.iron?.inMilligrams
                32052 -> record.phosphorus?.inMilligrams
                32053 -> record.iodine?.inMicrograms
                32054 -> record.magnesium?.inMilligrams
                32055 -> record.zinc?.inMilligrams
                32056 -> record.selenium?.inMicrograms
                32057 -> record.copper?.inMilligrams
                32058 -> record.manganese?.inMilligrams
                32059 -> record.chromium?.inMicrograms
                32060 -> record.molybdenum?.inMicrograms
                32061 -> record.chloride?.inMilligrams
                32062 -> record.potassium?.inMilligrams
                // Any row type not listed returns null from the else branch below, so the record
                // adds no reading.
                32063 -> record.caffeine?.inMilligrams
                else -> null
            }
    }
}
