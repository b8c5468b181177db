/*
 * Holds one static check: whether typed text, with surrounding whitespace trimmed, matches
 * Android's built-in email address pattern.
 */
package com.brivitra.patientengagement.core.utilities;

import android.util.Patterns;

/**
 * Checks of what the user types.
 */
public final class ValidationUtil {

    private ValidationUtil() {
    }

    public static boolean isValidEmail(CharSequence address) {
        return address != null && Patterns.EMAIL_ADDRESS.matcher(address.toString().trim()).matches();
    }
}
