package com.brivitra.patientengagement.authentication.login.models;

/**
 * Null fallbacks for model values, as used by the feed models.
 */
public final class ModelUtils {

    private ModelUtils() { }

    public static Object valueOrDefault(Object value, Object defaultValue) {
        return ObjectUtil.valueOrDefault(value, defaultValue);
    }
}
