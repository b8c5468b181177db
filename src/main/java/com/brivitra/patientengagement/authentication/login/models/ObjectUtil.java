/*
 * Returns the value when it is non-null, otherwise the default; both are untyped, so callers cast
 * the result.
 */
package com.brivitra.patientengagement.authentication.login.models;

/**
 * Null fallbacks for model values.
 */
public final class ObjectUtil {

    private ObjectUtil() { }

    public static Object valueOrDefault(Object value, Object defaultValue) {
        return value != null ? value : defaultValue;
    }
}
