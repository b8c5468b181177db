package epic.mychart.android.library.healthsummary;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServerError;

/**
 * The health summary page of the patient's healthissues, loaded from the server.
 */
public class HealthIssuesFragment extends BaseHealthSummaryFragment<HealthIssue> {
    public HealthIssuesFragment() {
        setItemType(HealthIssue.class);
    }

    @Override
    int getEmptyTextResId() {
        return R.string.wp_healthissues_empty;
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        return new HealthSummaryItemAdapter(getContext(), getItems());
    }

    @Override
    void requestData() {
        PersonalNotesRepository.loadHealthIssues(new PersonalNotesRepository.HealthIssuesListener() {
                    @Override
                    public void onSuccess(List items, List organizations, boolean unableToConnect) {
                        onLoaded(items, organizations);
                    }

                    @Override
                    public void onError(ServerError error) {
                        onLoaded(new ArrayList(), null);
                    }
                });
    }

    private void onLoaded(List items, List organizations) {
        onSuccess(items == null ? new ArrayList() : items);
        setInfoItems(organizations);
        if (isAdded() && getView() != null) {
            showContent();
        }
    }
}
