/*
 * Holds the day of one header row in the to-do list and sorts it into the overdue, today or
 * upcoming section against the start of the current day. getSectionTitle turns a section into its
 * localized title, and isSameAs matches headers by day, with two null days counting as the same.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.Matchable;

import java.util.Date;

/**
 * The header row above a day's to-do items.
 */
public class HeaderItem implements Matchable {

    public enum SectionType {
        OVERDUE, TODAY, UPCOMING
    }

    private final Date day;

    public HeaderItem(Date day) {
        this.day = day;
    }

    public Date getDay() {
        return day;
    }

    /**
     * Compares the day with today's start as DateUtil computes it. A null day, or one exactly
     * equal to that start, is TODAY; yesterday's midnight is OVERDUE; any later instant, even noon
     * today, is UPCOMING.
     */
    public SectionType getSectionType() {
        Date today = DateUtil.getBeginningOfDay(new Date());
        if (day == null || day.equals(today)) {
            return SectionType.TODAY;
        }
        return day.before(today) ? SectionType.OVERDUE : SectionType.UPCOMING;
    }

    public static String getSectionTitle(Context context, SectionType sectionType) {
        switch (sectionType) {
            case OVERDUE:
                return context.getString(R.string.wp_todo_section_overdue);
            case UPCOMING:
                return context.getString(R.string.wp_todo_section_upcoming);
            default:
                return context.getString(R.string.wp_todo_section_today);
        }
    }

    @Override
    public boolean isSameAs(Matchable other) {
        return other instanceof HeaderItem && (day == null ? ((HeaderItem) other).day == null : day.equals(((HeaderItem) other).day));
    }
}
