package com.brivitra.patientengagement.happeningsoon.models;

/**
 * How exactly an event's time is known: to the minute, or only the day.
 */
public enum TimePrecision {
    EXACT,
    DAY
}
