package com.brivitra.patientengagement.todo.enums;

/**
 * Where a to-do screen's server load stands.
 */
public enum LoadStatus {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED,
    ERROR
}
