/*
 * Keeps one live data per patient identifier and fills it from the COVID web service. The first
 * request for a patient starts a load; later requests reuse the cached live data until a refresh
 * is asked for.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.infectioncontrol.webservice.CovidWebServiceFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the COVID-19 status of a patient and keeps it as live data per patient; a failed load
 * posts null.
 */
public class CovidStatusViewModel extends ViewModel {

    private final Map<String, MutableLiveData<CovidStatus>> statuses = new HashMap<>();

    private static String key(PatientContext patientContext) {
        // All contexts without a patient share the entry under the empty key.
        return patientContext.getPatient() == null ? "" : patientContext.getPatient().getIdentifier();
    }

    public LiveData<CovidStatus> getCovidStatusLiveData(PatientContext patientContext) {
        MutableLiveData<CovidStatus> liveData = statuses.get(key(patientContext));
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            statuses.put(key(patientContext), liveData);
            refreshCovidStatus(patientContext);
        }
        return liveData;
    }

    public void refreshCovidStatus(PatientContext patientContext) {
        MutableLiveData<CovidStatus> liveData = statuses.get(key(patientContext));
        if (liveData == null) {
            // With no entry yet, the getter creates one and starts the load itself, so returning
            // here avoids a second request.
            getCovidStatusLiveData(patientContext);
            return;
        }
        final MutableLiveData<CovidStatus> target = liveData;
        // postValue may be called from any thread. An error posts null, which observers treat as a
        // failed load.
        CovidWebServiceFactory.getInstance().getCovidStatus(patientContext)
                .setCompleteListener(target::postValue)
                .setErrorListener(error -> target.postValue(null))
                .run();
    }
}
