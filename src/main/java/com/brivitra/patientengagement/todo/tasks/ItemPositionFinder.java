package com.brivitra.patientengagement.todo.tasks;

import com.brivitra.patientengagement.todo.models.Matchable;

/**
 * The day-complete row: listed after a day whose items are all done, and used to find that row.
 */
public class ItemPositionFinder implements Matchable {

    @Override
    public boolean isSameAs(Matchable other) {
        return other instanceof ItemPositionFinder;
    }
}
