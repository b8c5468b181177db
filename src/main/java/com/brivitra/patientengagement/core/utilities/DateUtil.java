package com.brivitra.patientengagement.core.utilities;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date formatting and parsing for the portal: dates shown to the user in the device's locale, and
 * the server's own date formats.
 */
public final class DateUtil {

    /** The server's date and time, without a zone. */
    private static final String SERVER_PATTERN = "MM/dd/yyyy HH:mm:ss";
    /** The server's date. */
    private static final String SERVER_DATE_PATTERN = "MM/dd/yyyy";
    /** ISO 8601 with the zone offset, as the server writes dates with a time zone. */
    private static final String ISO_8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final String[] ISO_8601_READ_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", ISO_8601_PATTERN, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    /**
     * How a date is shown to the user.
     */
    public enum DateFormatStyle {
        SHORT_HOURS_MINUTES,
        SHORT_MONTH_DATE_YEAR,
        MEDIUM_MONTH_DATE_YEAR,
        LONG_MONTH_DATE_YEAR,
        MEDIUM_MONTH_DATE_YEAR_HOURS_MINUTES_SECONDS,
        SERVER_DATE
    }

    /**
     * Formats for dates written or read with {@link #formatDate} and {@link #parseDate}.
     */
    public enum DateFormatType {
        DATETIME,
        MEDIUM_DATE_AND_TIME,
        ISO_8601,
        SERVER,
        SERVER_DATE
    }

    /**
     * Patterns of the device's locale.
     */
    public enum DateFormatStringType {
        /** Month and day without the year, for example 3/14. */
        MONTH_DATE_SHORT
    }

    private DateUtil() {
    }

    private static DateFormat getFormat(DateFormatStyle style) {
        Locale locale = Locale.getDefault();
        switch (style) {
            case SHORT_HOURS_MINUTES:
                return DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            case SHORT_MONTH_DATE_YEAR:
                return DateFormat.getDateInstance(DateFormat.SHORT, locale);
            case MEDIUM_MONTH_DATE_YEAR:
                return DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            case LONG_MONTH_DATE_YEAR:
                return DateFormat.getDateInstance(DateFormat.LONG, locale);
            case MEDIUM_MONTH_DATE_YEAR_HOURS_MINUTES_SECONDS:
                return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
            default:
                return new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US);
        }
    }

    private static DateFormat getFormat(DateFormatType type) {
        Locale locale = Locale.getDefault();
        switch (type) {
            case DATETIME:
                return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
            case MEDIUM_DATE_AND_TIME:
                return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
            case ISO_8601:
                return new SimpleDateFormat(ISO_8601_PATTERN, Locale.US);
            case SERVER:
                return new SimpleDateFormat(SERVER_PATTERN, Locale.US);
            default:
                return new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US);
        }
    }

    /**
     * @return [date] shown in [style] in the device's time zone, or "" for no date
     */
    public static String getDateString(Date date, DateFormatStyle style) {
        return getDateString(date, style, TimeZone.getDefault());
    }

    /**
     * @return [date] shown in [style] in [timeZone], or "" for no date
     */
    public static String getDateString(Date date, DateFormatStyle style, TimeZone timeZone) {
        if (date == null) {
            return "";
        }
        DateFormat format = getFormat(style);
        format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        return format.format(date);
    }

    /**
     * @return [date] written in [type], or "" for no date
     */
    public static String formatDate(Context context, Date date, DateFormatType type) {
        if (date == null) {
            return "";
        }
        return getFormat(type).format(date);
    }

    public static DateFormat getDateFormat(DateFormatStringType type) {
        DateFormat shortFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        if (shortFormat instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat) shortFormat).toPattern().replaceAll("[^dM]*y+[^dM]*", "");
            return new SimpleDateFormat(pattern, Locale.getDefault());
        }
        return shortFormat;
    }

    /**
     * @return [value] read in [type], or null when it isn't in that form
     */
    public static Date parseDate(String value, DateFormatType type) {
        if (StringUtils.isNullOrWhiteSpace(value)) {
            return null;
        }
        if (type == DateFormatType.ISO_8601) {
            return parseIso8601(value);
        }
        try {
            DateFormat format = getFormat(type);
            format.setLenient(false);
            return format.parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reads a date in any of the server's forms: ISO 8601, or the server's date or date and time.
     *
     * @return the date, or null when [value] is in none of them
     */
    public static Date parseDate(String value) {
        Date date = parseIso8601(value);
        if (date == null) {
            date = parseDate(value, DateFormatType.SERVER);
        }
        if (date == null) {
            date = parseDate(value, DateFormatType.SERVER_DATE);
        }
        return date;
    }

    public static Date getDate(String value, DateFormatType type) {
        return parseDate(value, type);
    }

    private static Date parseIso8601(String value) {
        if (StringUtils.isNullOrWhiteSpace(value)) {
            return null;
        }
        String text = value.trim();
        for (String pattern : ISO_8601_READ_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * Reads an ISO 8601 date and time with its zone offset, as the server sends it.
     */
    public static Date getDateTimeWithTimeZoneFromServerDateFormat(String value) {
        return parseIso8601(value);
    }

    /**
     * Writes [date] as ISO 8601 with the device's zone offset.
     */
    public static String getServerDateFormatFromDateTimeWithTimeZone(Date date) {
        return date == null ? null : new SimpleDateFormat(ISO_8601_PATTERN, Locale.US).format(date);
    }

    /**
     * @return midnight at the start of [date]'s day in the device's time zone
     */
    public static Date getBeginningOfDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static boolean isDateInPast(Date date) {
        return date != null && date.before(new Date());
    }

    /**
     * @return true when [date] is before the start of tomorrow, so today or earlier
     */
    public static boolean isDateBeforeTomorrow(Date date) {
        if (date == null) {
            return false;
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTime(getBeginningOfDay(new Date()));
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return date.before(tomorrow.getTime());
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @return true when both dates fall in the same minute
     */
    public static boolean isSameDateTime(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        return TimeUnit.MILLISECONDS.toMinutes(first.getTime()) == TimeUnit.MILLISECONDS.toMinutes(second.getTime());
    }

    /**
     * @return the number of whole days from [date] to now, 0 for no date
     */
    public static int getDaysSinceDate(Date date) {
        if (date == null) {
            return 0;
        }
        // Rounded, so that a day of a daylight-saving change still counts as one
        return (int) Math.round((getBeginningOfDay(new Date()).getTime() - getBeginningOfDay(date).getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * @return a number that names the day, for example 20240314 for 14 March 2024 (month from 0 as in Calendar)
     */
    public static int getDayKey(int year, int month, int dayOfMonth) {
        return year * 10000 + (month + 1) * 100 + dayOfMonth;
    }

    /**
     * @return a number that names the minute, the day key followed by hours and minutes
     */
    public static long getMinuteKey(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
        return getDayKey(year, month, dayOfMonth) * 10000L + hourOfDay * 100L + minute;
    }
}
