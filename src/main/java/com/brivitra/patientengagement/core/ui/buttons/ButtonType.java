package com.brivitra.patientengagement.core.ui.buttons;

/**
 * The kinds of {@link CoreButton}. The order matches the buttonType attribute values.
 */
public enum ButtonType {
    STANDARD, FLOATING, LINK, SHORTCUT, ACTION_STRIP, SQUARE_SHORTCUT
}
