package epic.mychart.android.library.customobjects;

/**
 * The time ranges a flowsheet's graph can show, in the order of the range picker. Devices that use
 * metric units list the ranges in the same order, so a range has one position for both.
 */
public enum DayWeekMonthYear {
    DAY,
    WEEK,
    MONTH,
    YEAR;

    public int getPosition(boolean isDeviceUsingMetric) {
        return ordinal();
    }
}
