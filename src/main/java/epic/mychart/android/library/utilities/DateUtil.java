package epic.mychart.android.library.utilities;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the dates of the web services and formats dates for display.
 */
public final class DateUtil {

    /** The formats dates travel in, and the display formats. */
    public enum DateFormatType {
        SERVER("yyyy-MM-dd'T'HH:mm:ss"),
        SERVER_DATE("yyyy-MM-dd"),
        ISO_8601("yyyy-MM-dd'T'HH:mm:ssXXX"),
        DATETIME(null),
        MEDIUM_DATE_AND_TIME(null);

        private final String pattern;

        DateFormatType(String pattern) {
            this.pattern = pattern;
        }
    }

    /** Display patterns without a year or time. */
    public enum DateFormatStringType {
        MONTH_DATE_SHORT("MMM d");

        private final String pattern;

        DateFormatStringType(String pattern) {
            this.pattern = pattern;
        }
    }

    /** Display styles with date and time. */
    public enum DateFormatStyle {
        MEDIUM_MONTH_DATE_YEAR_HOURS_MINUTES_SECONDS
    }

    private DateUtil() { }

    private static DateFormat format(DateFormatType type) {
        if (type.pattern != null) {
            SimpleDateFormat format = new SimpleDateFormat(type.pattern, Locale.US);
            format.setLenient(false);
            return format;
        }
        return type == DateFormatType.DATETIME
                ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    }

    /** Reads a yyyy-MM-dd date, or a server date and time; null when it is neither. */
    public static Date parseDate(String value) {
        Date date = parseDate(value, DateFormatType.SERVER_DATE);
        return date != null ? date : parseDate(value, DateFormatType.SERVER);
    }

    public static Date parseDate(String value, DateFormatType type) {
        if (value == null) {
            return null;
        }
        try {
            return format(type).parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getDate(String value, DateFormatType type) {
        return parseDate(value, type);
    }

    public static String formatDate(Context context, Date date, DateFormatType type) {
        return date == null ? "" : format(type).format(date);
    }

    public static DateFormat getDateFormat(DateFormatStringType type) {
        return new SimpleDateFormat(type.pattern, Locale.getDefault());
    }

    public static String getDateString(Date date, DateFormatStyle style, TimeZone timeZone) {
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /** A number for the day, the same for every time of that day: yyyymmdd. */
    public static int getDayKey(int year, int month, int dayOfMonth) {
        return (year * 100 + month) * 100 + dayOfMonth;
    }

    /** A number for the minute: the day key followed by hhmm. */
    public static long getMinuteKey(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
        return getDayKey(year, month, dayOfMonth) * 10000L + hourOfDay * 100L + minute;
    }

    public static boolean isSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        a.setTime(first);
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The same day, hour and minute. */
    public static boolean isSameDateTime(Date first, Date second) {
        return first.getTime() / 60_000L == second.getTime() / 60_000L;
    }
}
