package com.brivitra.patientengagement.core.ui.buttons;

/**
 * The colour family of a button, from the theme's positive, neutral or negative button colours, or set by the caller.
 * The order matches the attribute values in the layouts.
 */
public enum ButtonTone {
    POSITIVE, NEUTRAL, NEGATIVE, CUSTOM
}
