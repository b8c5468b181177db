/*
 * Holds one shared instance with the set of item kinds for which inline education is available.
 */
package com.brivitra.patientengagement.core.inlineeducation;

import java.util.EnumSet;
import java.util.Set;

/**
 * Knows for which kinds of items an education source is available in the app.
 */
public final class InlineEducationContextProvider {

    public enum InlineEducationType {
        MEDICATIONS
    }

    private static final InlineEducationContextProvider sInstance = new InlineEducationContextProvider();

    /**
     * Starts empty, and isContextAvailable answers false for any type not in the set.
     */
    private final Set<InlineEducationType> _availableContexts = EnumSet.noneOf(InlineEducationType.class);

    private InlineEducationContextProvider() {
    }

    public static InlineEducationContextProvider getInlineEducationContextProviderInstance() {
        return sInstance;
    }

    /**
     * Synchronized on the instance, so this read doesn't overlap other synchronized access to the
     * set.
     */
    public synchronized boolean isContextAvailable(InlineEducationType type) {
        return _availableContexts.contains(type);
    }
}
