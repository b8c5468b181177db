package epic.mychart.android.library.healthsummary;

import epic.mychart.android.library.R;

/**
 * The health summary page of the patient's health issues, loaded from the server.
 */
public class HealthIssuesFragment extends HealthSummaryListFragment<HealthIssue> {
    public HealthIssuesFragment() {
        super(HealthIssue.class);
    }

    @Override
    int getEmptyTextResId() {
        return R.string.wp_healthissues_empty;
    }

    @Override
    void requestData() {
        PersonalNotesRepository.loadHealthIssues(this);
    }
}
