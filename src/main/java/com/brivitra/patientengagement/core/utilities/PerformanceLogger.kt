package com.brivitra.patientengagement.core.utilities

import android.icu.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Utility class for logging time-related performance data
 */
object PerformanceLogger {
    //region private Vars
    private var workflowTag = "Perf Test"
    private var startLabel = "Start"
    private var endLabel = "End"
    private var continueLabel = "Continue"
    /**
     * A value of -1 disables auto-printing. Only positive counts trigger it.
     */
    private var autoPrintCount = -1
    private var currentLog: PerformanceLog = PerformanceLog()
    private var performanceLogs: ArrayList<PerformanceLog> = ArrayList<PerformanceLog>()
    //endregion

    private fun getPrintStringForLabel(label: String, timeMillis: Long): String {
        // hh with aa gives a 12-hour clock with an AM/PM marker.
        val formattedDateString =
                SimpleDateFormat("hh:mm:ss.SSS aa", LocaleUtil.getFormatterLocale()).format(Date(timeMillis))
        return "$label time: $timeMillis ($formattedDateString)"
    }

    private fun getPrintStringForMillis(millis: Long): String {
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(millis)
        // toSeconds truncates, so 1999 ms prints as 1 second.
        return "$millis ($seconds seconds)"
    }

    /**
     * @param workflowTag The key for this workflow so its logs can be more easily identified if printed
     * @param startLabel The label formatted onto the start logs
     * @param endLabel The label formatted onto the end logs
     * @param continueLabel The label formatted onto the continue logs
     */
    @JvmOverloads
    fun init(workflowTag:String, startLabel:String = "Start", endLabel:String = "End", continueLabel:String = "Continue") {
        // Tags longer than 23 characters keep only their first 23. For example, a 30-character tag
        // loses its last 7.
        if(workflowTag.length > 23) {
            this.workflowTag = workflowTag.removeRange(23, workflowTag.length)
        } else {
            this.workflowTag = workflowTag
        }

        this.startLabel = startLabel
        this.endLabel = endLabel
        this.continueLabel = continueLabel
    }

    fun logWorkflowContinued() {
        currentLog.continueTimeMillis = System.currentTimeMillis()
    }

    fun logWorkflowEnd() {
        currentLog.endTimeMillis = System.currentTimeMillis()
        performanceLogs.add(currentLog)
        // The size must equal the count exactly. This works because auto-print clears the list, so
        // it fires again after every autoPrintCount further cases.
        if(autoPrintCount > 0 && autoPrintCount == performanceLogs.size){
            printLogs(true)
        }
    }

    fun logWorkflowStart() {
        // Each start gets a new log, so continue and end times from the previous case do not carry
        // over.
        currentLog = PerformanceLog()
        currentLog.startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Prints all logs that have been added since the last print or application startup
     * @param clearLogs will only delete logs after print if true
     */
    fun printLogs(clearLogs: Boolean) {
        val logCount = performanceLogs.size.toLong()
        var totalContinueTimeMillis = 0L
        var totalFullTimeMillis = 0L
        val string = "Performance testing for $workflowTag. $logCount cases run:"

        var caseNumber = 0L
        var continueCount = 0L

        for(log in performanceLogs) {
            caseNumber++
            val string = "Case number: $caseNumber"
            getPrintStringForLabel(startLabel, log.startTimeMillis)
            val continueTimeMillis = log.continueTimeMillis
            // Only cases with a positive continue time count toward the continue total and its
            // average.
            if(continueTimeMillis > 0) {
                totalContinueTimeMillis += log.midTimeMillis
                getPrintStringForLabel(continueLabel, continueTimeMillis)
                val continueDiffTime = getPrintStringForMillis(log.midTimeMillis)
                val string = "Milliseconds between $startLabel & $continueLabel : $continueDiffTime"
                continueCount++
            }
            totalFullTimeMillis += log.fullTimeMillis
            getPrintStringForLabel(endLabel, log.endTimeMillis)
            val diffTime = getPrintStringForMillis(log.fullTimeMillis)
            val string2 = "Milliseconds between $startLabel & $endLabel : $diffTime"
        }

        if(continueCount > 0) {
            // Integer division truncates. For example, 1000 ms and 1501 ms over 2 cases give 1250.
            val continueAverageTimeMillis = totalContinueTimeMillis / continueCount
            val continueAverageDiffTimeMillis = getPrintStringForMillis(continueAverageTimeMillis)
            val string = "Average time between $startLabel & $continueLabel ($continueCount cases) : $continueAverageDiffTimeMillis"
        }

        if(logCount > 0) {
            val fullAverageTimeMillis = totalFullTimeMillis / logCount
            val fullAverageDiffTimeMillis = getPrintStringForMillis(fullAverageTimeMillis)
            val string2 = "Average time between $startLabel & $endLabel ($logCount cases) : $fullAverageDiffTimeMillis"
        }

        // If the logs are not cleared, the next print counts and averages these cases again.
        if(clearLogs) {
            performanceLogs.clear()
        }
    }

    /**
     * If set to a positive int, prints logs once that many logs have been collected.
     * Logs are cleared after each automatic print.
     */
    fun setAutoPrintCount(count: Int) {
        this.autoPrintCount = count
    }
}
