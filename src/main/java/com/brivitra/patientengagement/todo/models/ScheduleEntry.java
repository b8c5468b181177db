package com.brivitra.patientengagement.todo.models;

import android.content.Context;

import java.util.Date;

/**
 * getLabel always returns null, and isSameAs never matches, so no entry is treated as equal to
 * another.
 */
public class ScheduleEntry implements Matchable {

    private int order;
    private Date date;

    public ScheduleEntry(){
    }

    public String getLabel(Context context) {
        return null;
    }

    public int getOrder() {
        return order;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public boolean isSameAs(Matchable other) {
        return false;
    }
}
