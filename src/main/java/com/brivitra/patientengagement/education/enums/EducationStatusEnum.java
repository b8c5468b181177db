package com.brivitra.patientengagement.education.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Where the patient is with a piece of education.
 */
public enum EducationStatusEnum {
    @SerializedName("0") Unread,
    @SerializedName("1") Read,
    @SerializedName("2") Done
}
