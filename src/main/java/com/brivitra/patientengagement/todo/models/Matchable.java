package com.brivitra.patientengagement.todo.models;

/**
 * An entry of the to-do list that can be found again after the list is reloaded or changed.
 */
public interface Matchable {

    /**
     * True when this entry falls under the given rule entry (for example a task under its schedule).
     * By default an entry falls only under itself.
     */
    default boolean matches(Matchable rule) {
        return isSameAs(rule);
    }

    /**
     * True when both stand for the same entry.
     */
    default boolean isSameAs(Matchable other) {
        return this == other;
    }
}
