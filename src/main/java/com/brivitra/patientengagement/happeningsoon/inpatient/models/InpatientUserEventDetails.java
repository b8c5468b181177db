package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

/**
 * The text that a user wrote for an event they added to a hospital stay.
 */
public class InpatientUserEventDetails {

    @SerializedName("BodyText")
    private String _bodyText;

    public String getBodyText() {
        return _bodyText;
    }
}
