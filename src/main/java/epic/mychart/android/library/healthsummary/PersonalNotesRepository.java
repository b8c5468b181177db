/*
 * Static entry points that read and write personal notes and load the allergy, health issue,
 * immunization and screening lists, each reporting back through a small listener interface.
 * Personal notes and screenings use web service objects that get a patient context from the
 * session, have completion and error listeners attached, and are then run. Allergies and health
 * issues send a request built by a RequestWriter when the H2G feature flag is on, and fall back to
 * a list request otherwise. Immunizations always use the list request. Every callback checks its
 * listener for null, so with a null listener the request still runs and its result is dropped.
 */
package epic.mychart.android.library.healthsummary;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.customobjects.PhonebookList;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.screenings.ScreeningsServiceProvider;
import epic.mychart.android.library.sharedmodel.H2GResponse;
import epic.mychart.android.library.utilities.AsyncTaskCallback;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.RequestWriter;
import epic.mychart.android.library.utilities.SessionManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Public static methods for loading health summary data and accessing Personal Notes data
 */
public final class PersonalNotesRepository {
    // Private constructor to prevent direct instantiation
    private PersonalNotesRepository() { }

    /**
     * Any failure reaches onSaveError with no details; onSaved carries no data.
     */
    public interface PersonalNotesSaveListener {
        void onSaved();
        void onSaveError();
    }

    public interface PersonalNotesLoadListener {
        void onSuccess(PersonalNotesInfo personalNotesInfo);
        void onError(WebServiceFailedException webServiceFailedException);
    }

    /**
     * Saves the specified string into the Personal Notes data store
     * @param saveListener Listener that receives success or error callback when save complete
     * @param notes String data representing the Personal Notes to be saved
     */
    public static void savePersonalNotes(final PersonalNotesSaveListener saveListener,
                                  String notes) {
        // Built from the session's web server, user and selected patient access, so a session must
        // be active when this is called.
        PatientContext patientContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess());
        // Splits the text into lines and always saves them as PatientGoals. For example, "a\nb"
        // becomes ["a","b"]; split drops trailing empty strings, so "a\n" becomes ["a"], while ""
        // becomes [""].
        PersonalNotesInfo personalNotesInfo = new PersonalNotesInfo(PersonalNoteType.PatientGoals, Arrays.asList(notes.split("\n")));
        // The request is sent only by run(), after both listeners are attached.
        PersonalNotesService.getInstance()
                .savePersonalNotes(patientContext, personalNotesInfo)
                .setCompleteListener(new OnWebServiceCompleteListener<SavePersonalNotesResponse>() {
                    @Override
                    public void onWebServiceComplete(SavePersonalNotesResponse savePersonalNotesResponse) {
                        if (saveListener != null) {
                            saveListener.onSaved();
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener<WebServiceFailedException>() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException exception) {
                        if (saveListener != null) {
                            saveListener.onSaveError();
                        }
                    }
                })
                .run();
    }

    /**
     * Retrieves the Personal Notes data store
     * @param loadListener Listener that receives success or error callback when load complete
     * @param noteType Type of personal notes to load
     */
    public static void loadPersonalNotes(final PersonalNotesLoadListener loadListener, PersonalNoteType noteType) {
        // Uses the same session-derived patient context as savePersonalNotes.
        PatientContext patientContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess());
        PersonalNotesService.getInstance()
                .getPersonalNotes(patientContext, noteType)
                .setCompleteListener(new OnWebServiceCompleteListener<GetPersonalNotesResponse>() {
                    @Override
                    public void onWebServiceComplete(GetPersonalNotesResponse getPersonalNotesResponse) {
                        if (loadListener != null) {
                            // Passes on only the notes info taken from the response.
                            loadListener.onSuccess(getPersonalNotesResponse.getPersonalNotesInfo());
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener<WebServiceFailedException>() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException exception) {
                        if (loadListener != null) {
                            loadListener.onError(exception);
                        }
                    }
                })
                .run();
    }

    /**
     * In the H2G path the second list receives the response's organizations and the flag reports a
     * failed connection; the list path passes null and false.
     */
    public interface AllergiesListener {
        void onSuccess(List allergies, List unchangedItems, boolean unableToConnectToHealthInformationNetwork);
        void onError(ServerError error);
    }

    public interface HealthIssuesListener {
        void onSuccess(List healthIssues, List unchangedItems, boolean unableToConnectToHealthInformationNetwork);
        void onError(ServerError error);
    }

    public interface ImmunizationsListener {
        void onSuccess(List immunizations);
        void onError(ServerError error);
    }

    public interface ScreeningsListener {
        void onSuccess(List screenings);
        void onError(WebServiceFailedException error);
    }

    public static void loadAllergies(final AllergiesListener listener) {
        // The H2G feature flag picks the request style; both paths report through the same
        // listener.
        if (SessionManager.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            final CustomAsyncTask customAsyncTask = new CustomAsyncTask(new AsyncTaskCallback<H2GResponse>() {
                @Override
                public void onSuccess(H2GResponse result) {
                    // The response text is parsed as JSON under the root key
                    // "GetAllergiesResponse".
                    AllergiesResponse
                            allergiesResponse =
                            JsonParser.parse(
                                    result.getResponse(),
                                    "GetAllergiesResponse",
                                    AllergiesResponse.class);

                    if (listener != null) {
                        listener.onSuccess(
                                allergiesResponse.getAllergies(),
                                result.getOrganizations(),
                                result.isUnableToConnect());
                    }
                }

                @Override
                public void onError(ServerError error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });

            // The namespace and response class are set before executeRequest sends the request.
            customAsyncTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
            try {
                customAsyncTask.setResponseClass(H2GResponse.class);
                // addPatientEntered follows the server's self-reported clinical updates feature,
                // showExternal is always true, and the request targets the selected patient index.
                customAsyncTask.executeRequest("ClinicalInfo/allergies",
                        buildAllergiesRequest(SessionManager.getWebServer().isFeatureAvailable(
                                SupportedFeature.SELF_REPORTED_CLINICAL_UPDATES), true),
                                SessionManager.getSelectedIndex());
            } catch (IOException e) {
                // The request could not be built, so nothing is sent.
            }
        } else {
            // The list request reads "Allergy" elements into Allergy objects; it has no
            // organizations and no connection flag.
            CustomAsyncTask customAsyncTask =
                    new CustomAsyncTask(new AsyncTaskCallback<PhonebookList>() {
                        @Override
                        public void onSuccess(PhonebookList phonebook) {
                            if (listener != null) {
                                listener.onSuccess(phonebook.getItems(), null, false);
                            }
                        }

                        @Override
                        public void onError(ServerError error) {
                            if (listener != null) {
                                listener.onError(error);
                            }
                        }
                    });
            customAsyncTask.executeListRequest("allergies", null, Allergy.class,
                    "Allergy");
        }
    }

    /**
     * Writes a GetAllergiesRequest element with three children in order. For example, (false,
     * true) gives addPatientEntered "false", showExternal "true", and loadCachedH2GData, which is
     * always "true".
     */
    private static String buildAllergiesRequest(Boolean addPatientEntered,
                                                Boolean showExternal)
                                                throws IOException {
        RequestWriter requestBuilder = new RequestWriter(CustomAsyncTask.Namespace.MyChart_2016_Service);

        requestBuilder.startDocument();
        requestBuilder.startTag("GetAllergiesRequest");
        requestBuilder.writeElement("addPatientEntered", addPatientEntered.toString());
        requestBuilder.writeElement("showExternal", showExternal.toString());
        requestBuilder.writeElement("loadCachedH2GData", Boolean.toString(true));
        requestBuilder.endTag("GetAllergiesRequest");

        requestBuilder.endDocument();
        return requestBuilder.toString();
    }

    /**
     * Follows the same two paths as loadAllergies, using the current health issues endpoint and
     * element names.
     */
    public static void loadHealthIssues(final HealthIssuesListener listener) {
        if (SessionManager.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            final CustomAsyncTask customAsyncTask = new CustomAsyncTask(new AsyncTaskCallback<H2GResponse>() {
                @Override
                public void onSuccess(H2GResponse result) {
                    // Parsed under the root key "GetCurrentHealthIssuesResponse".
                    CurrentHealthIssuesResponse
                            currentHealthIssuesResponse =
                            JsonParser.parse(
                                    result.getResponse(),
                                    "GetCurrentHealthIssuesResponse",
                                    CurrentHealthIssuesResponse.class);

                    if (listener != null) {
                        listener.onSuccess(
                                currentHealthIssuesResponse.getHealthIssues(),
                                result.getOrganizations(),
                                result.isUnableToConnect());
                    }
                }

                @Override
                public void onError(ServerError error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });

            // As with allergies, the namespace and response class must be set before the request
            // runs.
            customAsyncTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
            try {
                customAsyncTask.setResponseClass(H2GResponse.class);
                customAsyncTask.executeRequest(
                        "ClinicalInfo/currentHealthIssues",
                        buildCurrentHealthIssuesRequest(
                                SessionManager.getWebServer()
                                        .isFeatureAvailable(SupportedFeature.SELF_REPORTED_CLINICAL_UPDATES),
                                true),
                        SessionManager.getSelectedIndex());
            } catch (IOException e) {
                // The request could not be built, so nothing is sent.
            }
        } else {
            CustomAsyncTask customAsyncTask =
                    new CustomAsyncTask(new AsyncTaskCallback<PhonebookList>() {
                        @Override
                        public void onSuccess(PhonebookList phonebook) {
                            if (listener != null) {
                                listener.onSuccess(phonebook.getItems(), null, false);
                            }
                        }

                        @Override
                        public void onError(ServerError error) {
                            if (listener != null) {
                                listener.onError(error);
                            }
                        }
                    });
            // The list path reads "CurrentHealthIssue" elements into HealthIssue objects.
            customAsyncTask.executeListRequest("currentHealthIssues", null, HealthIssue.class,
                    "CurrentHealthIssue");
        }
    }

    /**
     * Same element layout as buildAllergiesRequest under GetCurrentHealthIssuesRequest.
     * Boolean.toString on the unboxed showExternal gives the same text as showExternal.toString().
     */
    private static String buildCurrentHealthIssuesRequest(Boolean addPatientEntered,
                                                          Boolean showExternal)
                                                          throws IOException {
        RequestWriter requestBuilder =
                new RequestWriter(CustomAsyncTask.Namespace.MyChart_2016_Service);

        requestBuilder.startDocument();
        requestBuilder.startTag("GetCurrentHealthIssuesRequest");
        requestBuilder.writeElement("addPatientEntered", addPatientEntered.toString());
        requestBuilder.writeElement("showExternal", Boolean.toString(showExternal));
        requestBuilder.writeElement("loadCachedH2GData", Boolean.toString(true));
        requestBuilder.endTag("GetCurrentHealthIssuesRequest");

        requestBuilder.endDocument();
        return requestBuilder.toString();
    }

    /**
     * Has no H2G branch, so only the list request is used and the listener gets a single list.
     */
    public static void loadImmunizations(final ImmunizationsListener listener) {
        CustomAsyncTask customAsyncTask =
                new CustomAsyncTask(new AsyncTaskCallback<PhonebookList>() {
                    @Override
                    public void onSuccess(PhonebookList phonebook) {
                        if (listener != null) {
                            listener.onSuccess(phonebook.getItems());
                        }
                    }

                    @Override
                    public void onError(ServerError error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });

        // Reads "Immunization" elements into Immunization objects.
        customAsyncTask.executeListRequest("immunizations", null, Immunization.class,
                "Immunization");
    }

    public static void loadScreenings(final ScreeningsListener listener) {
        // The screening service is created for the session's patient context and started by run()
        // once its listeners are attached.
        PatientContext patientContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess());
        ScreeningsServiceProvider.getInstance().createService(patientContext)
                .setCompleteListener(new OnWebServiceCompleteListener<ScreeningsResponse>() {
                    @Override
                    public void onWebServiceComplete(ScreeningsResponse screeningsResponse) {
                        if (listener != null) {
                            // Passes on only the screenings list from the response.
                            listener.onSuccess(screeningsResponse.getScreenings());
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener<WebServiceFailedException>() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException exception) {
                        if (listener != null) {
                            listener.onError(exception);
                        }
                    }
                }).run();
    }
}
