package com.brivitra.patientengagement.todo.models;

/**
 * How a to-do screen that hands a result back was closed.
 */
public enum FooterItem {
    OK,
    CANCEL
}
