package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/** One COVID-19 vaccine dose given to the patient. */
public class CovidAdministeredVaccine {

    @SerializedName("ID")
    private String _id;
    @SerializedName("Name")
    private String _name;
    @SerializedName("AdministeredDate")
    private Date _administeredDate;
    @SerializedName("IsExternalRecord")
    private boolean _externalRecord;
    @SerializedName("NeedsReconciliation")
    private boolean _needsReconciliation;

    public String getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public Date getAdministeredDate() {
        return _administeredDate;
    }

    /** A dose found in an outside registry, not yet in the organization's record. */
    public boolean isExternalRecord() {
        return _externalRecord;
    }

    public boolean needsReconciliation() {
        return _needsReconciliation;
    }
}
