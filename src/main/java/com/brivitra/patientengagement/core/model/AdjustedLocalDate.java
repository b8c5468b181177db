package com.brivitra.patientengagement.core.model;

import java.util.Date;

/**
 * A date from the server already moved by the server's time zone offset, so that it shows the
 * local time of the place where it happened.
 */
public class AdjustedLocalDate extends Date {

    public AdjustedLocalDate(Date date) {
        super(date == null ? 0 : date.getTime());
    }

    public AdjustedLocalDate(long time) {
        super(time);
    }
}
