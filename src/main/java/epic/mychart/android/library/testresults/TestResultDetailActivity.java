/*
 * Opens one test result's detail page in the web app.
 */
package epic.mychart.android.library.testresults;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.shared.WebFeatureActivity;

/** The detail page of one test result of the patient. */
public class TestResultDetailActivity extends WebFeatureActivity {

    public static Intent makeIntent(Context context, String patientId, String labId, String orgName, boolean fromDxr) {
        // The lab ID is passed as eorderid and fromDxr as the text "true" or "false", beside the
        // patient index.
        return makeWebIntent(context, TestResultDetailActivity.class, "testresultdetails", null, orgName,
                "patientIndex", patientId, "eorderid", labId, "fromDxr", String.valueOf(fromDxr));
    }
}
