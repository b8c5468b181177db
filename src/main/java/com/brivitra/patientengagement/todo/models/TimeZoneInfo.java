package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Wraps a time zone id with its display names. Equality and hash use the title only. Ordering puts
 * preferred zones first, then saved ones, then sorts by city name.
 */
public class TimeZoneInfo implements Comparable{

    private TimeZone timeZone;
    @SerializedName("Title")
    private String _title;
    private String cityName;
    private Date referenceDate;
    private String gmtLabel;
    private String shortName;
    private String longName;
    private boolean isPreferred = false;
    private boolean isSaved = false;


    /**
     * Creates a TimeZoneInfo based on a time zone id
     */
    public TimeZoneInfo(String timeZoneId) {
        _title = timeZoneId;
        resolveNames();
    }

    /**
     * Creates a TimeZoneInfo based on a time zone id and a reference date.
     *
     * The reference date is used to collect the correct information
     * about that time zone with regards to daylight savings time and
     * any other potential reason for time zone definitions to change.
     *
     * @param timeZoneId TimeZoneInfo name
     * @param referenceDate date to base time zone information on
     */
    public TimeZoneInfo(String timeZoneId, Date referenceDate) {
        _title = timeZoneId;
        this.referenceDate = referenceDate;
        resolveNames();
    }

    /**
     * Sets the human-readable names of the timezone.
     * e.g. for America/New_York, we'll produce "Eastern Daylight Time".
     */
    private void resolveNames() {
        // Java maps an unknown id to GMT, so the names describe GMT while _title keeps the given
        // id.
        timeZone = TimeZone.getTimeZone(_title);
        if (referenceDate == null) {
            // Without a reference date, names reflect the current moment.
            referenceDate = Calendar.getInstance(timeZone).getTime();
        }
        String[] resolvedName = timeZone.getID().split("/");
        // Uses the last path segment with underscores turned into spaces, so "America/New_York"
        // becomes "New York".
        this.cityName = resolvedName[resolvedName.length - 1].replace('_', ' ');
        boolean isDst = timeZone.inDaylightTime(referenceDate);
        this.longName = timeZone.getDisplayName(isDst, TimeZone.LONG);
        shortName = timeZone.getDisplayName(isDst, TimeZone.SHORT);
        if (!shortName.startsWith("GMT")){
            // A negative five-hour offset gives "GMT-05:00".
            gmtLabel = "GMT"+ formatOffset(getOffsetMillis());
        } else {
            gmtLabel = shortName;
        }
        // "GMT+05:00" becomes "GMT+5", and "GMT+05:30" becomes "GMT+5:30". "GMT-05:00" only loses
        // ":00" and becomes "GMT-05".
        shortName = shortName.replace("+0", "+");
        this.shortName = shortName.replace(":00", "");
    }

    public TimeZone getTimeZone(){
        // Any instance whose zone is unset gets it resolved on first use.
        if (timeZone == null) {
            resolveNames();
        }

        return timeZone;
    }

    public int getOffsetMillis() {
        // Uses timeZone directly, so the names must already be resolved. Daylight time adds
        // exactly one hour, so a raw -5h in summer gives -14,400,000.
        if (timeZone.getID().equals("GMT")) {
            return 0;
        }

        boolean isDst = timeZone.inDaylightTime(referenceDate);
        int offset = timeZone.getRawOffset();
        if(isDst) {
            offset += TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
        }

        return offset;
    }

    public String getCityName() {
        if (cityName == null || cityName.isEmpty()) {
            resolveNames();
        }

        return cityName;
    }

    /**
     * Formats offset according to commonly used GMT offset standard.
     *
     * @param millis offset in milliseconds
     * @return string offset value formatted to be easily readable
     */
    private String formatOffset(int millis) {
        if (millis < 0) {
            // Formats the magnitude and prefixes the sign, so -19,800,000 gives "-05:30".
            return "-" + formatOffset(-millis);
        }

        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millis)
                        ));
    }

    public String getTitle(){
        return _title;
    }

    public String getShortName() {
        if (shortName == null || shortName.isEmpty()) {
            resolveNames();
        }

        return shortName;
    }

    public String getLongName() {
        if (longName == null || longName.isEmpty()) {
            resolveNames();
        }

        return longName;
    }

    public String getGmtLabel() {
        if (gmtLabel == null || gmtLabel.isEmpty()) {
            resolveNames();
        }

        return gmtLabel;
    }

    @Override
    public int compareTo(Object o) {
        // o must be a TimeZoneInfo, or the cast throws ClassCastException.
        TimeZoneInfo tzTo = (TimeZoneInfo) o;
        if (this.isPreferred() && !tzTo.isPreferred()) {
            return -1;
        } else if (tzTo.isPreferred() && !this.isPreferred()) {
            return 1;
        } else if( this.isSaved() && !tzTo.isSaved()) {
            return -1;
        } else if( tzTo.isSaved() && !this.isSaved()) {
            return 1;
        } else {
            return this.getCityName().compareTo(tzTo.getCityName());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { //equal if the same object address
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TimeZoneInfo timeZoneInfo = (TimeZoneInfo) obj;
        //equal when the titles are the same
        return Objects.equals(_title,timeZoneInfo._title);
    }
    @Override
    public int hashCode() {
        return Objects.hash(_title);
    }

    public boolean isPreferred() {
        return isPreferred;
    }
    public boolean isSaved(){
        return isSaved;
    }
    public void setPreferred(boolean preferred) {
        isPreferred = preferred;
    }
    public void setSaved(boolean saved) {
        isSaved = saved;
    }

}
