package com.brivitra.patientengagement.todo.models;

/**
 * The row that closes a day's list once every task of that day is done.
 */
public class CompletedSection implements Matchable {

    private final java.util.Date date;

    public CompletedSection(java.util.Date date) {
        this.date = date;
    }

    public java.util.Date getDate() {
        return date;
    }
}
