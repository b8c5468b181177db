package epic.mychart.android.library.healthsummary;

import java.util.List;

import epic.mychart.android.library.utilities.JsonParser;

/** The current health issues answer of the health-information-network call: every CurrentHealthIssue element in it. */
public class CurrentHealthIssuesResponse extends HealthSummaryListResponse {
    public List getHealthIssues() {
        return JsonParser.parseList(xml, "CurrentHealthIssue", HealthIssue.class);
    }
}
