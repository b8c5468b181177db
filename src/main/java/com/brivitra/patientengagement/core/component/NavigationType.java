package com.brivitra.patientengagement.core.component;

/**
 * How a component host shows a fragment that a component asks it to launch.
 */
public enum NavigationType {
    /** Pushed on top of the current screen, back returns to it. */
    DRILLDOWN,
    /** Starts a new flow of its own. */
    NEW_WORKFLOW,
    /** Replaces the current screen. */
    REPLACEMENT,
    /** Shown as a dialog over the current screen. */
    ALERT
}
