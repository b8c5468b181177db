/*
 * Maps integer health metric IDs to what the health-link screens and data readers need for each
 * metric: a localized row label, an icon, the Google Fit source, scope and value type used with
 * the Fit REST API, and the Health Connect record class or aggregate metric. Each lookup is a
 * separate `when` on the same ID, so a new metric needs a branch in every lookup that should know
 * about it. An ID with no branch gets the fallback of that lookup: "", null, 0, or the value
 * unchanged. The has* checks are built on those fallbacks, and buildDataUrl reads getDataSourceId,
 * so an ID with no data source produces no URL. The object holds no state; only getRowName reads
 * anything outside itself, the string resources of the Context it is given.
 */
package epic.mychart.android.library.healthlinks

import android.content.Context
import android.net.Uri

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
import androidx.health.connect.client.records.RespiratoryRateRecord
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.Vo2MaxRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.WheelchairPushesRecord

import com.brivitra.patientengagement.core.utilities.StringUtils

import epic.mychart.android.library.R
import epic.mychart.android.library.utilities.StringComparer
import epic.mychart.android.library.utilities.UnitConversionUtil

import java.util.Date

import kotlin.reflect.KClass

/**
 * Utility class for mapping health metrics between the Health Connect API and My Chart.
 */
object HealthMetricMapper {
    /**
     * Gets the [String] display name of a health metric.
     */
    // [NotNull]
    @JvmStatic
    fun getRowName(
        metricId: Int,  // [NotNull]
        context: Context
    ): String {
        // The label is read from string resources through the given Context, so it follows the
        // app's current locale. An ID with no branch returns an empty string, not null, so callers
        // get a blank label rather than an error.
        return when (metricId) {
            /** Body measures  */
            32000 -> context.getString(R.string.wp_trackmyhealth_link_row_name_height)
            32001 -> context.getString(R.string.wp_trackmyhealth_link_row_name_weight)
            32002 -> context.getString(R.string.wp_trackmyhealth_link_row_name_lean_body_mass)
            32003 -> context.getString(R.string.wp_trackmyhealth_link_row_name_body_mass_index)
            32004 -> context.getString(R.string.wp_trackmyhealth_link_row_name_body_fat_percentage)
            32006 -> context.getString(R.string.wp_trackmyhealth_link_row_name_body_temperature)
            32075 -> context.getString(R.string.wp_trackmyhealth_link_row_name_basal_body_temperature)
            /** Vitals  */
            32105 -> context.getString(R.string.wp_trackmyhealth_link_row_name_blood_pressure)
            // Systolic (32007) and diastolic (32008) have their own labels next to the combined
            // blood pressure ID 32105. In the data source, scope, value type, record class and
            // icon lookups below, all three IDs get the same result.
            32007 -> context.getString(R.string.wp_trackmyhealth_link_row_name_blood_pressure_systolic)
            32008 -> context.getString(R.string.wp_trackmyhealth_link_row_name_blood_pressure_diastolic)
            32012 -> context.getString(R.string.wp_trackmyhealth_link_row_name_blood_glucose)
            32005 -> context.getString(R.string.wp_trackmyhealth_link_row_name_pulse)
            32011 -> context.getString(R.string.wp_trackmyhealth_link_row_name_peripheral_perfusion_index)
            32067 -> context.getString(R.string.wp_trackmyhealth_link_row_name_resting_heart_rate)
            32069 -> context.getString(R.string.wp_trackmyhealth_link_row_name_vo2_max)
            32010 -> context.getString(R.string.wp_trackmyhealth_link_row_name_oxygen_saturation)
            32009 -> context.getString(R.string.wp_trackmyhealth_link_row_name_respiratory_rate)
            32091 -> context.getString(R.string.wp_trackmyhealth_link_row_name_walking_heart_rate_average)
            // 32068 and 32104 share one label, but only 32104 has a record class and an icon
            // below. A row for 32068 therefore shows a name while hasRecordClass returns false and
            // getIconResource returns 0.
            32068, 32104 -> context.getString(R.string.wp_trackmyhealth_link_row_name_heart_rate_variability)
            /** Exercise Activity  */
            32019 -> context.getString(R.string.wp_trackmyhealth_link_row_name_distance_total)
            32020 -> context.getString(R.string.wp_trackmyhealth_link_row_name_distance_cycling)
            32071 -> context.getString(R.string.wp_trackmyhealth_link_row_name_wheelchair_distance)
            32073 -> context.getString(R.string.wp_trackmyhealth_link_row_name_swimming_distance)
            32074 -> context.getString(R.string.wp_trackmyhealth_link_row_name_downhill_snow_sports_distance)
            32022 -> context.getString(R.string.wp_trackmyhealth_link_row_name_active_calories)
            32021 -> context.getString(R.string.wp_trackmyhealth_link_row_name_resting_calories)
            32018 -> context.getString(R.string.wp_trackmyhealth_link_row_name_steps)
            32023 -> context.getString(R.string.wp_trackmyhealth_link_row_name_flights_climbed)
            32097 -> context.getString(R.string.wp_trackmyhealth_link_row_name_walking_step_length)
            32098 -> context.getString(R.string.wp_trackmyhealth_link_row_name_walking_speed)
            32099 -> context.getString(R.string.wp_trackmyhealth_link_row_name_walking_steadiness)
            32088 -> context.getString(R.string.wp_trackmyhealth_link_row_name_exercise_minutes)
            32089 -> context.getString(R.string.wp_trackmyhealth_link_row_name_stand_minutes)
            32095 -> context.getString(R.string.wp_trackmyhealth_link_row_name_walking_asymmetry)
            32096 -> context.getString(R.string.wp_trackmyhealth_link_row_name_double_support_time)
            32101 -> context.getString(R.string.wp_trackmyhealth_link_row_name_stair_ascent_speed)
            32102 -> context.getString(R.string.wp_trackmyhealth_link_row_name_stair_descent_speed)
            32103 -> context.getString(R.string.wp_trackmyhealth_link_row_name_six_minute_walk)
            32070 -> context.getString(R.string.wp_trackmyhealth_link_row_name_pushes)
            32072 -> context.getString(R.string.wp_trackmyhealth_link_row_name_swimming_strokes)
            /** Respiratory  */
            32025 -> context.getString(R.string.wp_trackmyhealth_link_row_name_inhaler_uses)
            32015 -> context.getString(R.string.wp_trackmyhealth_link_row_name_forced_vital_capacity)
            32016 -> context.getString(R.string.wp_trackmyhealth_link_row_name_forced_expiratory_volume)
            32017 -> context.getString(R.string.wp_trackmyhealth_link_row_name_peak_expiratory_flow_rate)
            /** Dietary Supplements  */
            32063 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_caffeine)
            // 32035 lies inside 32026..32063, so it maps to NutritionRecord and the dietary icon.
            // Water (32079) lies outside that range and maps to HydrationRecord and its own icon.
            32035 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_calories)
            32079 -> context.getString(R.string.wp_trackmyhealth_link_row_name_water)
            /** Nutrition  */
            32036 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_protein)
            // Every ID in this nutrition group falls in 32026..32063, the range that
            // getRecordClass and getIconResource test before any single ID. A new nutrient ID in
            // that range needs only a label here to get a record class and an icon.
            32029 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_saturated_fat)
            32028 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_monounsaturated_fat)
            32026 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_total_fat)
            32027 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_polyunsaturated_fat)
            32032 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_carbohydrates)
            32030 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_cholesterol)
            32031 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_sodium)
            32062 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_potassium)
            32059 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_chromium)
            32057 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_copper)
            32053 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_iodine)
            32051 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_iron)
            32054 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_magnesium)
            32058 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_manganese)
            32060 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_molybdenum)
            32052 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_phosphorus)
            32056 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_selenium)
            32055 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_zinc)
            32037 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_vitamin_a)
            32042 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_vitamin_b6)
            32045 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_vitamin_b12)
            32046 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_vitamin_c)
            32047 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_vitamin_d)
            32048 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_vitamin_e)
            32049 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_vitamin_k)
            32050 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_calcium)
            32061 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_chloride)
            32041 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_pantothenic_acid)
            32043 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_biotin)
            32044 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_folic_acid)
            32033 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_fiber)
            32034 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_sugar)
            32039 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_riboflavin)
            32040 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_niacin)
            32038 -> context.getString(R.string.wp_trackmyhealth_link_row_name_dietary_thiamin)
            /** Insulin  */
            32064 -> context.getString(R.string.wp_trackmyhealth_basal_insulin_delivery)
            // The insulin IDs 32064 and 32065 lie just above the dietary range and have no branch
            // in any other lookup, so they get a label only.
            32065 -> context.getString(R.string.wp_trackmyhealth_bolus_insulin_delivery)
            /** Non-predefined  */
            32066 -> context.getString(R.string.wp_trackmyhealth_link_row_name_waist_circumference)
            /** Other  */
            32013 -> context.getString(R.string.wp_trackmyhealth_link_row_name_electrodermal_activity)
            // None of the IDs in this group appears in any other lookup or falls in the dietary
            // range. Each has a display name but no data source, scope, record class, aggregate or
            // icon.
            32014 -> context.getString(R.string.wp_trackmyhealth_link_row_name_blood_alcohol_content)
            32024 -> context.getString(R.string.wp_trackmyhealth_link_row_name_number_of_times_fallen)
            32077 -> context.getString(R.string.wp_trackmyhealth_link_row_name_headphone_audio_levels)
            32078 -> context.getString(R.string.wp_trackmyhealth_link_row_name_environmental_sound_levels)
            32076 -> context.getString(R.string.wp_trackmyhealth_link_row_name_uv_index)
            32080 -> context.getString(R.string.wp_trackmyhealth_link_row_name_mindful_minutes)
            32092 -> context.getString(R.string.wp_trackmyhealth_link_row_name_irregular_heart_rhythm_event)
            32093 -> context.getString(R.string.wp_trackmyhealth_link_row_name_low_heart_rate_event)
            32094 -> context.getString(R.string.wp_trackmyhealth_link_row_name_high_heart_rate_event)
            32087 -> context.getString(R.string.wp_trackmyhealth_link_row_name_toothbrushing)
            else -> ""
        }
    }

    /**
     * Gets the **Google Fit Data Source ID** corresponding to a health metric.
     */
    @JvmStatic
    fun getDataSourceId(
        metricId: Int // [NotNull]
    ): String // [NotNull]
    {
        // A fixed derived Fit data source is returned for eleven IDs, and an empty string for
        // every other ID. hasDataSource and buildDataUrl treat the empty string as "no source".
        // getRequiredScope and getValueType list the same eleven IDs, so add or remove an ID in
        // all three together.
        return when (metricId) {
            32018 -> "derived:com.google.step_count.delta:com.google.android.gms:estimated_steps"
            32019 -> "derived:com.google.distance.delta:com.google.android.gms:merge_distance_delta"
            32001 -> "derived:com.google.weight:com.google.android.gms:merge_weight"
            32000 -> "derived:com.google.height:com.google.android.gms:merge_height"
            32005 -> "derived:com.google.heart_rate.bpm:com.google.android.gms:merge_heart_rate_bpm"
            32010 -> "derived:com.google.oxygen_saturation:com.google.android.gms:merged"
            32012 -> "derived:com.google.blood_glucose:com.google.android.gms:merged"
            32006 -> "derived:com.google.body.temperature:com.google.android.gms:merged"
            // 32105, 32008 and 32007 return the same blood pressure source string. This method
            // does not tell the combined reading apart from its two components; all three read one
            // Fit dataset.
            32105 -> "derived:com.google.blood_pressure:com.google.android.gms:merged"
            32008 -> "derived:com.google.blood_pressure:com.google.android.gms:merged"
            32007 -> "derived:com.google.blood_pressure:com.google.android.gms:merged"
            else -> ""
        }
    }

    /**
     * Gets the **Google Fit Scope** corresponding to a health metric, or null if there is none.
     */
    @JvmStatic
    fun getRequiredScope(
        metricId: Int // [NotNull]
    ): GoogleFitScope? // [CanBeNull]
    {
        // Null means the metric has no Fit scope. Distance (32019) asks for LOCATION_READ, not
        // ACTIVITY_READ, and weight and height share BODY_READ, so they need only one grant
        // between them.
        return when (metricId) {
            32018 -> GoogleFitScope.ACTIVITY_READ
            32019 -> GoogleFitScope.LOCATION_READ
            32001 -> GoogleFitScope.BODY_READ
            32000 -> GoogleFitScope.BODY_READ
            32005 -> GoogleFitScope.HEART_RATE_READ
            32010 -> GoogleFitScope.OXYGEN_SATURATION_READ
            32012 -> GoogleFitScope.BLOOD_GLUCOSE_READ
            32006 -> GoogleFitScope.BODY_TEMPERATURE_READ
            32105 -> GoogleFitScope.BLOOD_PRESSURE_READ
            32008 -> GoogleFitScope.BLOOD_PRESSURE_READ
            32007 -> GoogleFitScope.BLOOD_PRESSURE_READ
            else -> null
        }
    }

    /**
     * Gets the [GoogleFitValueType] corresponding to a health metric, or null if there is none.
     */
    @JvmStatic
    fun getValueType(
        metricId: Int // [NotNull]
    ): GoogleFitValueType? // [CanBeNull]
    {
        // Steps (32018) is the only INTEGER_VALUE. The other ten Fit-backed IDs are
        // FLOAT_POINT_VALUE, and every ID without a Fit source gets null.
        return when (metricId) {
            32018 -> GoogleFitValueType.INTEGER_VALUE
            32019 -> GoogleFitValueType.FLOAT_POINT_VALUE
            32001 -> GoogleFitValueType.FLOAT_POINT_VALUE
            32000 -> GoogleFitValueType.FLOAT_POINT_VALUE
            32005 -> GoogleFitValueType.FLOAT_POINT_VALUE
            32010 -> GoogleFitValueType.FLOAT_POINT_VALUE
            32012 -> GoogleFitValueType.FLOAT_POINT_VALUE
            32006 -> GoogleFitValueType.FLOAT_POINT_VALUE
            32105 -> GoogleFitValueType.FLOAT_POINT_VALUE
            32008 -> GoogleFitValueType.FLOAT_POINT_VALUE
            32007 -> GoogleFitValueType.FLOAT_POINT_VALUE
            else -> null
        }
    }

    /**
     * Gets the [Record] corresponding to a health metric, if such a record class exists.
     */
    @JvmStatic
    fun getRecordClass(
        metricId: Int // [NotNull]
    ): KClass<*>? {
        // `when` checks branches in order, so any ID in 32026..32063 returns NutritionRecord
        // before the single-ID branches are reached. No single ID listed below lies in that range,
        // so the order does not change today's results. Any new ID placed inside the range would
        // still be caught by it. Example: 32040 returns NutritionRecord, and 32064 matches nothing
        // and returns null.
        return when (metricId) {
            // All dietary metrics share the nutrition record
            in 32026..32063 -> NutritionRecord::class
            32022 -> ActiveCaloriesBurnedRecord::class
            32075 -> BasalBodyTemperatureRecord::class
            32012 -> BloodGlucoseRecord::class
            // The combined ID and both of its components resolve to BloodPressureRecord, which
            // matches the shared data source above.
            32105 -> BloodPressureRecord::class
            32008 -> BloodPressureRecord::class
            32007 -> BloodPressureRecord::class
            32004 -> BodyFatRecord::class
            32006 -> BodyTemperatureRecord::class
            32019 -> DistanceRecord::class
            32023 -> FloorsClimbedRecord::class
            32005 -> HeartRateRecord::class
            32000 -> HeightRecord::class
            32002 -> LeanBodyMassRecord::class
            32010 -> OxygenSaturationRecord::class
            32069 -> Vo2MaxRecord::class
            // Water has its own record type, so it is listed on its own even though it is grouped
            // with dietary metrics in getRowName.
            32079 -> HydrationRecord::class
            32001 -> WeightRecord::class
            32018 -> StepsRecord::class
            32009 -> RespiratoryRateRecord::class
            32104 -> HeartRateVariabilityRmssdRecord::class
            32067 -> RestingHeartRateRecord::class
            // 32088 is backed by exercise sessions, and getAggregateMetric gives it a duration
            // total rather than a count.
            32088 -> ExerciseSessionRecord::class
            32070 -> WheelchairPushesRecord::class
            else -> null
        }
    }

    /**
     * Gets a health metric's icon resource ID for use in a view.
     */
    @JvmStatic
    fun getIconResource(
        metricId: Int // [NotNull]
    ): Int {
        // The dietary range is checked first, as in getRecordClass. 0 is Android's null resource
        // ID and is returned when a metric has no icon, so callers must test for it before loading
        // a drawable.
        return when (metricId) {
            in 32026..32063 -> R.drawable.metric_dietary
            32000 -> R.drawable.metric_height
            32001 -> R.drawable.metric_weight
            // Lean body mass (32002) and body fat (32004) reuse the weight icon instead of having
            // their own.
            32002 -> R.drawable.metric_weight
            32004 -> R.drawable.metric_weight
            32005 -> R.drawable.metric_pulse
            32006 -> R.drawable.metric_temperature
            32075 -> R.drawable.metric_temperature
            32008 -> R.drawable.metric_bloodpressure
            32007 -> R.drawable.metric_bloodpressure
            32105 -> R.drawable.metric_bloodpressure
            32010 -> R.drawable.metric_blooddrop
            32009 -> R.drawable.metric_lungs
            32012 -> R.drawable.metric_glucose
            32018 -> R.drawable.metric_steps
            32019 -> R.drawable.metric_running
            32023 -> R.drawable.metric_stairs
            32022 -> R.drawable.metric_flame
            32079 -> R.drawable.metric_water
            32070 -> R.drawable.metric_wheelchair
            32088 -> R.drawable.metric_exercise
            // Heart rate variability (32104) and resting heart rate (32067) reuse the pulse icon
            // of 32005.
            32104 -> R.drawable.metric_pulse
            32067 -> R.drawable.metric_pulse
            // VO2 max shares the lungs icon with respiratory rate (32009).
            32069 -> R.drawable.metric_lungs
            else -> 0
        }
    }

    /**
     * @param metricId The ID of the health metric to test.
     * @return Whether the health metric has an associated Google Fit Data Source.
     */
    @JvmStatic
    fun hasDataSource(metricId: Int): Boolean {
        // Returns true only for the eleven IDs listed in getDataSourceId. The blank check also
        // covers a source made only of whitespace, which would count as none.
        return !StringUtils.isNullOrWhiteSpace(getDataSourceId(metricId))
    }

    /**
     * @param metricId The ID of the health metric to test.
     * @return Whether the health metric has an associated [Record].
     */
    @JvmStatic
    fun hasRecordClass(metricId: Int): Boolean {
        // Returns true for the whole range 32026..32063 and for each single ID in getRecordClass.
        return getRecordClass(metricId) != null
    }

    /**
     * @param metricId The ID of the health metric to test.
     * @return Whether the health metric has an associated [AggregateMetric].
     */
    @JvmStatic
    fun hasAggregateMetric(metricId: Int): Boolean {
        // Returns true only for the four IDs in getAggregateMetric, which are steps, distance,
        // wheelchair pushes and exercise minutes.
        return getAggregateMetric(metricId) != null
    }

    /**
     * Builds the URL for fetching data from the Google Fit REST API.
     */
    // [NotNull]
    @JvmStatic
    fun buildDataUrl(
        metricId: Int, // [NotNull]
        startDate: Date,  // [NotNull]
        endDate: Date,  // [NotNull]
        pageToken: String? // [CanBeNull]
    ): String // [NotNull]
    {
        // An unknown metric gets an empty source and an empty URL back, never null. Callers must
        // check for an empty result before making a request.
        val dataSource = getDataSourceId(metricId)
        if (StringUtils.isNullOrWhiteSpace(dataSource)) {
            return ""
        }

        // Fitness data API requires nanoseconds since epoch, so we need to add 6 zeros
        if (StringUtils.isNullOrWhiteSpace(pageToken)) {
            // Date.time is in milliseconds since the epoch. Appending the text "000000" turns it
            // into nanoseconds without multiplying a Long. For example, 1500 ms becomes
            // "1500000000". The dataset ID is written as start-end.
            return "https://www.googleapis.com/fitness/v1/users/me/dataSources/" +
                    dataSource + "/datasets/" +
                    startDate.time.toString() + "000000" + "-" +
                    endDate.time.toString() + "000000"
        } else {
            // When a page token is present, the dates are ignored and the changes endpoint is
            // queried instead. A blank or whitespace-only token takes the date path above.
            // Uri.encode percent-escapes the token so that characters such as '&' or '=' cannot
            // split the query string.
            return "https://www.googleapis.com/fitness/v1/users/me/dataSources/" +
                    dataSource + "/dataPointChanges?pageToken=" + Uri.encode(pageToken)
        }
    }

    /**
     * @param metricId The ID of the health metric to convert.
     * @param value The original value.
     * @param unitSystem The unit name used to pick the conversion.
     * @return The converted value.
     */
    @JvmStatic
    fun convertToStandardUnit(metricId: Int, value: Double, unitSystem: String?): Double {
        // A null or blank unit string becomes "", which matches no unit label, so every metric
        // below falls through to its else branch. The branch labels are written in lowercase and
        // are compared with the normalized string.
        val resolvedSystem = if (StringUtils.isNullOrWhiteSpace(unitSystem)) "" else StringComparer.normalize(unitSystem)
        // Only five IDs are converted. Any other ID returns its value unchanged, whatever the unit
        // string says.
        return when (metricId) {
            // The "m" forms return the value untouched, so the input is in meters. An empty or
            // unrecognized unit falls to the else branch and converts to inches. For example, a
            // null unitSystem on 32000 takes the inches path.
            32000 -> // Height
                when (resolvedSystem) {
                    "cm", "centimeter", "centimeters" -> UnitConversionUtil.metersToCentimeters(value)
                    "ft", "feet", "foot" -> UnitConversionUtil.metersToFeet(value)
                    "inch", "inches", "in" -> UnitConversionUtil.metersToInches(value)
                    "m", "meter", "meters" -> value
                    else -> UnitConversionUtil.metersToInches(value)
                }

            // Only the kilogram forms keep the value. Every other string, including the empty one,
            // converts to pounds, so pounds is the default.
            32001 -> // Weight
                when (resolvedSystem) {
                    "kg", "kilogram", "kilograms" -> value
                    "lb", "lbs", "pound", "pounds" -> UnitConversionUtil.kilogramsToPounds(value)
                    else -> UnitConversionUtil.kilogramsToPounds(value)
                }

            // Only the Celsius forms keep the value. The Fahrenheit forms and any unrecognized
            // unit take the same Fahrenheit conversion.
            32006 -> // Body temperature
                when (resolvedSystem) {
                    "degc", "celsius", "\u02dac" -> value
                    "degf", "fahrenheit", "\u02daf" -> UnitConversionUtil.celsiusToFahrenheit(value)
                    else -> UnitConversionUtil.celsiusToFahrenheit(value)
                }

            // Only the mmol forms keep the value. The mg/dL forms and any unrecognized unit all go
            // through the same molesToGrams call.
            32012 -> // Blood glucose
                when (resolvedSystem) {
                    "mgdl", "mg/dl" -> UnitConversionUtil.molesToGrams(value)
                    "mmol/l", "mmol", "mmoll" -> value
                    else -> UnitConversionUtil.molesToGrams(value)
                }

            // The "m" forms keep the value, so the input is in meters. An unrecognized or empty
            // unit converts to miles, the same as the explicit mile forms.
            32019 -> // Total distance
                when (resolvedSystem) {
                    "km", "kilometer", "kilometers" -> UnitConversionUtil.gramsToKilograms(value)
                    "m", "meter", "meters" -> value
                    "ft", "feet", "foot" -> UnitConversionUtil.metersToFeet(value)
                    "mi", "mile", "miles" -> UnitConversionUtil.metersToMiles(value)
                    else -> UnitConversionUtil.metersToMiles(value)
                }

            else -> value
        }
    }

    /**
     * @param metricId The ID of the health metric to test.
     * @return The [AggregateMetric] for the given health metric, if such an aggregate metric exists.
     */
    fun getAggregateMetric(metricId: Int): AggregateMetric<*>? {
        // Only these four cumulative metrics have a Health Connect aggregate, and
        // hasAggregateMetric relies on this list. Each of the four also has a record class in
        // getRecordClass, and that class supplies the aggregate constant returned here.
        return when (metricId) {
            32018 -> StepsRecord.COUNT_TOTAL
            // Distance totals come from DistanceRecord. Unit conversion of the result is left to
            // convertToStandardUnit, which treats the value as meters.
            32019 -> DistanceRecord.DISTANCE_TOTAL
            32070 -> WheelchairPushesRecord.COUNT_TOTAL
            // Exercise minutes aggregate a total duration across sessions, not a count like the
            // other three.
            32088 -> ExerciseSessionRecord.EXERCISE_DURATION_TOTAL
            else -> null
        }
    }
}
