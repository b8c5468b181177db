package epic.mychart.android.library.alerts;

import android.content.Context;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import epic.mychart.android.library.customobjects.PhonebookList;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.utilities.AsyncTaskCallback;
import epic.mychart.android.library.utilities.CustomAsyncTask;

/**
 * Keeps the patients' alerts (the portal's "alerts" list: what is new for each patient) as last
 * loaded. A patient's alerts are dropped when something they count changes, and loaded again when
 * asked to refresh; signing out clears them all.
 */
public final class AlertManager {
    private static final AlertManager INSTANCE = new AlertManager();

    private final Map<String, List<String>> alertsByPatient = new HashMap<>();
    private int generation;

    private AlertManager() { }

    public static AlertManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the loaded alerts of the patient, so they are read again next time. */
    public synchronized void invalidateAlerts(Context context, IPEPerson patient) {
        alertsByPatient.remove(patient == null ? "" : patient.getIdentifier());
    }

    /** Loads the alerts of the selected patient again. */
    public void refreshAlerts(Context context) {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        PatientContext patientContext = app == null ? null : app.getCurrentPatientContext();
        final String key = patientContext == null || patientContext.getPatient() == null ? "" : patientContext.getPatient().getIdentifier();
        final int requestGeneration;
        synchronized (this) {
            alertsByPatient.remove(key);
            requestGeneration = generation;
        }
        new CustomAsyncTask(new AsyncTaskCallback<PhonebookList<String>>() {
            @Override
            public void onSuccess(PhonebookList<String> result) {
                synchronized (AlertManager.this) {
                    if (requestGeneration == generation) {
                        alertsByPatient.put(key, result.getItems());
                    }
                }
            }

            @Override
            public void onError(ServerError error) {
                // The alerts stay unloaded and are asked for again on the next refresh.
            }
        }).executeListRequest("alerts", null, String.class, "Alert");
    }

    public synchronized void clear() {
        alertsByPatient.clear();
        generation++;
    }
}
