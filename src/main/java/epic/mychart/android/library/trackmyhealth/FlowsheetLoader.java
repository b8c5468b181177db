/*
 * Asks the server for the selected patient's flowsheets and reports the result through a Callback.
 * The request is built from the session's current server, user and patient. Exactly one of the
 * three callback methods runs once the request finishes.
 */
package epic.mychart.android.library.trackmyhealth;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import epic.mychart.android.library.billing.PortalServiceCallKt;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.utilities.SessionManager;

/** Loads the selected patient's flowsheets from the server. */
final class FlowsheetLoader {
    /**
     * Only static use; no instances.
     */
    private FlowsheetLoader() { }

    /** Told the flowsheets, that there are none, or why they did not load. */
    interface Callback {
        void onFlowsheetsLoaded(List<Flowsheet> flowsheets);

        void onNoFlowsheets();

        void onFailure(ServerError error);
    }

    /**
     * Gson target of the answer; "Flowsheets" is the only field read.
     */
    static class FlowsheetsResponse {
        @SerializedName("Flowsheets")
        List<Flowsheet> flowsheets;
    }

    static void loadFlowsheets(final Callback callback) {
        PatientContext context = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess());
        WebService<FlowsheetsResponse> service = PortalServiceCallKt.portalServiceCall(context, "2019",
                SessionManager.getSelectedIndex() + "/Flowsheets/GetFlowsheets", FlowsheetsResponse.class);
        service.setCompleteListener(response -> {
            // A missing answer, a missing list and an empty list all count as no flowsheets, so
            // onFlowsheetsLoaded always gets at least one.
            if (response == null || response.flowsheets == null || response.flowsheets.isEmpty()) {
                callback.onNoFlowsheets();
            } else {
                callback.onFlowsheetsLoaded(response.flowsheets);
            }
        }).setErrorListener(e -> callback.onFailure(new ServerError(e))).run();
    }
}
