/*
 * Extensions that render a ReportableIssue as text. getHeader returns a header string, and
 * toString writes one labelled line per non-blank field. Both pick their Resources the same way:
 * the context's own when localize is true, otherwise English resources from LocaleUtil. The report
 * therefore defaults to English.
 */
package com.brivitra.patientengagement.core.model

import android.content.Context

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.utilities.LocaleUtil
import com.brivitra.patientengagement.core.utilities.StringUtils

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Return the header of the reportable issue string.
 */
fun ReportableIssue.getHeader(context: Context, localize: Boolean = false): String {
    val resources = if (localize) context.resources else LocaleUtil.getEnglishResources(context)
    return resources.getString(R.string.wp_reportable_issue_header_do_not_delete)
}

/**
 * Get the human-readable string representation of the current local time.
 */
private fun getLocalTime(): String =
    DateFormat.getDateTimeInstance(
        DateFormat.SHORT,
        DateFormat.LONG,
        Locale.getDefault()
    ).format(Date())

/**
 * Return the string representing this reportable issue.
 */
fun ReportableIssue.toString(context: Context, localize: Boolean = false): String {
    // Each label resource is a format string that receives its value. The time line always uses
    // the device's default locale, short date and long time, whatever localize says. A negative
    // statusCode becomes an empty string and its line is dropped, so -1 gives no HTTP code line
    // while 404 gives one.
    val labeledValues = listOf(
        R.string.wp_reportable_issue_data_label_time to getLocalTime(),
        R.string.wp_reportable_issue_data_label_org_id to orgID,
        R.string.wp_reportable_issue_data_label_org_name to orgName,
        R.string.wp_reportable_issue_data_label_http_code to
                if (statusCode >= 0) "$statusCode" else "",
        R.string.wp_reportable_issue_data_label_device_model to deviceModel,
        R.string.wp_reportable_issue_data_label_os_version to osVersion,
        R.string.wp_reportable_issue_data_label_app_version to appVersion,
        R.string.wp_reportable_issue_data_label_app_id to appID,
        R.string.wp_reportable_issue_data_label_url to url
    )
    val resourceProvider = if (localize) context.resources else LocaleUtil.getEnglishResources(context)
    // Blank values are left out of the report
    return labeledValues.mapNotNull { (labelResId, value) ->
        if (StringUtils.isNullOrWhiteSpace(value)) null
        else resourceProvider.getString(labelResId, value)
    }.joinToString("\n")
}
