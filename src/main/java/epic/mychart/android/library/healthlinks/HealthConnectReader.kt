package epic.mychart.android.library.healthlinks

import android.content.Context
import android.os.RemoteException
import androidx.fragment.app.Fragment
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
import epic.mychart.android.library.utilities.FeatureUtil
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
import kotlin.math.max
import kotlin.reflect.KClass

/**
 * Reads health data from Health Connect and converts it to flowsheet readings
 */
class HealthConnectReader {
    companion object {
        /**
         * Checks that Health Connect is initialized and enabled
         */
        @JvmStatic
        fun isHealthConnectEnabled(context: Context?): Boolean {
            // Check for null context.
            if (context == null) {
                return false
            }

            // Get preference value.
            val isPrefEnabled: Boolean = PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthConnect)

            // Get feature flag value.
            val isFeatureActive: Boolean =
                FeatureUtil.isFeatureAvailable(AuthenticateResponse.Available2024Features.HEALTH_CONNECT)

            // Check the Health Connect SDK status.
            val healthConnectStatus: Int =
                androidx.health.connect.client.a.g(context)
            // All three checks must pass. A status of 1 from the client counts as not enabled even
            // when the preference and the feature flag are both on.
            return isPrefEnabled && isFeatureActive && healthConnectStatus != 1
        }

        /**
         * Returns name of Health Application depending on whether Health Connect is initialized
         */
        @JvmStatic
        fun getSourceName(context: Context): String =
            if (isHealthConnectEnabled(context)) {
                // The name follows isHealthConnectEnabled, so if any one of its three checks
                // fails, the other name is shown.
                context.getString(R.string.wp_health_connect_name)
            } else {
                context.getString(R.string.wp_google_fit_name)
            }

        /**
         * Requests the user to approve access to Health Connect data
         */
        @JvmStatic
        fun requestPermissions(
            dataTypes: Set<Int>,
            client: androidx.health.connect.client.a,
            fragment: Fragment,
            launcher: androidx.activity.result.c<Set<String>>,
            callback: androidx.activity.result.a<Set<String>>,
        ) {
            // Row types with no record type add no permission. If none of them map, this set stays
            // empty, containsAll is then true, and the callback runs without launching the request
            // screen.
            val requestedPermissions: HashSet<String> = HashSet()

            // Add desired permissions to set
            for (flowsheetRowType in dataTypes) {
                val dataType: KClass<out Record>? = HealthConnectDataTypes.getRecordType(flowsheetRowType)
                if (dataType != null) {
                    requestedPermissions.add(
                        androidx.health.connect.client.permission.a.b(dataType),
                    )
                }
            }

            fragment.lifecycleScope.launch {
                // Get available health connect permissions granted by user
                val availableHealthConnectPermissions: Set<String> =
                    client.h().b()

                // Update permission status immediately if it's already granted
                if (availableHealthConnectPermissions.isNotEmpty()) {
                    (fragment as? HealthConnectPermissionListener)
                        ?.onPermissionsUpdated(availableHealthConnectPermissions, false)
                }

                // Launch request screen if permission was not previously granted by user.
                if (availableHealthConnectPermissions.containsAll(requestedPermissions)) {
                    // The listener has already been told about the granted set at this point. When
                    // every requested permission is granted, the system screen is skipped and the
                    // callback gets the full granted set, not only the requested part.
                    callback.a(availableHealthConnectPermissions)
                } else {
                    // Even one missing permission sends the whole requested set to the launcher,
                    // including the ones already granted.
                    launcher.a(requestedPermissions)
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
            client: androidx.health.connect.client.a,
            tokenMap: HashMap<Int, String>,
        ): Map<Int, List<FlowsheetReading>> {
            // Each async job writes only its own row type's key. A row type is absent from the
            // result when it produced no readings or its read failed.
            val flowsheetReadings: MutableMap<Int, List<FlowsheetReading>> = mutableMapOf()
            val flowsheetRowReadingJobs: MutableList<Deferred<Unit>> = mutableListOf()

            // Stored tokens are loaded once for all row types before any job starts. New tokens go
            // into tokenMap, and this map is never modified.
            val savedPageTokens: Map<Int, String> =
                HealthLinkTokenStore.getPageTokens(linkId, dataTypes)

            // This blocks the calling thread until every row type's job has finished. The jobs run
            // on the dispatcher passed here.
            runBlocking(kotlinx.coroutines.a1.a()) {
                for (flowsheetRowType in dataTypes) {
                    // A null or blank token means no incremental state exists for this row type,
                    // so it gets a full read over daysBack.
                    val pageToken: String? = savedPageTokens[flowsheetRowType]
                    val recordType: KClass<out Record>? = HealthConnectDataTypes.getRecordType(flowsheetRowType)
                    if (recordType != null) {
                        // This is the floor for the max() in the add functions, so the stored
                        // latest time for a row type never moves backwards.
                        val lastReadingTime: Long =
                            HealthLinkTimestampStore.getLatestReadingTime(linkId, flowsheetRowType)
                        val flowsheetRowReadings: MutableList<FlowsheetReading> =
                            mutableListOf()
                        val aggregateMetric: AggregateMetric<*>? =
                            HealthConnectDataTypes.getAggregateMetric(flowsheetRowType)
                        // Row types with an aggregate metric are reported as daily totals. All
                        // other row types are reported record by record.
                        if (aggregateMetric != null) {
                            flowsheetRowReadingJobs.add(
                                async {
                                    val aggregateResults: List<androidx.health.connect.client.aggregate.e>? =
                                        try {
                                            // With a token, only the days touched by changed
                                            // records are re-aggregated. Without one, every day
                                            // from daysBack onward is read, and a fresh token is
                                            // stored.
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
                                                // The changed records only supply dates. Each date
                                                // is aggregated again in full, so a day's total
                                                // covers all of that day's records, not just the
                                                // changed ones.
                                                readDailyAggregates(changedRecords, aggregateMetric, client)
                                            } else {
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
                                            // Cancellation is rethrown so cancelling runBlocking
                                            // still stops the job instead of being logged and
                                            // turned into a null result.
                                            if (e is CancellationException) {
                                                throw e
                                            }
                                            // The null returned here makes the job end below
                                            // without readings and without touching the stored
                                            // latest time.
                                            handleAggregateReadError(context, e, orgId, flowsheetRowType)
                                        }
                                    if (aggregateResults == null) {
                                        return@async
                                    }
                                    // The returned time is the max of lastReadingTime and every
                                    // bucket start added.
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
                                    // The latest time is only written when readings were produced,
                                    // so an empty read leaves the stored time as it was.
                                    if (flowsheetRowReadings.isNotEmpty()) {
                                        flowsheetReadings[flowsheetRowType] = flowsheetRowReadings
                                        // This is written as soon as this job finishes, before the
                                        // other row types complete.
                                        HealthLinkTimestampStore.setLatestReadingTime(
                                            linkId,
                                            flowsheetRowType,
                                            latestReading,
                                        )
                                    }
                                },
                            )
                        } else {
                            // Non-aggregated types follow the same token rule as above, but return
                            // raw records instead of daily totals.
                            flowsheetRowReadingJobs.add(
                                async {
                                    val records: List<Record>? =
                                        try {
                                            if (!pageToken.isNullOrBlank()) {
                                                readChangesPaged(
                                                    recordType,
                                                    flowsheetRowType,
                                                    client,
                                                    pageToken,
                                                    tokenMap,
                                                )
                                            } else {
                                                readRecordsPaged(
                                                    daysBack,
                                                    recordType,
                                                    flowsheetRowType,
                                                    client,
                                                    tokenMap,
                                                )
                                            }
                                        } catch (e: Exception) {
                                            // Cancellation is rethrown here for the same reason as
                                            // in the aggregate branch.
                                            if (e is CancellationException) {
                                                throw e
                                            }
                                            handleRecordReadError(context, e, orgId, flowsheetRowType)
                                        }
                                    // A failed read (null) is skipped. An empty list falls through
                                    // but adds no readings.
                                    if (records == null) {
                                        return@async
                                    }
                                    val latestReading: Long =
                                        addRecordReadings(
                                            records,
                                            flowsheetRowType,
                                            unitMap[flowsheetRowType],
                                            flowsheetRowReadings,
                                            lastReadingTime,
                                        )
                                    // As above, the stored time only changes when this read
                                    // yielded at least one reading.
                                    if (flowsheetRowReadings.isNotEmpty()) {
                                        flowsheetReadings[flowsheetRowType] = flowsheetRowReadings
                                        HealthLinkTimestampStore.setLatestReadingTime(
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
                // Every job has already finished here, so the map returned below is complete.
                flowsheetRowReadingJobs.awaitAll()
            }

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
                        // Sorting is by localized title, so the order depends on the device
                        // language. sortedWith is stable, so equal titles keep their input order.
                        HealthConnectDataTypes.getTitle(it, context)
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
            healthConnectClient: androidx.health.connect.client.a,
            pageTokens: HashMap<Int, String>,
            pageToken: String? = null,
        ): List<Record> {
            val recordData: MutableList<Record> = ArrayList()

            // Calendar keeps the current time of day. For example, with daysBack 30 at 14:00 on 31
            // March, the start is 1 March at 14:00, not midnight.
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_MONTH, -daysBack)
            val startTime: Instant = calendar.time.toInstant()

            val readRequest =
                androidx.health.connect.client.request.c(
                    dataType,
                    androidx.health.connect.client.time.a.a(startTime),
                    pageToken = pageToken,
                )

            // Only one page is read per call. Further pages are read by recursion below.
            val res = healthConnectClient.c(readRequest)

            recordData.addAll(res.b())

            // Read the next page if there is one
            if (!StringUtils.isNullOrWhiteSpace(res.a())) {
                // Each further page adds a nested call. The call that reads the last page is the
                // one that sets the token.
                recordData.addAll(
                    readRecordsPaged(
                        daysBack,
                        dataType,
                        flowSheetRowType,
                        healthConnectClient,
                        pageTokens,
                        res.a(),
                    ),
                )
                // Returning here stops the outer calls from requesting a second token after the
                // innermost call has set it.
                return recordData
            }

            // If there is no data return the empty list
            if (recordData.isEmpty()) {
                // When this call's page holds no records, pageTokens gets no entry for this row
                // type, so the next run reads from daysBack again.
                return recordData
            }

            // The token is only requested after every page has been read.
            val tokenReqResult =
                androidx.health.connect.client.request.b(setOf(dataType))

            // Return changeToken to begin watching for changes
            val nextChangeToken: String = healthConnectClient.e(tokenReqResult)
            // This replaces any token already stored for this row type in pageTokens.
            pageTokens[flowSheetRowType] = nextChangeToken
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
            healthConnectClient: androidx.health.connect.client.a,
            pageToken: String,
            pageTokens: HashMap<Int, String>,
        ): List<Record> {
            // Each loop pass continues from the token returned by the pass before it.
            var nextPageToken: String = pageToken
            val recordData: MutableList<Record> = ArrayList()

            // Loop all changes
            while (true) {
                // Get Changes
                var changeResult =
                    healthConnectClient.i(
                        nextPageToken,
                    )

                // Generate a new changes token if required
                if (changeResult.b()) {
                    // When b() is set, a fresh token for this record type is requested and the
                    // changes are read again from it.
                    val tokenReqResult =
                        androidx.health.connect.client.request.b(setOf(dataType))

                    val nextChangeToken: String =
                        healthConnectClient.e(tokenReqResult)

                    // Read changes with the new token
                    changeResult = healthConnectClient.i(nextChangeToken)
                }

                // Add Changes
                val changes: List<androidx.health.connect.client.changes.b> =
                    changeResult.a().filterIsInstance<androidx.health.connect.client.changes.b>()
                // Only change entries of type b are kept, and each one contributes the record it
                // carries. Other entries are dropped.
                recordData.addAll(changes.map { it.a() })

                // Ensure we have more changes
                if (!changeResult.d()) {
                    // If there are no more changes, set the nextPageToken to the result nextPageToken
                    // ready for the next load
                    pageTokens[flowSheetRowType] = changeResult.c()
                    // The token is saved only once d() reports no further changes. If a read
                    // throws partway, pageTokens keeps its earlier value.
                    break
                }

                // Reset for another read
                nextPageToken = changeResult.c()
            }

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
            healthConnectClient: androidx.health.connect.client.a,
            pageTokens: HashMap<Int, String>,
        ): List<androidx.health.connect.client.aggregate.e> {
            // The series starts at local midnight. For example, with startDaysBack 7 on the 15th,
            // it starts on the 8th at 00:00, and Period.ofDays(1) makes one bucket per calendar
            // day.
            val startDate: LocalDateTime = LocalDate.now().minusDays(startDaysBack.toLong()).atStartOfDay()
            val seriesRequest =
                androidx.health.connect.client.request.a(
                    setOf(metric),
                    androidx.health.connect.client.time.a.b(startDate),
                    Period.ofDays(1),
                )

            val res: List<androidx.health.connect.client.aggregate.e> =
                healthConnectClient.j(
                    seriesRequest,
                )
            // An empty series stores no token, so the next run does a full series read again.
            if (res.isEmpty()) {
                return res
            }
            val tokenReqResult =
                androidx.health.connect.client.request.b(setOf(recordType))

            // Return changeToken to begin watching for changes
            val nextChangeToken: String = healthConnectClient.e(tokenReqResult)
            // The token is requested after the series read.
            pageTokens[flowSheetRowType] = nextChangeToken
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
            healthConnectClient: androidx.health.connect.client.a,
        ): List<androidx.health.connect.client.aggregate.e> {
            val stepRecordsAggregations: MutableList<androidx.health.connect.client.aggregate.e> = ArrayList()

            // With no changed records, no aggregate requests are made at all.
            if (stepRecords.isEmpty()) {
                return stepRecordsAggregations
            }

            val recordDates: MutableList<LocalDate> = ArrayList()

            // Only steps, distance, exercise and wheelchair-push records give a date. Other record
            // types in the list contribute nothing.
            for (record in stepRecords) {
                val timeStamp: Instant? =
                    when (record) {
                        is StepsRecord -> {
                            (record as StepsRecord).a()
                        }

                        is DistanceRecord -> {
                            (record as DistanceRecord).a()
                        }

                        is ExerciseSessionRecord -> {
                            (record as ExerciseSessionRecord).e()
                        }

                        is WheelchairPushesRecord -> {
                            (record as WheelchairPushesRecord).a()
                        }

                        else -> null
                    }
                // The date is taken in the device's zone. For example, 23:30 UTC becomes the next
                // day's date in a UTC+2 zone.
                if (timeStamp != null) {
                    recordDates.add(timeStamp.atZone(ZoneId.systemDefault()).toLocalDate())
                }
            }

            // distinct() means several changes on one day cost one request. For example, five
            // records spread over two days give two requests.
            for (date in recordDates.distinct()) {
                // The range runs from 00:00 to 23:59:59.999999999 of that local date, so the
                // one-day period yields a single bucket for it.
                val seriesRequest =
                    androidx.health.connect.client.request.a(
                        setOf(metric),
                        androidx.health.connect.client.time.a.c(
                            date.atStartOfDay(),
                            date.atTime(LocalTime.MAX),
                        ),
                        Period.ofDays(1),
                    )

                stepRecordsAggregations.addAll(
                    healthConnectClient.j(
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
            dataList: List<androidx.health.connect.client.aggregate.e>,
            metric: AggregateMetric<*>,
            dataType: KClass<out Record>,
            flowSheetRowType: Int,
            preferredUnitStringValue: String?,
            readings: MutableList<FlowsheetReading>,
            mostRecentReading: Long,
        ): Long {
            // Starting from the passed time means the result is never below it, even when dataList
            // is empty.
            var latestReading: Long = mostRecentReading

            for (series in dataList) {
                val data = series.a()

                var value: Double? = null

                // Only these four record types produce a value. Any other type leaves value null,
                // and the bucket is skipped.
                when (dataType) {
                    StepsRecord::class -> {
                        // Conversions not required here
                        val stepCount: Long? = data.a(metric) as? Long
                        if (stepCount != null) {
                            value = stepCount.toDouble()
                        }
                    }

                    // Miles are used when the preferred unit is missing or not recognised.
                    DistanceRecord::class -> {
                        val distance: Length? =
                            data.a(metric) as? Length
                        if (distance != null) {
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
                            data.a(metric) as? Duration
                        if (activeDuration != null) {
                            // toMinutes() truncates. For example, 89 minutes 59 seconds becomes
                            // 89.0.
                            value = activeDuration.toMinutes().toDouble()
                        }
                    }

                    WheelchairPushesRecord::class -> {
                        val pushCount: Long? = data.a(metric) as? Long
                        if (pushCount != null) {
                            value = pushCount.toDouble()
                        }
                    }
                }

                // Add to list only if not null
                if (value != null) {
                    // The bucket start is interpreted in the system default zone before converting
                    // to epoch milliseconds.
                    val startTime: Long =
                        series.b().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    // Aggregate readings carry an empty order id and pass true, while record
                    // readings pass their metadata id and false.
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
            for (record in dataList) {
                // All readings made from this record share this id, including every heart-rate
                // sample and both pressure readings.
                val orderId: String? =
                    record.metadata.a().a()
                // Every handled branch overwrites this, and unhandled record types continue before
                // it is used, so the now() value never reaches a reading.
                var timeTaken: Instant = Instant.now()
                val value: Double?
                when (record) {
                    is HeightRecord -> {
                        timeTaken = record.b()
                        value =
                            convertLength(
                                record.a(),
                                preferredUnitStringValue,
                                HealthConnectUnit.Inch,
                            )
                    }

                    is WeightRecord -> {
                        timeTaken = record.a()
                        value = convertMass(record.b(), preferredUnitStringValue)
                    }

                    is LeanBodyMassRecord -> {
                        timeTaken = record.b()
                        value = convertMass(record.a(), preferredUnitStringValue)
                    }

                    is BodyFatRecord -> {
                        timeTaken = record.b()
                        value = record.a().b()
                    }

                    is HeartRateRecord -> {
                        // Each sample of the series becomes its own reading
                        for (sample in record.c()) {
                            // Each heart-rate sample keeps its own timestamp, not the record's.
                            val seriesReading: Long = sample.b().toEpochMilli()
                            val flowsheetReading: FlowsheetReading =
                                FlowsheetReading(
                                    flowSheetRowType,
                                    seriesReading,
                                    orderId,
                                    false,
                                    FlowsheetReadingExternalSource.HEALTH_CONNECT,
                                )
                            flowsheetReading.setValue(sample.a())
                            readings.add(flowsheetReading)
                            latestReading = max(latestReading, seriesReading)
                        }
                        // This skips the shared single-value add below, because the samples are
                        // already added.
                        continue
                    }

                    is BodyTemperatureRecord -> {
                        value = convertTemperature(record.a(), preferredUnitStringValue)
                        timeTaken = record.b()
                    }

                    is BloodPressureRecord -> {
                        // Both values of one pressure record share this timestamp.
                        val timeStamp: Long = record.c().toEpochMilli()
                        // Row type 32105 gets one string reading holding both values. Any other
                        // requested row type gets two numeric readings under 32007 and 32008,
                        // whatever row type was asked for.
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
                            flowsheetReading.setValueType(FlowsheetRowValueType.STRING)
                            // The argument order is b() then a(), and it must match the order the
                            // formatter expects.
                            flowsheetReading.setStringValue(
                                BloodPressureFormatter.format(
                                    record.b().b(),
                                    record.a().b(),
                                ),
                            )
                            readings.add(flowsheetReading)
                        } else {
                            // This reading takes b().b(), the same value the formatter gets first.
                            val firstReading: FlowsheetReading =
                                FlowsheetReading(
                                    32007,
                                    timeStamp,
                                    orderId,
                                    false,
                                    FlowsheetReadingExternalSource.HEALTH_CONNECT,
                                )
                            firstReading.setValue(record.b().b())
                            readings.add(firstReading)
                            val secondReading: FlowsheetReading =
                                FlowsheetReading(
                                    32008,
                                    timeStamp,
                                    orderId,
                                    false,
                                    FlowsheetReadingExternalSource.HEALTH_CONNECT,
                                )
                            secondReading.setValue(record.a().b())
                            readings.add(secondReading)
                        }
                        // One max update is made for the record, since both readings share the
                        // timestamp.
                        latestReading = max(latestReading, timeStamp)
                        continue
                    }

                    is RespiratoryRateRecord -> {
                        value = record.a()
                        timeTaken = record.b()
                    }

                    is OxygenSaturationRecord -> {
                        value = record.a().b()
                        timeTaken = record.b()
                    }

                    is BloodGlucoseRecord -> {
                        value = convertBloodGlucose(record.a(), preferredUnitStringValue)
                        timeTaken = record.b()
                    }

                    is ActiveCaloriesBurnedRecord -> {
                        value = convertEnergy(record.c(), preferredUnitStringValue)
                        timeTaken = record.a()
                    }

                    is FloorsClimbedRecord -> {
                        value = record.c()
                        timeTaken = record.a()
                    }

                    is NutritionRecord -> {
                        // This is null when the row type is not mapped or the nutrient is unset,
                        // and then no reading is added.
                        value = readNutritionValue(record, flowSheetRowType)
                        timeTaken = record.i()
                    }

                    is RestingHeartRateRecord -> {
                        value = record.a().toDouble()
                        timeTaken = record.b()
                    }

                    is Vo2MaxRecord -> {
                        value = record.b()
                        timeTaken = record.a()
                    }

                    is BasalBodyTemperatureRecord -> {
                        value = convertTemperature(record.a(), preferredUnitStringValue)
                        timeTaken = record.b()
                    }

                    is HydrationRecord -> {
                        value = convertVolume(record.e(), preferredUnitStringValue)
                        timeTaken = record.a()
                    }

                    is HeartRateVariabilityRmssdRecord -> {
                        value = record.a()
                        timeTaken = record.b()
                    }

                    else -> continue
                }

                // Add to list only if not null
                if (value != null) {
                    // Readings with a null value are dropped, and they do not move the latest
                    // time.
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
         * With a null context nothing is logged. Only the four exception types below are logged,
         * and any other Exception is dropped without a trace.
         */
        private fun reportError(
            context: Context?,
            errorObject: Exception,
            orgId: String,
            flowSheetRowType: Int,
        ) {
            if (context == null) {
                return
            }

            // IOException is logged without the row type. The other three types include it.
            when (errorObject) {
                is RemoteException -> {
                    HealthConnectErrorLogger.logError(
                        context,
                        flowSheetRowType,
                        errorObject,
                        orgId,
                    )
                }

                is IOException -> {
                    HealthConnectErrorLogger.logIOError(
                        context,
                        errorObject,
                        orgId,
                    )
                }

                is SecurityException -> {
                    HealthConnectErrorLogger.logError(
                        context,
                        flowSheetRowType,
                        errorObject,
                        orgId,
                    )
                }

                is IllegalStateException -> {
                    HealthConnectErrorLogger.logError(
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
        ): List<androidx.health.connect.client.aggregate.e>? {
            // The null return tells the caller to skip this row type for this run.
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
            // The null return tells the caller to skip this row type, unlike an empty list, which
            // is a successful read with no data.
            reportError(context, errorObject, orgId, flowSheetRowType)
            return null
        }

        /**
         * Pounds are used for a null or unrecognised unit, and also for units that are not masses.
         */
        private fun convertMass(mass: Mass, preferredUnitStringValue: String?): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.Ounce -> {
                    mass.k()
                }

                HealthConnectUnit.Pound -> {
                    mass.l()
                }

                HealthConnectUnit.Kilogram -> {
                    mass.h()
                }

                HealthConnectUnit.Microgram -> {
                    mass.i()
                }

                HealthConnectUnit.Milligram -> {
                    mass.j()
                }

                HealthConnectUnit.Gram -> {
                    mass.d()
                }

                else -> {
                    mass.l()
                }
            }

        /**
         * The fallback unit applies only when the unit string is Unknown. For example, distance
         * falls back to Mile and height to Inch. A recognised unit that is not a length falls
         * through to feet instead.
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
                    length.h()
                }

                HealthConnectUnit.Foot -> {
                    length.d()
                }

                HealthConnectUnit.Mile -> {
                    length.k()
                }

                HealthConnectUnit.Meter -> {
                    length.j()
                }

                HealthConnectUnit.Kilometer -> {
                    length.i()
                }

                else -> {
                    // Default to foot
                    length.d()
                }
            }
        }

        /**
         * Fahrenheit is used for a null, unrecognised or non-temperature unit.
         */
        private fun convertTemperature(
            temperature: Temperature,
            preferredUnitStringValue: String?,
        ): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.Fahrenheit -> {
                    temperature.d()
                }

                HealthConnectUnit.Celsius -> {
                    temperature.b()
                }

                else -> {
                    // Default to Fahrenheit
                    temperature.d()
                }
            }

        /**
         * Milligrams per deciliter are used unless millimoles per liter is explicitly preferred.
         */
        private fun convertBloodGlucose(
            glucose: BloodGlucose,
            preferredUnitStringValue: String?,
        ): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.MilligramsPerDeciliter -> {
                    glucose.d()
                }

                HealthConnectUnit.MillimolesPerLiter -> {
                    glucose.h()
                }

                else -> {
                    // Default to milligrams per deciliter
                    glucose.d()
                }
            }

        /**
         * Kilocalories are used for a null, unrecognised or non-energy unit.
         */
        private fun convertEnergy(energy: Energy, preferredUnitStringValue: String?): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.Calories -> {
                    energy.d()
                }

                HealthConnectUnit.Kilocalories -> {
                    energy.i()
                }

                HealthConnectUnit.Joules -> {
                    energy.h()
                }

                HealthConnectUnit.Kilojoules -> {
                    energy.j()
                }

                else -> {
                    // Default to kilocalories
                    energy.i()
                }
            }

        /**
         * Milliliters are used for a null, unrecognised or non-volume unit.
         */
        private fun convertVolume(volume: Volume, preferredUnitStringValue: String?): Double =
            when (HealthConnectUnit.fromString(preferredUnitStringValue)) {
                HealthConnectUnit.FluidOunces -> {
                    volume.d()
                }

                HealthConnectUnit.Milliliters -> {
                    volume.i()
                }

                HealthConnectUnit.Liters -> {
                    volume.h()
                }

                else -> {
                    // Default to milliliters
                    volume.i()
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
                // Each row type reads exactly one nutrient field, in the unit given by the
                // accessor after it. A row type not listed, or a field the record leaves unset,
                // yields null.
                32026 -> record.H()?.d()
                32027 -> record.v()?.d()
                32028 -> record.r()?.d()
                32029 -> record.z()?.d()
                32030 -> record.e()?.d()
                32031 -> record.B()?.j()
                32032 -> record.G()?.d()
                32033 -> record.h()?.d()
                32034 -> record.E()?.d()
                32035 -> record.k()?.i()
                32036 -> record.x()?.d()
                32037 -> record.I()?.i()
                32038 -> record.F()?.j()
                32039 -> record.y()?.j()
                32040 -> record.s()?.j()
                32041 -> record.t()?.j()
                32042 -> record.K()?.j()
                32043 -> record.a()?.i()
                32044 -> record.l()?.i()
                32045 -> record.J()?.i()
                32046 -> record.L()?.j()
                32047 -> record.M()?.i()
                32048 -> record.N()?.i()
                32049 -> record.O()?.i()
                32050 -> record.c()?.j()
                32051 -> record.n()?.j()
                32052 -> record.u()?.j()
                32053 -> record.m()?.i()
                32054 -> record.o()?.j()
                32055 -> record.P()?.j()
                32056 -> record.A()?.i()
                32057 -> record.g()?.j()
                32058 -> record.p()?.j()
                32059 -> record.f()?.i()
                32060 -> record.q()?.i()
                32061 -> record.d()?.j()
                32062 -> record.w()?.j()
                32063 -> record.b()?.j()
                else -> null
            }
    }
}
