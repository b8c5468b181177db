package com.brivitra.patientengagement.core.ui.buttons;

/**
 * Whether a button's icon stands beside or above its text.
 * The order matches the attribute values in the layouts.
 */
public enum ButtonOrientation {
    HORIZONTAL, VERTICAL
}
