package com.brivitra.patientengagement.education.models;

import com.brivitra.patientengagement.education.enums.EducationStatusEnum;
import com.google.gson.annotations.SerializedName;

/**
 * One status change of an education element; the last one in an element's list is its current status.
 */
public class EducationStatus {

    @SerializedName("Status")
    private EducationStatusEnum status = EducationStatusEnum.Unread;

    @SerializedName("StatusInstant")
    private String statusInstant;

    public EducationStatusEnum getStatus() {
        return status != null ? status : EducationStatusEnum.Unread;
    }

    public String getStatusInstant() {
        return statusInstant;
    }
}
