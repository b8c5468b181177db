package com.brivitra.patientengagement.core.ui.buttons;

/**
 * What a control announces itself as to accessibility services.
 * The order matches the attribute values in the layouts.
 */
public enum ControlType {
    BUTTON, LINK
}
