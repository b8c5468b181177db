package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

/** The answer of asking the immunization registry. */
public class QueryImmunizationRegistryResponse {

    @SerializedName("QueryInfo")
    private QueryInfo _queryInfo;

    public QueryInfo getQueryInfo() {
        return _queryInfo;
    }
}
