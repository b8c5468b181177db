package com.brivitra.patientengagement.core.ui.buttons;

/**
 * How strongly a button stands out: filled, outlined, or text only.
 * The order matches the attribute values in the layouts.
 */
public enum ButtonPriority {
    PRIMARY, SECONDARY, TERTIARY
}
