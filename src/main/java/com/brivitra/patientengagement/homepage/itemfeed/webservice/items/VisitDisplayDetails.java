/*
 * Holds the visit's date, time, provider and location as ready-made display strings, along with
 * the visit's date as a Date that Gson parses.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

/**
 * The when, who and where of a visit shown in a feed cell.
 */
public class VisitDisplayDetails {

    @SerializedName("DateDisplayText")
    private String _dateDisplayText;
    @SerializedName("TimeDisplayText")
    private String _timeDisplayText;
    @SerializedName("ProviderDisplayText")
    private String _providerDisplayText;
    @SerializedName("LocationDisplayText")
    private String _locationDisplayText;
    @SerializedName("Date")
    private Date _date;

    public String getDateDisplayText() {
        return _dateDisplayText;
    }

    public String getTimeDisplayText() {
        return _timeDisplayText;
    }

    public String getProviderDisplayText() {
        return _providerDisplayText;
    }

    public String getLocationDisplayText() {
        return _locationDisplayText;
    }

    public Date getDate() {
        return _date;
    }

    public int getYear() {
        // Returns 0 when the service sent no date, so a caller can test for 0 before using the
        // year; otherwise it reads the year through a Calendar in the device's default time zone.
        if (_date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(_date);
        return calendar.get(Calendar.YEAR);
    }
}
