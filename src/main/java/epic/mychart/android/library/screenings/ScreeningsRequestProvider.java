package epic.mychart.android.library.screenings;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

import epic.mychart.android.library.healthsummary.ScreeningsResponse;

/** Builds the web service call that lists the patient's screenings. */
public interface ScreeningsRequestProvider {
    IWebService<ScreeningsResponse> createService(PatientContext context);
}
