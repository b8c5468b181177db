package com.brivitra.patientengagement.workflowstep.utilities;

import java.util.Calendar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Provides a singleton object to generate the Time of Day based on the current time.
 */
public final class TimeOfDayProvider {
    /**
     * Single shared instance. The constructor is private, and getTimeOfDay is static, so this
     * holds no state.
     */
    public static final TimeOfDayProvider instance = new TimeOfDayProvider();

    /**
     * The possible times of the day.
     */
    public static enum TimeOfDay {
        Morning,
        Afternoon,
        Evening;

        /**
         * Built once from values(), so entries follow declaration order: Morning, Afternoon,
         * Evening.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<TimeOfDay> getEntries() {
            return ENTRIES;
        }
    }

    private TimeOfDayProvider() {
    }

    /**
     * Get the Time of Day.
     * @return The Time of Day.
     */
    public static TimeOfDay getTimeOfDay() {
        // HOUR_OF_DAY is 0–23 in the device's default time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 5–9 are Morning and 10–17 are Afternoon. Everything else is Evening, including
        // 0–4, so 4 gives Evening.
        if (5 <= hour && hour < 10) {
            return TimeOfDay.Morning;
        } else if (10 <= hour && hour < 18) {
            return TimeOfDay.Afternoon;
        } else {
            return TimeOfDay.Evening;
        }
    }
}
