package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a request for the events of a hospital stay.
 */
public class GetInpatientEventsResponse {

    @SerializedName("Events")
    private List<InpatientEvent> _events;

    public List<InpatientEvent> getEvents() {
        return _events != null ? _events : new ArrayList<>();
    }
}
