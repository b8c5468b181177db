package epic.mychart.android.library.trackmyhealth

import kotlin.math.roundToInt

/** Writes a blood pressure reading the way the flowsheet row keeps it: "systolic/diastolic" in whole mmHg. */
object BloodPressureFormatter {
    @JvmStatic
    fun format(systolic: Double, diastolic: Double): String = "${systolic.roundToInt()}/${diastolic.roundToInt()}"
}
