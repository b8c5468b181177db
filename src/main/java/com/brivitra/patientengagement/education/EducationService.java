/*
 * Gives the education request factories through one shared instance. Each method builds a request
 * with ItemFeedWebServiceAPI.create, using a path and the answer class, and adds the server's
 * parameter names. The request is returned without being run, so the caller attaches listeners and
 * starts it.
 */
package com.brivitra.patientengagement.education;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.education.models.EducationElementList;
import com.brivitra.patientengagement.education.models.GetTitlesResponse;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;

/**
 * The patient education web services: the titles assigned to a patient or to one encounter, and the
 * topics and points of one title.
 */
public class EducationService
{
    /**
     * Created on the first getInstance call; later calls return this same object.
     */
    private static EducationService _instance;

    public static EducationService getInstance()
    {
        if (_instance == null)
        {
            _instance = new EducationService();
        }
        return _instance;
    }

    /**
     * Uses the same path as getPatientTitles; the titles are narrowed to one encounter by sending
     * its id and universal id, and no filter is sent.
     */
    public WebService<GetTitlesResponse> getEncounterTitles(EncounterContext context, String encounterId, String encounterUniversalId)
    {
        WebService<GetTitlesResponse> service = ItemFeedWebServiceAPI.create(context, "education/gettitles", GetTitlesResponse.class);
        service.addParameter("EncounterCSN", encounterId);
        service.addParameter("EncounterUCI", encounterUniversalId);
        return service;
    }

    /**
     * Sends only the filter, so the titles are those of the patient in the context rather than of
     * one encounter.
     */
    public WebService<GetTitlesResponse> getPatientTitles(String filter, PatientContext context)
    {
        WebService<GetTitlesResponse> service = ItemFeedWebServiceAPI.create(context, "education/gettitles", GetTitlesResponse.class);
        service.addParameter("Filter", filter);
        return service;
    }

    /**
     * The answer lists the elements under one title, and EducationBookFragment shows the points
     * from it.
     */
    public WebService<EducationElementList> getTitleElements(PatientContext context, String titleElementId)
    {
        WebService<EducationElementList> service = ItemFeedWebServiceAPI.create(context, "education/gettitleelements", EducationElementList.class);
        service.addParameter("TitleElementID", titleElementId);
        return service;
    }
}
