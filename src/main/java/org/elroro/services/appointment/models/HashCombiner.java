package org.elroro.services.appointment.models;

public final class HashCombiner {

    /**
     * Adds an offset to the string's hash code and scales the result by a multiplier.
     */
    public static int combineHash(String value, int prime, int multiplier) {
        // Overflow wraps silently. Example: hash 97, prime 31, multiplier 17 gives (97 + 31) * 17
        // = 2176.
        return (value.hashCode() + prime) * multiplier;
    }
}
