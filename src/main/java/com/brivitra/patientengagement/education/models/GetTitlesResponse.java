package com.brivitra.patientengagement.education.models;

import com.google.gson.annotations.SerializedName;

/**
 * The education web service's answer to a request for titles.
 */
public class GetTitlesResponse
{
    @SerializedName("TitlesList")
    private EducationTitlesList _titlesList;

    public EducationTitlesList getTitlesList()
    {
        return _titlesList != null ? _titlesList : new EducationTitlesList();
    }
}
