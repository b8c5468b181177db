/*
 * Gson maps the service codes 0 to 3 to these constants; an unlisted code gives null, which
 * CovidStatus turns into Unknown.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

/** Where the patient's COVID-19 vaccination stands. */
public enum CovidVaccineStatus {
    @SerializedName("0") Unknown,
    @SerializedName("1") NotStarted,
    @SerializedName("2") InProgress,
    @SerializedName("3") Completed
}
