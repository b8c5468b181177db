package com.brivitra.patientengagement.core.utilities

/**
 * The times of one measured run of a workflow: start, an optional mid point, and end.
 */
class PerformanceLog {
    var startTimeMillis: Long = 0L
    var continueTimeMillis: Long = 0L
    var endTimeMillis: Long = 0L

    /** Time from start to the mid point. */
    val midTimeMillis: Long
        get() = continueTimeMillis - startTimeMillis

    /** Time from start to end. */
    val fullTimeMillis: Long
        get() = endTimeMillis - startTimeMillis
}
