package com.brivitra.patientengagement.todo.models;

/**
 * Names the to-do screen that hands a result back to the screen that opened it.
 */
public enum HeaderItem {
    PATIENT_CREATED_TASK,
    MANAGE_REMINDER_HOST,
    MANAGE_REMINDER_SCHEDULE_HOST
}
