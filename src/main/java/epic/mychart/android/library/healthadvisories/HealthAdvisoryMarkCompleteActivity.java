package epic.mychart.android.library.healthadvisories;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.shared.WebFeatureActivity;

/** The page on which the patient marks one health reminder (health advisory topic) as done. */
public class HealthAdvisoryMarkCompleteActivity extends WebFeatureActivity {

    public static Intent makeIntent(Context context, String topicId, String displayTopicId, String topicName, String actionUrl) {
        return makeWebIntent(context, HealthAdvisoryMarkCompleteActivity.class, "healthadvisorymarkcomplete", null, topicName,
                "topicId", topicId, "displayTopicId", displayTopicId, "actionUrl", actionUrl);
    }
}
