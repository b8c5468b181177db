package com.brivitra.patientengagement.infectioncontrol.models;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/** One COVID-19 test of the patient. */
public class CovidTestResult {

    @SerializedName("ResultContent")
    private String _resultContent;
    @SerializedName("TestDate")
    private Date _testDate;
    @SerializedName("HoursSinceTest")
    private String _hoursSinceTest;
    @SerializedName("Organization")
    private PEOrganizationInfo _organization;

    public String getResultContent() {
        return _resultContent;
    }

    public Date getTestDate() {
        return _testDate;
    }

    /** Hours since the test as the server counts them, empty when it gives days only. */
    public String getHoursSinceTest() {
        return _hoursSinceTest;
    }

    public PEOrganizationInfo getOrganization() {
        return _organization;
    }
}
