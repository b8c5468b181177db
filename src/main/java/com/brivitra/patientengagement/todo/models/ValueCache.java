/*
 * Process-wide static map whose entries are reachable only while callers pass the scope given by
 * the most recent putValue.
 */
package com.brivitra.patientengagement.todo.models;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Simple static cache with case-insensitive keys, bound to one scope; a different scope clears it.
 */
public final class ValueCache {

    private ValueCache(){}

    private static String scope;
    private static Map cache = new HashMap();

    public static boolean putValue(String key, Object value, String scope) {
        if (ValueCache.scope != null && !ValueCache.scope.equals(scope)) {
            clearCache();
        }

        ValueCache.scope = scope;

        // Keys are upper-cased with Locale.US, so lookups ignore case; returns true when the key
        // already held a non-null value.
        return cache.put(key.toUpperCase(Locale.US), value) != null;
    }

    public static void clearCache() {
        cache.clear();
    }

    public static Object getValue(String key, String scope) {
        if (ValueCache.scope != null && !ValueCache.scope.equals(scope)) {
            // A scope mismatch clears the entries but leaves the stored scope as is; only putValue
            // changes it.
            clearCache();
            return null;
        }

        return cache.get(key.toUpperCase(Locale.US));
    }
}
