package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

/** Where a query of the immunization registry (and the sync of what it found) stands. */
public enum QueryStatus {
    @SerializedName("0") NotStarted,
    @SerializedName("1") InProgress,
    @SerializedName("2") CompleteNewData,
    @SerializedName("3") CompleteNoData,
    @SerializedName("4") Failed,
    @SerializedName("5") Disabled
}
