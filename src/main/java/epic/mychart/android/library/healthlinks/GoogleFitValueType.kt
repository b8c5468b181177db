package epic.mychart.android.library.healthlinks

/** How a Google Fit data point holds its value. */
enum class GoogleFitValueType {
    INTEGER_VALUE,
    FLOAT_POINT_VALUE
}
