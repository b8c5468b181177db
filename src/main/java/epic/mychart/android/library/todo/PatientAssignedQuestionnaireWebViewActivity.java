package epic.mychart.android.library.todo;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.shared.WebFeatureActivity;

/** A questionnaire that the patient's care team assigned, filled in on its web page. */
public class PatientAssignedQuestionnaireWebViewActivity extends WebFeatureActivity {

    public static Intent makeIntent(Context context, String identifier, String orgId, String templateName) {
        return makeWebIntent(context, PatientAssignedQuestionnaireWebViewActivity.class, "questionnaire", null, templateName,
                "id", identifier, "orgId", orgId);
    }
}
