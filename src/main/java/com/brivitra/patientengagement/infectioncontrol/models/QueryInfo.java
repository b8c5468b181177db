package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

/** Whether the patient can ask the immunization registry for doses, and how the last ask went. */
public class QueryInfo {

    @SerializedName("IsAvailable")
    private boolean _available;
    @SerializedName("IsQueryEnabled")
    private boolean _queryEnabled;
    @SerializedName("Status")
    private QueryStatus _status;

    public boolean isAvailable() {
        return _available;
    }

    public boolean isQueryEnabled() {
        return _queryEnabled;
    }

    public QueryStatus getStatus() {
        return _status == null ? QueryStatus.NotStarted : _status;
    }
}
