package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a request for a user event's details.
 */
public class GetInpatientUserEventDetailsResponse {

    @SerializedName("EventDetails")
    private InpatientUserEventDetails _eventDetails;

    public InpatientUserEventDetails getEventDetails() {
        return _eventDetails;
    }
}
