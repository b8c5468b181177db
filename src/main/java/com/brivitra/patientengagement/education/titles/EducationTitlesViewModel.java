/*
 * Caches one LiveData of education titles per encounter context and per patient context, starting
 * a web request only the first time a context is asked for. getTitles creates and stores an empty
 * LiveData, starts the matching load, and returns the LiveData at once. The completion callback
 * later looks that LiveData up again by the same context and posts the response's list into it.
 * Failures from either request go to the single error listener set by setErrorListener.
 */
package com.brivitra.patientengagement.education.titles;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.education.EducationService;
import com.brivitra.patientengagement.education.models.EducationTitlesList;
import com.brivitra.patientengagement.education.models.GetTitlesResponse;

import java.util.HashMap;
import java.util.Map;

public class EducationTitlesViewModel extends ViewModel
{
    /**
     * Keys are the context objects themselves, so lookups depend on how those context types define
     * equals and hashCode.
     */
    private Map patientTitles = new HashMap();
    private Map encounterTitles = new HashMap();

    /**
     * Only one listener is kept: each setErrorListener call replaces the last one, and while it is
     * null errors are dropped.
     */
    private OnTitlesErrorListener errorListener;

    private void loadEncounterTitles(final EncounterContext context)
    {
        // An encounter context without an encounter starts no request, so its LiveData never
        // receives a value and no error is reported.
        IPEEncounter encounter = context.getEncounter();
        if (encounter == null)
        {
            return;
        }

        EducationService.getInstance().getEncounterTitles(context, encounter.getIdentifier(), encounter.getUniversalIdentifier())
                .setCompleteListener(new OnWebServiceCompleteListener<GetTitlesResponse>()
                {
                    @Override
                    public void onWebServiceComplete(GetTitlesResponse response)
                    {
                        // The LiveData is fetched from the map again rather than captured, so a
                        // missing entry is reported as an error with a null exception.
                        MutableLiveData<EducationTitlesList> liveData = (MutableLiveData<EducationTitlesList>) encounterTitles.get(context);
                        if (liveData == null)
                        {
                            if (errorListener != null)
                            {
                                errorListener.onTitlesError(null);
                            }
                        }
                        else
                        {
                            // postValue may be called from any thread and hands the value to
                            // observers on the main thread.
                            liveData.postValue(response.getTitlesList());
                        }
                    }
                }).setErrorListener(new OnWebServiceErrorListener()
        {
            @Override
            public void onWebServiceError(WebServiceFailedException exception)
            {
                if (errorListener != null)
                {
                    errorListener.onTitlesError(exception);
                }
            }
        }).run();
    }

    private void loadPatientTitles(final PatientContext context)
    {
        EducationService.getInstance().getPatientTitles("", context)
                .setCompleteListener(new OnWebServiceCompleteListener<GetTitlesResponse>()
                {
                    @Override
                    public void onWebServiceComplete(GetTitlesResponse response)
                    {
                        // Same lookup and fallback as the encounter path, keyed by the patient
                        // context.
                        MutableLiveData<EducationTitlesList> liveData = (MutableLiveData<EducationTitlesList>) patientTitles.get(context);
                        if (liveData == null)
                        {
                            if (errorListener != null)
                            {
                                errorListener.onTitlesError(null);
                            }
                        }
                        else
                        {
                            liveData.postValue(response.getTitlesList());
                        }
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException exception)
            {
                if (errorListener != null)
                {
                    errorListener.onTitlesError(exception);
                }
            }
        }).run();
    }

    public void setErrorListener(OnTitlesErrorListener listener)
    {
        this.errorListener = listener;
    }

    public LiveData<EducationTitlesList> getTitles(EncounterContext context)
    {
        MutableLiveData<EducationTitlesList> titlesList = (MutableLiveData<EducationTitlesList>)encounterTitles.get(context);

        if (titlesList == null)
        {
            // The entry is stored before the load starts, so a repeat call while the request is in
            // flight returns this same LiveData and does not start a second request.
            titlesList = new MutableLiveData<>();
            encounterTitles.put(context, titlesList);

            loadEncounterTitles(context);
        }

        // Returned immediately; the value arrives later through postValue, and it stays null if
        // the load fails.
        return titlesList;
    }

    public LiveData<EducationTitlesList> getTitles(PatientContext context)
    {
        MutableLiveData<EducationTitlesList> titlesList = (MutableLiveData<EducationTitlesList>)patientTitles.get(context);

        if (titlesList == null)
        {
            titlesList = new MutableLiveData<>();
            patientTitles.put(context, titlesList);

            loadPatientTitles(context);
        }

        return titlesList;
    }

    public interface OnTitlesErrorListener
    {
        void onTitlesError(WebServiceFailedException exception);
    }
}
