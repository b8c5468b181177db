package com.brivitra.patientengagement.education.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The education titles assigned to a patient or an encounter.
 */
public class EducationTitlesList
{
    @SerializedName("Titles")
    private List<EducationTitle> _titles = new ArrayList<>();

    public List<EducationTitle> getTitles()
    {
        return _titles;
    }
}
