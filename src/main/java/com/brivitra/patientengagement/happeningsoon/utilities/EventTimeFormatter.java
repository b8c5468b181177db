/*
 * Builds display text for event times. formatDateTime gives a medium date and adds the short hours
 * and minutes unless the precision is DAY. formatDateRange joins two such strings with " - ". The
 * one-argument form assumes EXACT precision.
 */
package com.brivitra.patientengagement.happeningsoon.utilities;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.happeningsoon.models.TimePrecision;

import java.util.Date;

/**
 * Formats the times of hospital stay events: the date, and the time when it is known to the
 * minute.
 */
public final class EventTimeFormatter {

    private EventTimeFormatter() {}

    public static String formatDateTime(Date date, Context context) {
        return formatDateTime(date, TimePrecision.EXACT, context);
    }

    public static String formatDateTime(Date date, TimePrecision precision, Context context) {
        // A null date yields an empty string, so a range with a missing end still reads as "start
        // - ".
        if (date == null) {
            return "";
        }
        String day = DateUtil.getDateString(date, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        if (precision == TimePrecision.DAY) {
            return day;
        }
        return day + " " + DateUtil.getDateString(date, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
    }

    public static String formatDateRange(Date start, Date end, TimePrecision precision, Context context) {
        return formatDateTime(start, precision, context) + " - " + formatDateTime(end, precision, context);
    }
}
