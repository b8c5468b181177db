package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

/**
 * A provider named on a hospital event, such as the one who ordered or gave a medication.
 */
public class InpatientEventDetailsProvider {

    @SerializedName("ID")
    private String _id;
    @SerializedName("Name")
    private String _name;

    public String getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }
}
