package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The feed of every person the user may act for, one subject each.
 */
public class GetMixedItemFeedResponse {

    @SerializedName("Subjects")
    private List<Subject> _subjects;

    public List<Subject> getSubjects() {
        return _subjects;
    }
}
