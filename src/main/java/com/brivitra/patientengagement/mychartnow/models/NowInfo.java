package com.brivitra.patientengagement.mychartnow.models;

import com.google.gson.annotations.SerializedName;

/**
 * What the "now" service tells about the patient's current hospital or emergency stay: the
 * encounter with its activities, and the kind of stay, which sets the screen's wording and art.
 */
public class NowInfo {

    @SerializedName("Encounter")
    private NowEncounter _encounter;

    public NowEncounter getEncounter() {
        return _encounter;
    }

    /** The kind of stay; None when there is no current encounter. */
    public NowContextID getContextId() {
        return _encounter == null || _encounter.getNowContextId() == null ? NowContextID.None : _encounter.getNowContextId();
    }

    public NowContextID getSettings() {
        return getContextId();
    }
}
