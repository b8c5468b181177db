package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

/** Where the patient's latest COVID-19 test stands. */
public enum CovidTestingStatus {
    @SerializedName("0") Unknown,
    @SerializedName("1") Pending,
    @SerializedName("2") Detected,
    @SerializedName("3") NotDetected
}
