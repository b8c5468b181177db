package com.brivitra.patientengagement.careteam.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the patient has chosen to show or hide a provider in their care team.
 */
public enum ProviderCareTeamStatus {
    @SerializedName("0") NoStatus(0),
    @SerializedName("1") Shown(1),
    @SerializedName("2") Hidden(2);

    private final int _value;

    ProviderCareTeamStatus(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    /** An unknown value gives NoStatus. */
    public static ProviderCareTeamStatus fromValue(int value) {
        for (ProviderCareTeamStatus status : values()) {
            if (status._value == value) {
                return status;
            }
        }
        return NoStatus;
    }
}
