package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the patient can ask outside registries for doses and copy them into the record, and how
 * the last ask went, with the doses it found.
 */
public class QueryAndSyncInfo {

    @SerializedName("IsAvailable")
    private boolean _available;
    @SerializedName("IsQueryEnabled")
    private boolean _queryEnabled;
    @SerializedName("IsSyncEnabled")
    private boolean _syncEnabled;
    @SerializedName("Status")
    private QueryStatus _status;
    @SerializedName("QueriedVaccines")
    private List<CovidAdministeredVaccine> _queriedVaccines = new ArrayList<>();

    public boolean isAvailable() {
        return _available;
    }

    public boolean isQueryEnabled() {
        return _queryEnabled;
    }

    public boolean isSyncEnabled() {
        return _syncEnabled;
    }

    public boolean isQueryAndSyncEnabled() {
        return _queryEnabled && _syncEnabled;
    }

    public QueryStatus getStatus() {
        return _status == null ? QueryStatus.NotStarted : _status;
    }

    public boolean hasFailed() {
        return getStatus() == QueryStatus.Failed;
    }

    public List<CovidAdministeredVaccine> getQueriedVaccines() {
        return _queriedVaccines;
    }
}
