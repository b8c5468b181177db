package com.brivitra.patientengagement.todo.models;

/**
 * An entry of the to-do list that can be found again after the list is reloaded or changed.
 */
public interface Matchable {

    /**
     * True when this entry falls under the given rule entry (for example a task under its schedule).
     */
    boolean matches(Matchable rule);

    /**
     * True when both stand for the same entry.
     */
    boolean isSameAs(Matchable other);
}
