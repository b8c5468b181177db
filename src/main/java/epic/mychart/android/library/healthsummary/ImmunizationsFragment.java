package epic.mychart.android.library.healthsummary;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServerError;

/**
 * The health summary page of the patient's immunizations, loaded from the server.
 */
public class ImmunizationsFragment extends BaseHealthSummaryFragment<Immunization> {
    public ImmunizationsFragment() {
        setItemType(Immunization.class);
    }

    @Override
    int getEmptyTextResId() {
        return R.string.wp_immunizations_empty;
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        return new HealthSummaryItemAdapter(getContext(), getItems());
    }

    @Override
    void requestData() {
        PersonalNotesRepository.loadImmunizations(new PersonalNotesRepository.ImmunizationsListener() {
                    @Override
                    public void onSuccess(List items) {
                        onLoaded(items, null);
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
